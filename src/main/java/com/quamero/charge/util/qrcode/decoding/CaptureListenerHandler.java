package com.quamero.charge.util.qrcode.decoding;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.quamero.charge.R;
import com.quamero.charge.util.qrcode.ICaptureListener;
import com.quamero.charge.util.qrcode.camera.CameraManager;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Runs the scan loop on the main thread: asks the camera for a preview frame, has a decode
 * thread read it with ZXing, hands a result to the listener, and asks for the next frame after a
 * failure. After a success it waits for {@code R.id.qr_restart_preview}.
 */
public final class CaptureListenerHandler extends Handler {

    private final ICaptureListener mListener;
    private final HandlerThread mDecodeThread;
    private final Handler mDecodeHandler;
    private boolean mWaitingRestart;

    public CaptureListenerHandler(ICaptureListener listener, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        super(Looper.getMainLooper());
        mListener = listener;
        final MultiFormatReader reader = new MultiFormatReader();
        Hashtable<DecodeHintType, Object> hints = new Hashtable<>();
        // null formats and character set leave ZXing's defaults: every format it reads
        if (decodeFormats != null) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        }
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        reader.setHints(hints);
        mDecodeThread = new HandlerThread("qr_decode");
        mDecodeThread.start();
        mDecodeHandler = new Handler(mDecodeThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                decode(reader, (byte[]) msg.obj, msg.arg1, msg.arg2);
            }
        };
        requestFrame();
    }

    /** Decode thread: reads the frame's luminance (the Y plane of NV21) and reports back. */
    private void decode(MultiFormatReader reader, byte[] data, int width, int height) {
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            obtainMessage(R.id.qr_decode_succeeded, result).sendToTarget();
        } catch (ReaderException e) {
            sendEmptyMessage(R.id.qr_decode_failed);
        } finally {
            reader.reset();
        }
    }

    private void requestFrame() {
        CameraManager.get().requestPreviewFrame(mDecodeHandler, R.id.qr_decode);
        mListener.drawViewfinder();
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == R.id.qr_decode_succeeded) {
            mWaitingRestart = true;
            // No thumbnail: CaptureFragment doesn't show one.
            mListener.handleDecode((Result) msg.obj, null);
        } else if (msg.what == R.id.qr_decode_failed) {
            requestFrame();
        } else if (msg.what == R.id.qr_restart_preview && mWaitingRestart) {
            mWaitingRestart = false;
            requestFrame();
        }
    }

    /** Stops the loop and waits for the decode thread to end; call before closing the camera. */
    public void quitSynchronously() {
        mDecodeThread.quit();
        try {
            mDecodeThread.join();
        } catch (InterruptedException e) {
            // continue
        }
        removeCallbacksAndMessages(null);
    }
}
