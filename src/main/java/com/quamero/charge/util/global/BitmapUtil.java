/*
 * Decodes an image file shrunk by a power of two so that its longest side is at most MAX_SIDE.
 */
package com.quamero.charge.util.global;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 图片工具
 */
public class BitmapUtil {

    /**
     * 缩小后的最长边上限（像素）
     */
    private static final int MAX_SIDE = 1024;

    private BitmapUtil() {
    }

    /**
     * 按 2 的幂缩小读取图片，使最长边不超过 MAX_SIDE；读不出时为 null
     */
    public static Bitmap getResizeBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This first pass reads only the size; if the file can't be decoded the sizes are -1,
        // sample stays 1 and the second decode returns null.
        BitmapFactory.decodeFile(path, options);
        int side = Math.max(options.outWidth, options.outHeight);
        int sample = 1;
        // Example: for 4000x3000, 4000/1 and 4000/2 are over 1024 but 4000/4 = 1000 isn't, so
        // sample is 4 and the result is about 1000x750.
        while (side / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
