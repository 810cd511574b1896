package com.quamero.charge.util.qrcode.camera;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Holds the platform camera for the QR scanner: opens it on a surface with the preview running,
 * hands single preview frames to a decoder handler, switches the torch and releases it.
 */
public final class CameraManager {

    private static CameraManager sInst;

    private Camera mCamera;

    private CameraManager() {
    }

    public static void init(Context context) {
        if (sInst == null) {
            sInst = new CameraManager();
        }
    }

    public static CameraManager get() {
        return sInst;
    }

    /**
     * Opens the back camera, shows its preview on the holder and starts it. Does nothing when the
     * camera is already open. Throws a RuntimeException when the camera can't be had (Camera.open
     * fails, or returns null on a device without a back camera).
     */
    public void openDriver(SurfaceHolder holder) throws IOException {
        if (mCamera == null) {
            mCamera = Camera.open();
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
        }
    }

    public void closeDriver() {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * Asks for the next preview frame; it arrives at the handler as message {@code what} with the
     * NV21 bytes in obj and the frame width and height in arg1 and arg2.
     */
    public void requestPreviewFrame(final Handler handler, final int what) {
        if (mCamera != null) {
            mCamera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera camera) {
                    Camera.Size size = camera.getParameters().getPreviewSize();
                    handler.obtainMessage(what, size.width, size.height, data).sendToTarget();
                }
            });
        }
    }

    public void OpenLightOn() {
        setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public void CloseLightOff() {
        setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
    }

    private void setFlashMode(String mode) {
        if (mCamera != null) {
            Camera.Parameters parameters = mCamera.getParameters();
            parameters.setFlashMode(mode);
            mCamera.setParameters(parameters);
        }
    }
}
