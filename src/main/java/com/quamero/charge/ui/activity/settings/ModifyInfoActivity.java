/*
 * A one-field editor. open() starts it with a title and a hint, and the confirm text in the header
 * returns the typed string under EXTRA_RESULT with result code RESULT_CODE_MODIFY_INFO_SUCCESS.
 * Confirm is enabled or disabled by a check that the text differs from the default value.
 */
package com.quamero.charge.ui.activity.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quamero.charge.R;
import com.quamero.charge.ui.activity.base.BaseActivity;
import com.quamero.charge.ui.widget.common.HeaderLayout;
import com.quamero.charge.util.global.Constant;
import com.quamero.charge.util.ui.EnableStateUtil;

/**
 * 修改个人信息
 */
public class ModifyInfoActivity extends BaseActivity {
    @BindView(R.id.common_actionbar)
    HeaderLayout mHeaderLayout;
    @BindView(R.id.edt_content)
    EditText mEdtContent;

    /**
     * Created by the header in initView rather than bound, so it is null before then.
     */
    private TextView mTvConfirm;

    private String mTitle;
    private String mDefaultValue;

    public static final String EXTRA_DEFAULT = "default";
    public static final String EXTRA_RESULT = "return_data";
    public static final String EXTRA_TITLE = "title";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_info);
        ButterKnife.bind(this);

        loadExtra();
        initView();
    }

    private void loadExtra() {
        Intent intent = getIntent();
        if (intent.hasExtra(EXTRA_TITLE)) {
            mTitle = intent.getStringExtra(EXTRA_TITLE);
        }

        if (intent.hasExtra(EXTRA_DEFAULT)) {
            mDefaultValue = intent.getStringExtra(EXTRA_DEFAULT);
        }

        // Marks the result as cancelled when no title was passed, but the screen still opens.
        if (TextUtils.isEmpty(mTitle)) {
            setResult(RESULT_CANCELED);
        }
    }

    private void initView() {
        mHeaderLayout.title(mTitle).autoCancel(this);
        // The default is shown only as a hint; the field itself starts empty.
        mEdtContent.setHint(mDefaultValue);
        mTvConfirm = mHeaderLayout.addRightText(getString(R.string.confirm),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra(EXTRA_RESULT, mEdtContent.getText().toString());
                        // RESULT_CODE_MODIFY_INFO_SUCCESS is the result code the caller must test
                        // for to read EXTRA_RESULT.
                        setResult(Constant.RESULT_CODE_MODIFY_INFO_SUCCESS, intent);
                        finish();
                    }
                });

        EnableStateUtil.proxy(mTvConfirm, new EnableStateUtil.CheckEnableListener() {
                @Override
                public boolean checkEnabled() {
                    // Enabled whenever the text differs from the default. With default "abc",
                    // typing "abc" disables confirm and "abd" enables it. A null default counts as
                    // different from empty text.
                    return !TextUtils.equals(mEdtContent.getText().toString(), mDefaultValue);
                }
            }, mEdtContent);
    }

    public static void open(Activity from, String title, String hint) {
        Intent intent = new Intent(from, ModifyInfoActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_DEFAULT, hint);
        // REQUEST_CODE_MODIFY_INFO is the request code; the caller's onActivityResult sees it
        // together with result code RESULT_CODE_MODIFY_INFO_SUCCESS.
        from.startActivityForResult(intent, Constant.REQUEST_CODE_MODIFY_INFO);
    }
}
