package com.quamero.charge.util.qrcode;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;

import com.google.zxing.Result;
import com.quamero.charge.util.qrcode.view.ViewfinderView;

/**
 * Description
 * -----------
 * 视图接口
 */
public interface ICaptureListener {
    /**
     * Lets capture code work against any host that implements this interface instead of one
     * Activity class.
     */
    Activity getProxyActivity();
    Handler getCaptureListenerHandler();
    ViewfinderView getViewfinderView();
    /**
     * thumbnail may be used for display after a successful scan.
     */
    void handleDecode(Result rawResult, Bitmap thumbnail);
    boolean isPreviewActive();
    void drawViewfinder();
}
