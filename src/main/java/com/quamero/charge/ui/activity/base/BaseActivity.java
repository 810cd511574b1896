/*
 * Base activity that registers each instance with MyActivityManager in onCreate and removes it in
 * onDestroy, so subclasses must call super in both; it also supplies the header's back button.
 */
package com.quamero.charge.ui.activity.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.quamero.charge.R;
import com.quamero.charge.app.MyActivityManager;
import com.quamero.charge.ui.widget.common.HeaderLayout;
import com.quamero.charge.util.ui.InputMethodUtil;

/**
 * Activity 基类
 */
public class BaseActivity extends AppCompatActivity implements HeaderLayout.IHeaderListener {

    protected BaseActivity mContext;

    @Override
    public void addBackActionMenu(HeaderLayout header) {
        // The back image's click is handled by InputMethodUtil.CancelListener built with this
        // activity.
        header.addLeftImage(R.drawable.action_menu_back_selector, new InputMethodUtil.CancelListener(this));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyActivityManager.getInst().add(this);
        mContext = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyActivityManager.getInst().remove(this);
    }

}
