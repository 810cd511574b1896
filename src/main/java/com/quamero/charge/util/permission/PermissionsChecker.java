/*
 * Reports whether any of a set of permissions is not granted, and chooses the kind of check by the
 * app's target SDK, which it reads from its own package info.
 */
package com.quamero.charge.util.permission;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.PermissionChecker;

/**
 * Description
 * -----------
 * Android M 权限检查
 */
public class PermissionsChecker {
    private final Context mContext;

    public PermissionsChecker(Context context) {
        // Keeps the application context, so the checker holds no Activity reference.
        mContext = context.getApplicationContext();
    }

    // 是否存在权限没被允许
    public boolean lacksPermissions(String... permissions) {
        // Returns true at the first missing permission; an empty argument list returns false.
        for (String per : permissions) {
            if (lacksPermission(per)) {
                return true;
            }
        }
        return false;
    }
    // 该权限是否没被允许
    private boolean lacksPermission(String per) {
        if(getTargetVersion() >= Build.VERSION_CODES.M){ //如果 targetSdkVersion 大于等于 23(Android 6.0) 时
            //判断是否具有权限
            return ContextCompat.checkSelfPermission(mContext, per) !=
                    PackageManager.PERMISSION_GRANTED;
        }else{
            // For targets below 23, the support PermissionChecker also consults app-op state,
            // because plain checks report install-time grants as granted.
            return PermissionChecker.checkSelfPermission(mContext,per) !=
                    PackageManager.PERMISSION_GRANTED;
        }
    }

    // 获取targetVersion
    private int getTargetVersion(){
        int targetSdkVersion = 0;
        try {
            final PackageInfo info = mContext.getPackageManager().getPackageInfo(
                    mContext.getPackageName(), 0);
            // If the package lookup fails, 0 is returned, which sends every check to the pre-23
            // branch.
            targetSdkVersion = info.applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return targetSdkVersion;
    }
}
