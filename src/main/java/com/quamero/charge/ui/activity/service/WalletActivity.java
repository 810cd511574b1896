/*
 * Shows the user's wallet balance and starts a top-up payment. onCreate binds the views, registers
 * with EventBus and loads the balance. The balance result is moved onto the main thread before it
 * is written to mTvBalance. onAmountClick keeps the four preset amount boxes and the free-entry
 * field mutually exclusive, and onPayTypeClick does the same for the two payment-channel views.
 * onSubmitClick turns the current choice into cents and a channel code, asks the server for a
 * payment string and hands it to PayUtil; a later PayResultEvent reloads the balance.
 */
package com.quamero.charge.ui.activity.service;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quamero.charge.R;
import com.quamero.charge.data.api.ApiService;
import com.quamero.charge.data.event.PayResultEvent;
import com.quamero.charge.data.model.pay.MyWalletResponse;
import com.quamero.charge.ui.activity.base.BaseActivity;
import com.quamero.charge.ui.widget.common.HeaderLayout;
import com.quamero.charge.util.global.CommonUtil;
import com.quamero.charge.util.global.LogUtil;
import com.quamero.charge.util.manager.AccountManager;
import com.quamero.charge.util.network.RequestAction;
import com.quamero.charge.util.network.RequestHandler;
import com.quamero.charge.util.pay.PayUtil;
import com.quamero.charge.util.ui.FormatUtil;
import com.quamero.charge.util.ui.InputMethodUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class WalletActivity extends BaseActivity {

    @BindView(R.id.common_actionbar)
    HeaderLayout mHeaderLayout;

    @BindView(R.id.tv_balance)
    TextView mTvBalance;

    @BindView(R.id.cbx_50)
    CheckBox mPay50;
    @BindView(R.id.cbx_100)
    CheckBox mPay100;
    @BindView(R.id.cbx_200)
    CheckBox mPay200;
    @BindView(R.id.cbx_300)
    CheckBox mPay300;
    @BindView(R.id.edt_amount)
    EditText mEdtAmount;
    @BindView(R.id.ll_amount)
    LinearLayout mLLAmount;

    @BindView(R.id.tv_alipay)
    CheckedTextView mTvAlipay;
    @BindView(R.id.tv_wechat)
    CheckedTextView mTvWeChat;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        ButterKnife.bind(this);
        // Needed so onPayResultEvent receives results; it is unregistered in onDestroy so the bus
        // does not keep a destroyed activity.
        EventBus.getDefault().register(this);
        // initView must run after ButterKnife.bind because it uses mHeaderLayout, which is null
        // until binding.
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initData() {
        RequestHandler.create(ApiService.class).MyWallet(AccountManager.getInst().getUserId()).
                compose(RequestHandler.<MyWalletResponse>getTransformer()).subscribe(new RequestAction<MyWalletResponse>() {
            @Override
            public void response(MyWalletResponse response) {
                onWalletResponse(response);
            }
        }, CommonUtil.ACTION_EXCEPTION);
    }

    private void onWalletResponse(MyWalletResponse response) {
        // Re-emits the response on the main thread so the TextView is only updated from the UI
        // thread, whichever thread the request callback ran on.
        Observable.just(response).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Action1<MyWalletResponse>() {
                    @Override
                    public void call(MyWalletResponse response) {
                        // The balance is divided by 100 before formatting, so a balance of 12345
                        // is passed to FormatUtil as 123.45.
                        mTvBalance.setText(FormatUtil.getFormatAmountStr((float) (response.getBalance() / 100.0)));
                    }
                }, CommonUtil.ACTION_EXCEPTION);
    }

    private void initView() {
        mHeaderLayout.title(getString(R.string.title_my_wallet)).autoCancel(this);
    }

    @OnClick({R.id.tv_alipay, R.id.tv_wechat})
    public void onPayTypeClick(CheckedTextView type) {
        // After a click, exactly one of the two channel views is checked.
        switch (type.getId()) {
            case R.id.tv_alipay:
                mTvAlipay.setChecked(true);
                mTvWeChat.setChecked(false);
                break;
            case R.id.tv_wechat:
                mTvAlipay.setChecked(false);
                mTvWeChat.setChecked(true);
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.cbx_50, R.id.cbx_100, R.id.cbx_200, R.id.cbx_300})
    public void onAmountClick(CheckBox checkBox) {
        // Unchecks every CheckBox child of mLLAmount except the clicked one; children that are not
        // CheckBoxes are left alone.
        int childCount = mLLAmount.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View childAt = mLLAmount.getChildAt(i);
            if (childAt == checkBox) {
                checkBox.setChecked(true);
            } else if (childAt instanceof CheckBox) {
                ((CheckBox) childAt).setChecked(false);
            }
        }
        // A null argument comes from onEdtAmountClick. No child equals null, so every box is
        // cleared, and the typed text and keyboard are kept so the user can keep typing.
        if (checkBox != null) {
            mEdtAmount.setText("");
            InputMethodUtil.hideInputMethod(this);
        }
    }

    @OnClick(R.id.edt_amount)
    public void onEdtAmountClick(View v) {
        // Passing null clears all preset boxes, so the typed amount becomes the one
        // getChooseAmount uses.
        onAmountClick(null);

    }

    @OnClick(R.id.bt_wallet_submit_bt)
    public void onSubmitClick() {
        final int amount = getChooseAmount();
        int type = -1;
        // If neither channel is checked, type stays -1 and -1 is sent.
        if(mTvAlipay.isChecked()){
            type = PayUtil.TYPE_ALIPAY;
        }else if(mTvWeChat.isChecked()){
            type = PayUtil.TYPE_WECHAT;
        }
        // The payment string is handed to the channel it was requested for.
        final int channel = type;
        RequestHandler.getApi().Pay(type, AccountManager.getInst().getUserId(), amount).compose(RequestHandler.<String>getTransformer())
                .subscribe(new RequestAction<String>() {
                    @Override
                    public void response(String payInfo) {
                        PayUtil.getInst().pay(channel,WalletActivity.this,payInfo);
                    }
                }, CommonUtil.ACTION_EXCEPTION);

    }


    /**
     * Returns the chosen amount in cents.
     */
    private int getChooseAmount() {
        // Preset boxes take priority over typed text, checked in the order 50, 100, 200, 300. With
        // nothing chosen, 0 is returned.
        int amount = 0;
        if (mPay50.isChecked()) {
            amount = 5000;
        } else if (mPay100.isChecked()) {
            amount = 10000;
        } else if (mPay200.isChecked()) {
            amount = 20000;
        } else if (mPay300.isChecked()) {
            amount = 30000;
        } else if (!TextUtils.isEmpty(mEdtAmount.getText())) {
            String text = mEdtAmount.getText().toString();
            try {
                // Typed text is read as whole units, so "25" becomes 2500. Text that is not an
                // integer is logged, and the method falls through to return 0.
                return Integer.valueOf(text) * 100;
            } catch (Exception e) {
                LogUtil.exception(e);
            }
        }
        return amount;
    }


    @Subscribe
    public void onPayResultEvent(PayResultEvent result) {
        // Reloads the balance after any payment result, whatever its outcome.
        initData();
    }


}
