/*
 * Registers a user with a phone number, password and SMS verification code, then logs the user in
 * and closes. onCreate binds the views and calls initView, which sets the header and ties the
 * register button to all three inputs and the get-code button to the phone field through
 * EnableStateUtil. Tapping register with the agreement ticked builds a RegisterByMobileRequest from
 * the raw field text and posts it. Only a reply that carries both a non-empty token and a user logs
 * in through AccountManager, sets result RESULT_CODE_REGISTER_SUCCESS and finishes. Tapping
 * get-code sends the phone number and starts the button's countdown once the server answers.
 */
package com.quamero.charge.ui.activity.account;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quamero.charge.R;
import com.quamero.charge.data.model.account.RegisterByMobileRequest;
import com.quamero.charge.data.model.account.UserBean;
import com.quamero.charge.data.model.account.UserLoginResponse;
import com.quamero.charge.ui.activity.base.BaseActivity;
import com.quamero.charge.ui.widget.common.HeaderLayout;
import com.quamero.charge.ui.widget.common.VerificationButton;
import com.quamero.charge.util.global.CommonUtil;
import com.quamero.charge.util.global.Constant;
import com.quamero.charge.util.manager.AccountManager;
import com.quamero.charge.util.network.RequestAction;
import com.quamero.charge.util.network.RequestHandler;
import com.quamero.charge.util.ui.EnableStateUtil;
import com.quamero.charge.util.ui.ToastUtil;

public class RegisterActivity extends BaseActivity {
    @BindView(R.id.common_actionbar)
    HeaderLayout mHeader;
    @BindView(R.id.cbx_agreement)
    CheckBox mCheckBox;
    @BindView(R.id.edt_phone_number)
    EditText mEdtPhone;
    @BindView(R.id.edt_password)
    EditText mEdtPassword;
    @BindView(R.id.edt_code)
    EditText mEdtCode;
    @BindView(R.id.tv_register)
    TextView mTvRegister;
    @BindView(R.id.tv_get_code)
    VerificationButton mTvGetCode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Binding must come after setContentView so the @BindView fields can find their views, and
        // before initView, which dereferences them.
        ButterKnife.bind(this);
        initView();
    }


    /**
     * Public, non-final hooks (this, getCommitText, getSuccessToastText) supply the header, button
     * and toast strings used by the shared register flow.
     */
    public String getHeaderTitle() {
        return getString(R.string.register);
    }

    private void initView() {
        mHeader.title(getHeaderTitle()).autoCancel(this);
        mTvRegister.setText(getCommitText());
        // The register button is proxied on password, phone and code together, while the get-code
        // button below depends on the phone field alone.
        EnableStateUtil.proxy(mTvRegister, mEdtPassword, mEdtPhone, mEdtCode);
        EnableStateUtil.proxy(mTvGetCode, mEdtPhone);
    }

    public int getCommitText() {
        return R.string.register;
    }

    public int getSuccessToastText() {
        return R.string.register_success;
    }

    /**
     * The view binder routes register clicks here, and this forwards to onCommitClick so the
     * submit logic is reachable without a View argument.
     */
    @OnClick(R.id.tv_register)
    void onRegisterClick(View view) {
        onCommitClick();
    }

    public void onCommitClick() {
        // Nothing is sent until the user has ticked the agreement box.
        if (!mCheckBox.isChecked()) {
            ToastUtil.show(R.string.tip_agree_user_agreement);
            return;
        }
        RegisterByMobileRequest request = new RegisterByMobileRequest();
        // The field text is sent exactly as typed, with no trimming or field checks, so an empty
        // phone, password or code still goes to the server.
        request.Mobile = mEdtPhone.getText().toString();
        request.Pwd = mEdtPassword.getText().toString();
        request.VerifyCode = mEdtCode.getText().toString();
        // The transformer is applied before subscribing, and failures go to
        // CommonUtil.ACTION_EXCEPTION instead of response.
        RequestHandler.getApi().RegisterByMobile(request)
                .compose(RequestHandler.<UserLoginResponse>getTransformer())
                .subscribe(new RequestAction<UserLoginResponse>() {
                    @Override
                    public void response(UserLoginResponse loginResponse) {
                        String token = loginResponse.getToken();
                        UserBean user = loginResponse.getUser();
                        // Both parts are required: a reply missing the token or the user falls
                        // through silently, leaving the screen open with no toast and no result.
                        if (!TextUtils.isEmpty(token) && user != null) {
                            ToastUtil.show(getSuccessToastText());
                            AccountManager.getInst().login(loginResponse.getToken(), loginResponse.getUser());
                            // result code reported to the caller on successful registration
                            setResult(Constant.RESULT_CODE_REGISTER_SUCCESS);
                            // finish runs after setResult, so the caller's onActivityResult
                            // receives RESULT_CODE_REGISTER_SUCCESS.
                            finish();
                        }
                    }
                }, CommonUtil.ACTION_EXCEPTION);
    }

    /**
     * The current phone text is sent as is. The countdown starts only after a successful reply, so
     * a failed send leaves it unstarted.
     */
    @OnClick(R.id.tv_get_code)
    public void onGetCodeClick(View view) {
        RequestHandler.getApi().SendCode(mEdtPhone.getText().toString())
                .compose(RequestHandler.<String>getTransformer())
                .subscribe(new RequestAction<String>() {
                    @Override
                    public void response(String result) {
                        mTvGetCode.startCountDown();
                        // Fixed toast text, shown only after the send succeeds.
                        ToastUtil.show("验证码已发出");
                    }
                }, CommonUtil.ACTION_EXCEPTION);
    }
}
