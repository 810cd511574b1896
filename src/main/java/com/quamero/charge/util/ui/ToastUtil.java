/*
 * Shows short toasts from any thread using the context from MyApplication.getInst(). On the main
 * thread the toast is shown at once; elsewhere the same toast is posted through a Handler bound to
 * the main looper.
 */
package com.quamero.charge.util.ui;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.quamero.charge.app.MyApplication;

/**
 * 提示工具：可在任意线程调用，提示总在主线程显示。
 */
public class ToastUtil {

    /**
     * Bound once to the main looper, so anything posted from any thread runs on the main thread.
     */
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    private ToastUtil() {
    }

    public static void show(int resId) {
        show(MyApplication.getInst().getString(resId));
    }

    public static void show(final String msg) {
        // Looper comparison detects the main thread; a worker thread without a looper gets null
        // here and takes the post path.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(MyApplication.getInst(), msg, Toast.LENGTH_SHORT).show();
        } else {
            sHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(MyApplication.getInst(), msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
