/*
 * Registers the app id from ApiConstant with the WeChat SDK each time this receiver gets any
 * broadcast, since onReceive never checks the intent's action.
 */
package com.galdaren.wxpay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quamero.charge.util.global.LogUtil;
import com.quamero.charge.util.network.ApiConstant;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // No app id is given here; registerApp below supplies it.
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);

// 将该app注册到微信
        api.registerApp(ApiConstant.WX_APP_ID);
        LogUtil.d("wx pay app register.");
    }
}
