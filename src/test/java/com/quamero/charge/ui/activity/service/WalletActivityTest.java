/*
 * Checks the wallet top-up screen against the test server after login: the balance load, how the
 * preset amount boxes and the free amount field exclude each other, the payment channel choice,
 * and the balance reload after payment. As the expected paths show, the Pay path puts the channel
 * first and the amount in cents last: 25 typed with Alipay gives /Pay/1/1/2500 and with WeChat
 * /Pay/2/1/2500. The second test feeds a payment response through the WeChat SDK's message channel
 * to the entry activity and expects the open wallet to fetch its balance again.
 */
package com.quamero.charge.ui.activity.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.quamero.charge.AppTestCase;
import com.quamero.charge.R;
import com.quamero.charge.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class WalletActivityTest extends AppTestCase {

    @Test
    public void topUpChoosesAmountAndChannelAndReloadsBalance() {
        login();
        WalletActivity activity = Robolectric.buildActivity(WalletActivity.class).setup().get();
        TextView balance = activity.findViewById(R.id.tv_balance);
        // The balance loads asynchronously, so the test waits for non-empty text before comparing.
        await(() -> balance.getText().length() > 0);
        assertEquals("100.00", balance.getText().toString());
        View submit = activity.findViewById(R.id.bt_wallet_submit_bt);

        // Nothing chosen: 0 goes out, the server's refusal shows and nothing is paid.
        submit.performClick();
        settle();
        assertEquals("充值金额不正确", ShadowToast.getTextOfLatestToast());
        // The 0 in the path confirms that no amount was chosen; the toast text comes from the
        // server's reply.
        assertEquals(1, count("GET /api/Pay/1/1/0"));

        EditText amount = activity.findViewById(R.id.edt_amount);
        List<CheckBox> boxes = Arrays.asList(activity.findViewById(R.id.cbx_50),
                activity.findViewById(R.id.cbx_100), activity.findViewById(R.id.cbx_200),
                activity.findViewById(R.id.cbx_300));
        // 7 is typed first to show that ticking a box clears the free amount.
        amount.setText("7");
        boxes.get(1).performClick();
        idle();
        // Ticking a second box unticks the first, so at most one preset is checked at a time.
        boxes.get(3).performClick();
        idle();
        assertEquals(Arrays.asList(false, false, false, true), Arrays.asList(boxes.stream().map(CheckBox::isChecked).toArray()));
        assertEquals("", amount.getText().toString());
        // Clicking the amount field works the other way round and unticks every box.
        amount.performClick();
        idle();
        assertTrue(boxes.stream().noneMatch(CheckBox::isChecked));

        // Alipay (checked at first): the stand-in answers unpaid, the memo shows, the balance reloads.
        amount.setText("25");
        submit.performClick();
        // The second balance fetch marks the end of the Alipay round; the full request list fixes
        // the order: first load, refused pay of 0, pay of 2500 cents, reload.
        await(() -> count("GET /api/MyWallet/1") == 2);
        assertEquals(Arrays.asList("GET /api/MyWallet/1", "GET /api/Pay/1/1/0", "GET /api/Pay/1/1/2500",
                "GET /api/MyWallet/1"), server.requests());
        assertEquals("支付宝不可用，未支付", ShadowToast.getTextOfLatestToast());

        // WeChat: with no WeChat app nothing is sent and no result comes back.
        CheckedTextView alipay = activity.findViewById(R.id.tv_alipay);
        CheckedTextView wechat = activity.findViewById(R.id.tv_wechat);
        wechat.performClick();
        idle();
        assertTrue(wechat.isChecked());
        assertFalse(alipay.isChecked());
        submit.performClick();
        settle();
        // The Pay call still reaches the server once, but with no result the balance count stays
        // at 2 and the screen stays open.
        assertEquals(1, count("GET /api/Pay/2/1/2500"));
        assertEquals(2, count("GET /api/MyWallet/1"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void weChatPayResultReloadsTheOpenWallet() {
        login();
        WalletActivity activity = Robolectric.buildActivity(WalletActivity.class).setup().get();
        // Lets the first balance fetch finish, so the count below can reach 2 only through the
        // payment result.
        settle();
        // What the WeChat app sends back to the entry activity after a payment.
        Application app = RuntimeEnvironment.getApplication();
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        // Addresses the message to the entry activity in this package; a default PayResp is
        // written into the bundle as the response.
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = new Bundle();
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        new PayResp().toBundle(args.bundle);
        MMessageActV2.send(app, args);
        // send starts an activity from the application; that intent is taken from the shadow and
        // used to build the entry activity.
        Intent result = shadowOf(app).getNextStartedActivity();
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, result).setup().get();
        // The entry activity finishes after handling the response, and the wallet still open
        // behind it fetches the balance a second time.
        assertTrue(entry.isFinishing());
        await(() -> count("GET /api/MyWallet/1") == 2);
        assertFalse(activity.isFinishing());
    }
}
