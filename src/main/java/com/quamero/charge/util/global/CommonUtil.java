/*
 * Static helpers for app-wide chores: a shared RxJava error action that logs and shows a toast,
 * package lookups for install state and version name, and intents for the store page, the dialer
 * and a chat link. Each intent goes through start, so when no app can open it the user sees a
 * toast instead of a crash.
 */
package com.quamero.charge.util.global;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.quamero.charge.util.ui.ToastUtil;

import rx.functions.Action1;

/**
 * 通用工具
 */
public class CommonUtil {

    /**
     * 请求出错时的统一处理：记录日志并提示用户
     */
    public static final Action1<Throwable> ACTION_EXCEPTION = new Action1<Throwable>() {
        // Fits as the onError action of a subscribe call; each error is logged with its stack
        // trace and then the same toast is shown.
        @Override
        public void call(Throwable throwable) {
            LogUtil.exception(throwable);
            ToastUtil.show("网络请求失败，请稍后重试");
        }
    };

    private CommonUtil() {
    }

    /**
     * 是否安装了某个应用
     */
    public static boolean isApkInstalled(Context context, String packageName) {
        try {
            // Flags 0 only asks whether the package exists; NameNotFoundException means it isn't
            // installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 当前版本名
     */
    public static String getVersionInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns an empty string rather than null when the lookup fails.
            return "";
        }
    }

    /**
     * 打开应用市场中本应用的页面
     */
    public static void openMarket(Context context) {
        start(context, Intent.ACTION_VIEW, "market://details?id=" + context.getPackageName(), "未找到应用市场");
    }

    /**
     * 打开拨号界面
     */
    public static void callPhone(Context context, String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in, and the user still places
        // the call.
        start(context, Intent.ACTION_DIAL, "tel:" + phone, "无法拨打电话");
    }

    /**
     * 打开与某个QQ号的会话
     */
    public static void openQQForNumber(Context context, String qq) {
        start(context, Intent.ACTION_VIEW, "mqqwpa://im/chat?chat_type=wpa&uin=" + qq, "请先安装QQ");
    }

    /**
     * 空值（含 "null"）显示为空串
     */
    public static String formatEmptyStr(String str) {
        // Example: null, "" and "null" all give ""; " " stays as it is, since TextUtils.isEmpty
        // only checks for null or length 0.
        return TextUtils.isEmpty(str) || "null".equals(str) ? "" : str;
    }

    private static void start(Context context, String action, String uri, String failTip) {
        try {
            context.startActivity(new Intent(action, Uri.parse(uri)));
        } catch (Exception e) {
            ToastUtil.show(failTip);
        }
    }
}
