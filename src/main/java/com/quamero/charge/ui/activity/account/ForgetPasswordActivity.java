/*
 * Reuses the whole register screen flow unchanged and only swaps the header title, the commit
 * button text and the success toast shown when it finishes.
 */
package com.quamero.charge.ui.activity.account;

import com.quamero.charge.R;

/**
 * 设置 - 忘记密码
 */
public class ForgetPasswordActivity extends RegisterActivity {

    @Override
    public String getHeaderTitle() {
        return getString(R.string.modify_password);
    }

    @Override
    public int getCommitText() {
        return R.string.modify_password;
    }

    @Override
    public int getSuccessToastText() {
        return R.string.register_success_for_reset_password;
    }
}
