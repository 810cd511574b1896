/*
 * Drives the about screen under Robolectric against the stub server. A base config is cached
 * before the activity is built, and it fills the phone row. Each row click is then checked by the
 * intent it starts, by the clipboard and toast it leaves, or by a follow-on screen built from that
 * intent. With no cached config, the phone summary is empty and the fee and agreement rows start
 * nothing.
 */
package com.quamero.charge.ui.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quamero.charge.AppTestCase;
import com.quamero.charge.R;
import com.quamero.charge.data.model.more.BaseConfig;
import com.quamero.charge.ui.activity.common.RichTextInfoActivity;
import com.quamero.charge.ui.activity.main.WebActivity;
import com.quamero.charge.ui.widget.preference.AbsItemView;
import com.quamero.charge.util.global.cache.ACacheUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class AboutActivityTest extends AppTestCase {

    /**
     * Each test assigns this before calling click(), because click() reads it.
     */
    private AboutActivity mActivity;

    /**
     * Clicks the view and lets pending work run. It then pops the next intent the activity
     * recorded, or null if the click started nothing. Each call consumes one recorded intent, so
     * later clicks never see an earlier row's intent.
     */
    private Intent click(int id) {
        mActivity.findViewById(id).performClick();
        idle();
        return shadowOf(mActivity).getNextStartedActivity();
    }

    @Test
    public void rowsUseTheCachedConfig() {
        BaseConfig config = new BaseConfig();
        config.setServicePhone("400-123");
        config.setQQ("556677");
        // The fee text mixes CRLF and LF blank-line separators. The fee screen below must show
        // exactly three rows, so both separator styles have to split the text the same way, and
        // the blank lines add no rows.
        config.setFeeDescription("峰时 1.2 元\r\n\r\n谷时 0.6 元\n\n服务费 0.8 元");
        config.setRegisterProtocol(server.rootUrl() + "agreement.html");
        // Cached before buildActivity so the config is already there when the screen is set up.
        ACacheUtil.setBaseConfig(config);
        mActivity = Robolectric.buildActivity(AboutActivity.class).setup().get();

        assertEquals("当前版本：1.0", ((TextView) mActivity.findViewById(R.id.tv_version)).getText().toString());
        AbsItemView phone = mActivity.findViewById(R.id.nav_phone);
        assertEquals("400-123", phone.mTvSummary.getText().toString());
        Intent dial = click(R.id.nav_phone);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-123", dial.getDataString());
        // The chat URI carries the setQQ value as its uin parameter.
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=556677", click(R.id.nav_qq).getDataString());

        // A long press on the phone row copies its summary, not its title, and confirms with a
        // toast.
        phone.performLongClick();
        ClipboardManager clipboard = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("400-123", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());

        // The update row starts no activity (click() returns null) and only shows a toast.
        assertNull(click(R.id.nav_app_update));
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
        assertEquals(FeedbackActivity.class.getName(), click(R.id.nav_feedback).getComponent().getClassName());

        // The fee row's intent is fed into a new RichTextInfoActivity. This checks that the text
        // reaches that screen and is split into one row per paragraph, with row 1 being the second
        // paragraph.
        RichTextInfoActivity fee = Robolectric.buildActivity(RichTextInfoActivity.class,
                click(R.id.nav_charge_money)).setup().get();
        LinearLayout lines = fee.findViewById(R.id.group_text_container);
        assertEquals(3, lines.getChildCount());
        assertEquals("谷时 0.6 元", ((TextView) lines.getChildAt(1)).getText().toString());

        // The agreement row opens WebActivity, and its web view loads the register-protocol URL
        // from the cached config.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, click(R.id.nav_user_agreement)).setup().get();
        WebView webView = web.findViewById(R.id.web_view);
        assertEquals(server.rootUrl() + "agreement.html", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void withoutConfigTheFeeAndAgreementRowsDoNothing() {
        mActivity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // Without a config the summary is an empty string, and both rows that depend on config
        // fields start no activity.
        assertEquals("", ((AbsItemView) mActivity.findViewById(R.id.nav_phone)).mTvSummary.getText().toString());
        assertNull(click(R.id.nav_charge_money));
        assertNull(click(R.id.nav_user_agreement));
    }
}
