/*
 * Runs two background fetches through a started service. The static helpers send an explicit
 * intent whose action onStartCommand matches, which leads either to the current user being fetched
 * and stored in AccountManager or to the base config being fetched and cached through ACacheUtil.
 * Each start is stopped by its id straight after dispatch, while the request completes on its own
 * subscription, and failures go to CommonUtil.ACTION_EXCEPTION.
 */
package com.quamero.charge.app.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.quamero.charge.data.api.ApiService;
import com.quamero.charge.data.model.account.UserBean;
import com.quamero.charge.data.model.more.BaseConfig;
import com.quamero.charge.util.global.CommonUtil;
import com.quamero.charge.util.global.cache.ACacheUtil;
import com.quamero.charge.util.manager.AccountManager;
import com.quamero.charge.util.network.RequestAction;
import com.quamero.charge.util.network.RequestHandler;

public class GlobalService extends Service {

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not offered, so the service works only through startService.
        return null;
    }

    public static String ACTION_REFRESH_USER = "com.galdaren.refresh_user";
    public static String ACTION_GET_BASE = "com.galdaren.get_base";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or an unknown action starts no request but still reaches stopSelf.
        if (intent != null) {
            String action = intent.getAction();
            if (ACTION_REFRESH_USER.equals(action)) {
                refreshUser();
            } else if (ACTION_GET_BASE.equals(action)) {
                getBaseConfig();
            }
        }
        // The request goes on after the service stops, once no later start is pending.
        stopSelf(startId);
        return super.onStartCommand(intent, flags, startId);
    }

    private void refreshUser() {
        int uid = AccountManager.getInst().getUserId();
        // A zero id from AccountManager skips the request entirely.
        if (uid != 0) {
            RequestHandler.create(ApiService.class).GetUser(uid)
                    .compose(RequestHandler.getTransformer())
                    .subscribe(new RequestAction<UserBean>() {
                        @Override
                        public void response(UserBean userBean) {
                            // The fetched user replaces the one held by AccountManager.
                            AccountManager.getInst().setUser(userBean);
                        }
                    }, CommonUtil.ACTION_EXCEPTION);
        }
    }

    private void getBaseConfig() {
        RequestHandler.create(ApiService.class).GetBaseConfig()
                .compose(RequestHandler.getTransformer())
                .subscribe(new RequestAction<BaseConfig>() {
                    @Override
                    public void response(BaseConfig baseConfig) {
                        ACacheUtil.setBaseConfig(baseConfig);
                    }
                }, CommonUtil.ACTION_EXCEPTION);
    }


    /**
     * Builds an explicit intent with the refresh action, so onStartCommand routes it to
     * refreshUser.
     */
    public static void refreshCurrentUser(Context context) {
        Intent intent = new Intent(context, GlobalService.class);
        intent.setAction(ACTION_REFRESH_USER);
        context.startService(intent);
    }

    /**
     * Same as refreshCurrentUser but with the base-config action; it shares its name with the
     * private no-argument fetch.
     */
    public static void getBaseConfig(Context context) {
        Intent intent = new Intent(context, GlobalService.class);
        intent.setAction(ACTION_GET_BASE);
        context.startService(intent);
    }

}
