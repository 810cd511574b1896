/*
 * Shows the about screen: a header, the app version, and the service phone and QQ numbers taken
 * from the cached BaseConfig, plus rows that start an upgrade check, open feedback, or show the
 * fee description and user agreement. Fields are bound in onCreate before initView fills them. The
 * phone and QQ numbers live only in the rows' summary text. onClick reads that text back to dial
 * or open QQ, and onLongClick reads it back to copy it to the clipboard.
 */
package com.quamero.charge.ui.activity.settings;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.quamero.charge.R;
import com.quamero.charge.data.model.more.BaseConfig;
import com.quamero.charge.ui.activity.base.BaseActivity;
import com.quamero.charge.ui.activity.common.RichTextInfoActivity;
import com.quamero.charge.ui.activity.main.WebActivity;
import com.quamero.charge.ui.widget.common.HeaderLayout;
import com.quamero.charge.ui.widget.preference.AbsItemView;
import com.quamero.charge.util.global.CommonUtil;
import com.quamero.charge.util.global.cache.ACacheUtil;
import com.quamero.charge.util.ui.ToastUtil;
import com.tencent.bugly.beta.Beta;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.common_actionbar)
    HeaderLayout mHeaderLayout;

    @BindView(R.id.tv_version)
    TextView mTvVersion;

    @BindView(R.id.nav_phone)
    AbsItemView mAbsPhone;

    @BindView(R.id.nav_qq)
    AbsItemView mAbsQQ;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Binding must follow setContentView and come before initView, because the annotated
        // fields stay null until bind runs.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mHeaderLayout.title(getString(R.string.title_about)).autoCancel(this);
        mTvVersion.setText(getString(R.string.current_app_info, CommonUtil.getVersionInfo(this)));
        BaseConfig config = ACacheUtil.getBaseConfig();
        // Without a cached config the summaries keep their layout text, and tapping or
        // long-pressing those rows passes that text along instead.
        if (config != null) {
            mAbsPhone.setSummary(config.getServicePhone());
            mAbsQQ.setSummary(config.getQQ());
        }
    }

    @OnClick({R.id.nav_phone, R.id.nav_qq, R.id.nav_feedback, R.id.nav_app_update})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nav_app_update:
                Beta.checkUpgrade();
                break;
            case R.id.nav_feedback:
                Intent intent = new Intent(this, FeedbackActivity.class);
                startActivity(intent);
                break;
            case R.id.nav_evaluate:
                CommonUtil.openMarket(this);
                break;
            case R.id.nav_phone:
                // The number is read from the visible summary, not from the config, so it is
                // whatever initView set, or the layout default.
                CommonUtil.callPhone(this, mAbsPhone.mTvSummary.getText().toString());
                break;
            case R.id.nav_qq:
                CommonUtil.openQQForNumber(this, mAbsQQ.mTvSummary.getText().toString());
                break;
        }
    }

    @OnClick({R.id.nav_charge_money, R.id.nav_user_agreement})
    public void onRichTextClick(View view) {
        // The config is read again on each click rather than kept from initView. When it is null,
        // neither row responds.
        BaseConfig config = ACacheUtil.getBaseConfig();
        if (config != null) {
            switch (view.getId()) {
                case R.id.nav_charge_money:
                    RichTextInfoActivity.open(this, getString(R.string.about_charge_money), config.getFeeDescription());
                    break;
                case R.id.nav_user_agreement:
                    WebActivity.startForUrl(mContext, config.getRegisterProtocol());
                    break;
            }
        }
    }

    @OnLongClick({R.id.nav_qq, R.id.nav_phone})
    public boolean onLongClick(View view) {
        // Only AbsItemView rows are copied and report the press as consumed (true). Any other view
        // returns false and nothing is copied.
        boolean result = false;
        if (view instanceof AbsItemView) {
            AbsItemView itemView = (AbsItemView) view;
            String copyStr = itemView.mTvSummary.getText().toString();
            ClipboardManager manager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // The copied text serves as both the clip label and its content.
            ClipData clipData = ClipData.newPlainText(copyStr, copyStr);
            manager.setPrimaryClip(clipData);
            ToastUtil.show(R.string.copy_done);
            result = true;
        }
        return result;
    }
}
