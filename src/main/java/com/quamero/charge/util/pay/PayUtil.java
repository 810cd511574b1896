/*
 * Dispatches a payment to the Alipay or WeChat handler picked by an integer type, through one
 * lazily created shared instance; both handlers implement the nested interface and receive the
 * activity and the raw payment string.
 */
package com.quamero.charge.util.pay;

import android.app.Activity;

import com.quamero.charge.util.pay.ali.AliPay;
import com.quamero.charge.util.pay.wx.WeChatPay;
import com.quamero.charge.util.ui.ToastUtil;

/**
 * Description
 * -----------
 * 支付工具类
 */
public class PayUtil {

    public final static int TYPE_ALIPAY = 1;
    public final static int TYPE_WECHAT = 2;

    private static PayUtil sInst;

    /**
     * The second null check inside the lock stops two racing first callers from each building an
     * instance.
     */
    public static PayUtil getInst() {
        if (sInst == null) {
            synchronized (PayUtil.class) {
                if (sInst == null) {
                    sInst = new PayUtil();
                }
            }
        }
        return sInst;
    }

    private PayUtil() {
    }

    /**
     * A new handler is built on every call; any type other than 1 or 2 only shows an error toast.
     */
    public void pay(int type, Activity activity, String payInfo) {
        IPayListener listener;
        switch (type) {
            case TYPE_ALIPAY:
                listener = new AliPay();
                listener.pay(activity, payInfo);
                break;
            case TYPE_WECHAT:
                listener = new WeChatPay();
                listener.pay(activity, payInfo);
                break;
            default:
                ToastUtil.show("支付类型选择错误");
                break;
        }
    }

    public interface IPayListener {
        void pay(Activity activity, String payInfo);
    }
}
