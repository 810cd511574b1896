/*
 * Lets the user sign in with a phone number and password. onLoginClick checks that both fields are
 * filled, sends a login request through RequestHandler and, when the reply has a token and a user,
 * stores them in AccountManager, returns result RESULT_CODE_LOGIN_SUCCESS and closes. Register and
 * forget-password screens are opened for a result; when either returns
 * RESULT_CODE_REGISTER_SUCCESS, this screen also returns RESULT_CODE_LOGIN_SUCCESS and closes, so
 * the caller sees a successful sign-in either way.
 */
package com.quamero.charge.ui.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quamero.charge.R;
import com.quamero.charge.data.api.ApiService;
import com.quamero.charge.data.model.account.UserBean;
import com.quamero.charge.data.model.account.UserLoginRequest;
import com.quamero.charge.data.model.account.UserLoginResponse;
import com.quamero.charge.ui.activity.base.BaseActivity;
import com.quamero.charge.ui.widget.common.HeaderLayout;
import com.quamero.charge.util.global.CommonUtil;
import com.quamero.charge.util.global.Constant;
import com.quamero.charge.util.manager.AccountManager;
import com.quamero.charge.util.network.RequestAction;
import com.quamero.charge.util.network.RequestHandler;
import com.quamero.charge.util.ui.EnableStateUtil;
import com.quamero.charge.util.ui.ToastUtil;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {

    /**
     * Public request code, distinct from the REQUEST_CODE_REGISTER this screen uses for its own
     * child screens.
     */
    public static final int REQUEST_LOGIN = Constant.REQUEST_CODE_LOGIN;

    @BindView(R.id.common_actionbar)
    HeaderLayout mHeader;
    @BindView(R.id.edt_phone_number)
    EditText mEdtPhone;
    @BindView(R.id.edt_identifying_code)
    EditText mEdtPsd;
    @BindView(R.id.tv_login)
    View mTvLogin;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mHeader.title(getString(R.string.login)).autoCancel(this);
        EnableStateUtil.proxy(mTvLogin, mEdtPhone, mEdtPsd);
    }

    @OnClick({R.id.tv_register, R.id.tv_login, R.id.tv_forget_password})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_register:
                // Register and forget-password share request code REQUEST_CODE_REGISTER, so
                // onActivityResult treats their results identically.
                startActivityForResult(new Intent(this, RegisterActivity.class),
                        Constant.REQUEST_CODE_REGISTER);
                break;
            case R.id.tv_login:
                onLoginClick();
                break;
            case R.id.tv_forget_password:
                startActivityForResult(new Intent(this, ForgetPasswordActivity.class),
                        Constant.REQUEST_CODE_REGISTER);
                break;

        }
    }

    private void onLoginClick() {
        String phone = mEdtPhone.getText().toString();
        String password = mEdtPsd.getText().toString();
        // Checks run in order, so with both fields empty only the phone tip appears and no request
        // is sent.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(R.string.tip_empty_params_login_phone);
        } else if (TextUtils.isEmpty(password)) {
            ToastUtil.show(R.string.tip_empty_params_login_password);
        } else {
            UserLoginRequest request =
                    new UserLoginRequest(phone, password, 1, "123");
            // The request passes through the shared transformer; errors go to
            // CommonUtil.ACTION_EXCEPTION instead of being handled on this screen.
            RequestHandler.create(ApiService.class)
                    .UserLogin(request)
                    .compose(RequestHandler.getTransformer())
                    .subscribe(new RequestAction<UserLoginResponse>() {
                        @Override
                        public void response(UserLoginResponse userLoginResponse) {
                            String token = userLoginResponse.getToken();
                            UserBean user = userLoginResponse.getUser();
                            // A reply missing either the token or the user is ignored silently: no
                            // toast, no stored session, and the screen stays open.
                            if (!TextUtils.isEmpty(token) && user != null) {
                                ToastUtil.show(R.string.login_success);
                                AccountManager.getInst().login(userLoginResponse.getToken(), userLoginResponse.getUser());
                                // Result RESULT_CODE_LOGIN_SUCCESS is set before finish so the
                                // screen that started login receives it.
                                setResult(Constant.RESULT_CODE_LOGIN_SUCCESS);
                                finish();
                            }
                        }
                    }, CommonUtil.ACTION_EXCEPTION);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case Constant.REQUEST_CODE_REGISTER:
                parseRegisterResult(resultCode, data);
                break;
        }
    }

    private void parseRegisterResult(int resultCode, Intent data) {
        // Only RESULT_CODE_REGISTER_SUCCESS from a child screen closes login with
        // RESULT_CODE_LOGIN_SUCCESS; a back press or any other result code leaves the login form
        // open.
        if (resultCode == Constant.RESULT_CODE_REGISTER_SUCCESS) {
            setResult(Constant.RESULT_CODE_LOGIN_SUCCESS);
            finish();
        }
    }
}
