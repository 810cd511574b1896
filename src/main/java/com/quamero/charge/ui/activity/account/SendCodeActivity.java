/*
 * Shows a phone-number screen whose get-code button opens ForgetPasswordActivity for a result, then
 * passes that activity's success back to its own caller. onCreate binds the views, sets the header,
 * and ties the button to the phone field. When request REQUEST_CODE_RESET_PASSWORD comes back with
 * RESULT_CODE_REGISTER_SUCCESS (the result ForgetPasswordActivity sets on success), this screen
 * sets RESULT_CODE_RESET_PASSWORD_SUCCESS and finishes, so both screens close together.
 */
package com.quamero.charge.ui.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quamero.charge.R;
import com.quamero.charge.ui.activity.base.BaseActivity;
import com.quamero.charge.ui.widget.common.HeaderLayout;
import com.quamero.charge.util.global.Constant;
import com.quamero.charge.util.ui.EnableStateUtil;

public class SendCodeActivity extends BaseActivity {
    @BindView(R.id.common_actionbar)
    HeaderLayout mHeader;
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;
    @BindView(R.id.edt_phone_number)
    EditText mEdtPhone;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_code);
        ButterKnife.bind(this);
        initTitle();
    }

    private void initTitle() {
        mHeader.title(getString(R.string.get_verify_code)).autoCancel(this);
        EnableStateUtil.proxy(mTvGetCode, mEdtPhone);
    }

    @OnClick(R.id.tv_get_code)
    public void onGetCodeClick() {
        // The typed phone number is not put in the intent, so ForgetPasswordActivity starts with
        // no extras.
        Intent intent = new Intent(this, ForgetPasswordActivity.class);
        // request code for the forget-password screen
        startActivityForResult(intent, Constant.REQUEST_CODE_RESET_PASSWORD);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request REQUEST_CODE_RESET_PASSWORD is handled, and any other request code is
        // ignored after the super call.
        switch (requestCode) {
            case Constant.REQUEST_CODE_RESET_PASSWORD:
                onResetPasswordResult(resultCode, data);
                break;
            default:
                break;
        }
    }

    /**
     * Any result other than RESULT_CODE_REGISTER_SUCCESS, including a cancel, keeps this screen
     * open. The data intent is never read.
     */
    private void onResetPasswordResult(int resultCode, Intent data) {
        // RESULT_CODE_REGISTER_SUCCESS: password was reset successfully
        if (resultCode == Constant.RESULT_CODE_REGISTER_SUCCESS) {
            setResult(Constant.RESULT_CODE_RESET_PASSWORD_SUCCESS);
            finish();
        }
    }
}
