/*
 * Static helpers that vibrate the phone and read device facts from Android system services and
 * Build fields. getDeviceInfo gathers the device identifier, the OS release and a brand-plus-model
 * string into one map under fixed keys.
 */
package com.quamero.charge.util.global;

import android.content.Context;
import android.os.Build;
import android.os.Vibrator;
import android.telephony.TelephonyManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Android 硬件操作
 */
public class DeviceUtil {

    private DeviceUtil() {
    }

    /**
     * 震动
     *
     * @param millisecond ms毫秒
     */
    public static void makeVibrate(Context ctx, long millisecond) {
        // If the vibrator service is unavailable, the call does nothing.
        Vibrator vibrator = (Vibrator) ctx.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(millisecond);
        }
    }


    /**
     * 获取设备id
     *
     * @param context The context
     * @return The device's ID，获取失败时返回空字符串
     */
    public static String getDeviceId(Context context) {
        String imei = "";
        // Any exception, including one from a null telephony service, is swallowed, and the
        // initial empty string is returned.
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            imei = telephonyManager.getDeviceId();
        } catch (Exception e) {
        }
        return imei;
    }

    /**
     * 操作系统版本
     */
    public static String getDeviceVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 手机型号，（品牌：型号）
     */
    public static String getDeviceModel() {
        // A brand B and model M give "B: M".
        return Build.BRAND + ": " + Build.MODEL;
    }


    /**
     * 获取设备信息
     */
    public static Map<String, String> getDeviceInfo(Context context) {
        // A new map is built on each call, so callers may change it freely.
        Map<String, String> header = new HashMap<>();
        header.put("deviceId", getDeviceId(context));
        header.put("deviceVersion", getDeviceVersion());
        header.put("deviceModel", getDeviceModel());
        return header;
    }
}
