/*
 * Runs an Alipay payment for an order string: a background thread makes the blocking SDK payment
 * call, then hops back to the UI thread to toast the outcome and post a PayResultEvent. The
 * activity is kept in a field so that both the worker and the UI-thread callback can reach it.
 */
package com.quamero.charge.util.pay.ali;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.quamero.charge.data.event.PayResultEvent;
import com.quamero.charge.util.global.LogUtil;
import com.quamero.charge.util.pay.PayUtil;
import com.quamero.charge.util.ui.ToastUtil;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Description
 * -----------
 * 支付宝支付
 */
public class AliPay implements PayUtil.IPayListener {

    private Activity mActivity;

    @Override
    public void pay(Activity activity, String payInfo) {
        mActivity = activity;
        LogUtil.d("payInfo = " + payInfo);
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                final String orderInfo = payInfo;
                PayTask alipay = new PayTask(mActivity);
                // Blocks this worker thread until the Alipay flow returns; the true flag asks the
                // SDK to show its loading UI.
                final Map<String, String> result = alipay.payV2(orderInfo, true);
                LogUtil.d("result = " + result.toString());
                // Toasts have to run on the UI thread, so result handling is posted there through
                // the stored activity.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PayResult payResult = new PayResult(result);
                        /**
                         * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                         */
                        String resultInfo = payResult.getResult();
                        String resultStatus = payResult.getResultStatus();
                        String resultMemo = payResult.getMemo();
                        if (TextUtils.equals(resultStatus, "9000")) {
                            ToastUtil.show("支付成功");
                        } else {
                            // 判断resultStatus 为非"9000"则代表可能支付失败
                            // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                            if (TextUtils.equals(resultStatus, "8000")) {
                                ToastUtil.show("支付结果确认中");
                            } else {
                                // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                                if(!TextUtils.isEmpty(resultMemo)) {
                                    ToastUtil.show(resultMemo);
                                } else {
                                    ToastUtil.show("支付失败");
                                }
                            }
                        }
                        // The event is posted for every outcome, including failure and cancel, and
                        // is built with no arguments, so subscribers cannot learn the status from
                        // it.
                        EventBus.getDefault().post(new PayResultEvent());
                    }
                });
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
