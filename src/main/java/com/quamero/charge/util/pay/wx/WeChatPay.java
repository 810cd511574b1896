/*
 * Turns a JSON payment string into a WeChat PayReq and hands it to the WeChat SDK. This class only
 * sends the request and never receives the payment result.
 */
package com.quamero.charge.util.pay.wx;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.quamero.charge.util.global.LogUtil;
import com.quamero.charge.util.pay.PayUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Description
 * -----------
 * 微信支付
 */
public class WeChatPay implements PayUtil.IPayListener {

    @Override
    public void pay(Activity activity, String payInfo) {
        LogUtil.d("pay info = " + payInfo);
        try {
            // A null parse result sends nothing; any exception from parsing or from the SDK calls
            // is logged and swallowed, so the caller gets no failure signal.
            PayReqInfo payReqInfo = JSON.parseObject(payInfo, PayReqInfo.class);
            if (payReqInfo != null) {
                IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", true);
                api.registerApp("YOUR_WECHAT_APP_ID");
                PayReq request = new PayReq();
                // Every field is copied unchanged from the parsed data, the signature included, so
                // the request goes out exactly as supplied.
                request.appId = payReqInfo.getAppid();
                request.partnerId = payReqInfo.getPartnerid();
                request.prepayId = payReqInfo.getPrepayid();
                request.packageValue = payReqInfo.getPackageX();
                request.nonceStr = payReqInfo.getNoncestr();
                request.timeStamp = payReqInfo.getTimestamp();
                request.sign = payReqInfo.getPaySign();
                api.sendReq(request);
            }
        } catch (Exception e) {
            LogUtil.exception(e);
        }
    }
}
