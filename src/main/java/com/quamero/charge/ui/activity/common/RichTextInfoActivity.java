/*
 * Shows a titled page of text, one TextView per line. open packs the title and text into the
 * Intent. onCreate reads them back in loadExtras before initView sets the header and initData
 * builds the lines, so that order must hold.
 */
package com.quamero.charge.ui.activity.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quamero.charge.R;
import com.quamero.charge.ui.activity.base.BaseActivity;
import com.quamero.charge.ui.widget.common.HeaderLayout;

import java.util.StringTokenizer;

public class RichTextInfoActivity extends BaseActivity {

    @BindView(R.id.common_actionbar)
    HeaderLayout mHeader;
    @BindView(R.id.group_text_container)
    LinearLayout mLLContainer;

    private String mText;
    private String mTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rich_text_info);
        ButterKnife.bind(this);
        loadExtras(getIntent());
        initView();
        initData();
    }

    private void initData() {
        if (!TextUtils.isEmpty(mText)) {
            // Each of '\r' and '\n' is its own delimiter and runs of them collapse, so
            // "a\r\n\r\nb" yields two views, "a" and "b", and blank lines never appear.
            StringTokenizer st = new StringTokenizer(mText, "\r\n");
            while(st.hasMoreElements()){
                String str = st.nextToken();
                // Inflated without a parent, so the root's layout attributes are not applied and
                // addView falls back to the container's default layout parameters.
                TextView tv = (TextView) getLayoutInflater().inflate(R.layout.textview_rich_text, null);
                tv.setText(str);
                mLLContainer.addView(tv);
            }
        }
    }

    private void initView() {
        mHeader.title(mTitle)
                .autoCancel(this);
    }

    private void loadExtras(Intent intent) {
        // The app name is the fallback title when the Intent carries no title extra.
        mTitle = getString(R.string.app_name);
        if (intent.hasExtra("title")) {
            mTitle = intent.getStringExtra("title");
        }
        if (intent.hasExtra("text")) {
            mText = intent.getStringExtra("text");
        }
    }

    /**
     * 打开富文本
     */
    public static void open(Context context, String title, String richText) {
        Intent intent = new Intent(context, RichTextInfoActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("text", richText);
        context.startActivity(intent);
    }
}
