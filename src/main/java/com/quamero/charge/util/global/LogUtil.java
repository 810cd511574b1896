/*
 * Logs under one tag: debug lines only while DEBUG is true, exceptions always.
 */
package com.quamero.charge.util.global;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtil {

    public static final boolean DEBUG = true;

    private static final String TAG = "charge";

    private LogUtil() {
    }

    public static void d(String msg) {
        if (DEBUG) {
            // Concatenating with "" turns a null message into the text "null".
            Log.d(TAG, "" + msg);
        }
    }

    public static void exception(Throwable e) {
        // Passing the throwable as well adds its stack trace after the message.
        Log.e(TAG, "" + e, e);
    }
}
