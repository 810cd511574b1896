/*
 * Settings screen that opens the about, change-password and car-brand screens or logs the user
 * out. onCreate binds the views and sets the header title with automatic back handling. Every
 * tappable row routes through the one onClick method, which picks an action by view id.
 */
package com.quamero.charge.ui.activity.settings;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quamero.charge.R;
import com.quamero.charge.ui.activity.account.ForgetPasswordActivity;
import com.quamero.charge.ui.activity.base.BaseActivity;
import com.quamero.charge.ui.widget.common.HeaderLayout;
import com.quamero.charge.util.manager.AccountManager;

public class SettingsActivity extends BaseActivity{

    @BindView(R.id.common_actionbar)
    HeaderLayout mHeaderLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        mHeaderLayout.title(getString(R.string.settings))
                .autoCancel(this);
    }

    /**
     * These four ids must match the views the binder attaches listeners to; an id without a case
     * here is ignored.
     */
    @OnClick({R.id.nav_about, R.id.tv_logout, R.id.nav_change_password,
            R.id.nav_brand_car})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nav_about:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.tv_logout:
                logout();
                break;
            case R.id.nav_change_password:
                changePassword();
                break;
            case R.id.nav_brand_car:
                startActivity(new Intent(this, CarBrandActivity.class));
                break;
        }
    }

    /**
     * Password changes reuse the forgot-password screen instead of a separate one.
     */
    private void changePassword() {
        startActivity(new Intent(this, ForgetPasswordActivity.class));
    }

    private void logout() {
        // The account is logged out first, then this screen closes.
        AccountManager.getInst().logout();
        finish();
    }
}
