/*
 * Tinker application delegate whose onCreate first lets the base class run, then keeps the
 * Application in a static field and starts Stetho with it. The static field is what getInst()
 * hands out as a process-wide Context.
 */
package com.quamero.charge.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.facebook.stetho.Stetho;
import com.tencent.tinker.entry.DefaultApplicationLike;

/**
 * 应用的真正入口：RealApplication（Tinker）按类名创建本类并转发生命周期。
 * onCreate 记下 Application，供 getInst() 作为全局 Context 使用，并初始化 Stetho
 * （RetrofitFactory 的 StethoInterceptor 依赖它）。
 */
public class MyApplication extends DefaultApplicationLike {

    private static Application sInst;

    public MyApplication(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
                         long applicationStartElapsedTime, long applicationStartMillisTime,
                         Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime,
                applicationStartMillisTime, tinkerResultIntent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before Stetho is started so the next call receives the stored Application; getInst()
        // returns null until this line has run.
        sInst = getApplication();
        Stetho.initializeWithDefaults(sInst);
    }

    /**
     * 全局 Context（当前的 Application）
     */
    public static Context getInst() {
        // The Application lives as long as the process, so callers can keep this Context without
        // holding on to any single screen.
        return sInst;
    }
}
