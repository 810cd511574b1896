/*
 * Keeps one lazily created instance that stores each key's string as a UTF-8 file named after the
 * key: put overwrites, getAsString reads the whole file back and remove deletes it. All instance
 * methods are synchronized, so calls from different threads never interleave on a file. IO errors
 * are printed and swallowed, so the caller never learns that a put failed.
 */
package com.quamero.charge.util.global.cache;

import com.quamero.charge.app.MyApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 简单的键值缓存：每个键一个文件，放在应用 files 目录下的 ACache 文件夹里，重启后仍在。
 */
public class ACache {

    private static ACache sInst;

    private final File mDir;

    private ACache(File dir) {
        mDir = dir;
    }

    /**
     * Synchronized on the class, so two first calls at the same time can't build two instances;
     * the application instance must already exist.
     */
    public static synchronized ACache get() {
        if (sInst == null) {
            sInst = new ACache(new File(MyApplication.getInst().getFilesDir(), "ACache"));
        }
        return sInst;
    }

    public synchronized void put(String key, String value) {
        // Creates the folder on every put; this does nothing once the folder exists.
        mDir.mkdirs();
        OutputStream out = null;
        try {
            out = new FileOutputStream(new File(mDir, key));
            out.write(value.getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(out);
        }
    }

    /**
     * 读取字符串，没有时为 null
     */
    public synchronized String getAsString(String key) {
        File file = new File(mDir, key);
        if (!file.exists()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            // Sized from the file length; the loop handles reads that return fewer bytes, and it
            // stops at end of file so only the bytes actually read are decoded.
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(bytes, 0, read, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            close(in);
        }
    }

    public synchronized void remove(String key) {
        // Deleting a key that has no file does nothing.
        new File(mDir, key).delete();
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
