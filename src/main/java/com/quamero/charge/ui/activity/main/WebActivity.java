/*
 * Opens the single URL passed through startForUrl in a WebView, under a header that closes the
 * screen.
 */
package com.quamero.charge.ui.activity.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;

import com.quamero.charge.R;
import com.quamero.charge.ui.activity.base.BaseActivity;
import com.quamero.charge.ui.widget.common.HeaderLayout;

/**
 * 网页：页头加一个加载指定地址的 WebView
 */
public class WebActivity extends BaseActivity {

    /**
     * The one key that both startForUrl writes and onCreate reads, so the two must stay in step.
     */
    private static final String EXTRA_URL = "url";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        HeaderLayout header = (HeaderLayout) findViewById(R.id.common_actionbar);
        // The title is always the user-agreement string, whatever URL was passed.
        header.title(getString(R.string.user_agreement)).autoCancel(this);
        WebView webView = (WebView) findViewById(R.id.web_view);
        // With no url extra, getStringExtra returns null.
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    /**
     * 打开网页
     */
    public static void startForUrl(Context context, String url) {
        // Callers pass an Activity here: starting an activity from another kind of context needs
        // FLAG_ACTIVITY_NEW_TASK, which this intent does not add.
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }
}
