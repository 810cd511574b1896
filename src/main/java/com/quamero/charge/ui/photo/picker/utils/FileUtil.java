/*
 * Picks the app's private files directory as an absolute path: the external one when external
 * storage is mounted, otherwise the internal one.
 */
package com.quamero.charge.ui.photo.picker.utils;

import android.content.Context;
import android.os.Environment;

/**
 * 文件相关操作工具
 */
public class FileUtil {

    /**
     * 判断SDCard是否存在
     */
    public static boolean checkSdCard() {
        String state = Environment.getExternalStorageState();
        // Only the exact mounted state passes, so read-only external storage falls back to
        // internal storage.
        return state.equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 获取文件目录路径
     */
    public static String getFileDir(Context context) {
        if (checkSdCard()) {
            return context.getExternalFilesDir(null).getAbsolutePath();
        } else {
            return context.getFilesDir().getAbsolutePath();
        }
    }
}
