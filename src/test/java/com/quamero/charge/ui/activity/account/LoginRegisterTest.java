/*
 * Tests the account screens against the local server. LoginActivity is checked for empty-field
 * checks, a server error and session storage. RegisterActivity is checked for code sending, the
 * 60-second countdown, the agreement check and a wrong code. The forget-password flow and the way
 * LoginActivity and SendCodeActivity close on a child's result are covered too. Activities are
 * built directly, child results are fed back with receiveResult, toasts are read through
 * ShadowToast, and requests are read from the server log.
 */
package com.quamero.charge.ui.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.quamero.charge.AppTestCase;
import com.quamero.charge.R;
import com.quamero.charge.util.manager.AccountManager;

import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stub.server.ChargeServer;

public class LoginRegisterTest extends AppTestCase {

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void loginTipsEmptyFieldsShowsServerErrorAndStoresSession() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = activity.findViewById(R.id.edt_phone_number);
        EditText password = activity.findViewById(R.id.edt_identifying_code);
        View login = activity.findViewById(R.id.tv_login);
        assertTrue(texts(activity.findViewById(R.id.common_actionbar)).contains("登录"));
        // Both fields are empty, so the button starts disabled.
        assertFalse(login.isEnabled());
        // performClick calls the click listener even on a disabled view, which reaches the
        // activity's own empty-field checks.
        login.performClick();
        idle();
        assertEquals("请输入手机号", toast());
        phone.setText(ChargeServer.SEED_MOBILE);
        login.performClick();
        settle();
        assertEquals("请输入密码", toast());
        // No request left the app while either field was empty.
        assertTrue(server.requests().isEmpty());

        // With both fields filled, the button is enabled and a wrong password reaches the server,
        // which answers with an error toast and stores no session.
        password.setText("654321");
        assertTrue(login.isEnabled());
        login.performClick();
        settle();
        assertEquals("手机号或密码错误", toast());
        assertFalse(activity.isFinishing());
        assertFalse(AccountManager.getInst().isLogin());

        password.setText(ChargeServer.SEED_PASSWORD);
        login.performClick();
        settle();
        assertTrue(activity.isFinishing());
        // A successful login finishes the screen with result code 4098.
        assertEquals(4098, shadowOf(activity).getResultCode());
        assertTrue(AccountManager.getInst().isLogin());
        assertFalse(AccountManager.getInst().getToken().isEmpty());
        assertEquals("Tester", AccountManager.getInst().getUser().getNickName());
        // Both the wrong and the correct password reached the server.
        assertEquals(2, count("POST /api/UserLogin"));
    }

    @Test
    public void registerSendsCodeCountsDownAndLogsIn() {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        EditText phone = activity.findViewById(R.id.edt_phone_number);
        TextView getCode = activity.findViewById(R.id.tv_get_code);
        View register = activity.findViewById(R.id.tv_register);
        // The get-code button depends on the phone field alone, while register stays disabled
        // until more fields are filled.
        assertFalse(getCode.isEnabled());
        phone.setText("13900000001");
        assertTrue(getCode.isEnabled());
        assertFalse(register.isEnabled());

        getCode.performClick();
        settle();
        // After the send, the button shows a countdown starting at 60 and stays disabled.
        assertEquals("60秒后重新获取", getCode.getText().toString());
        assertFalse(getCode.isEnabled());
        assertEquals("验证码已发出", toast());
        assertEquals(Collections.singletonList("GET /api/SendCode/13900000001"), server.requests());
        // Moving the looper clock by 1 s ticks the countdown once, from 60 to 59.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59秒后重新获取", getCode.getText().toString());

        String code = server.smsCode("13900000001");
        ((EditText) activity.findViewById(R.id.edt_password)).setText("abcdef");
        EditText edtCode = activity.findViewById(R.id.edt_code);
        // Builds a wrong code by changing the sixth character: a 0 becomes 1, and anything else
        // becomes 0, so it never equals code. For example, 123456 becomes 123450.
        edtCode.setText(code.substring(0, 5) + (code.charAt(5) == '0' ? '1' : '0'));
        CheckBox agreement = activity.findViewById(R.id.cbx_agreement);
        // An unchecked agreement stops registration before any request is sent.
        agreement.setChecked(false);
        register.performClick();
        settle();
        assertEquals("请先阅读并同意用户协议", toast());
        assertEquals(0, count("RegisterByMobile"));
        agreement.setChecked(true);
        register.performClick();
        settle();
        assertEquals("验证码错误", toast());
        assertFalse(activity.isFinishing());

        edtCode.setText(code);
        register.performClick();
        settle();
        assertTrue(activity.isFinishing());
        assertEquals("注册成功", toast());
        assertEquals(4100, shadowOf(activity).getResultCode());
        // The new account's id 2 shows the register response was stored as the session.
        assertEquals(2, AccountManager.getInst().getUserId());
        assertTrue(AccountManager.getInst().isLogin());
    }

    @Test
    public void forgetPasswordSwapsTextsAndLoginClosesOnChildSuccess() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_forget_password).performClick();
        // The forget link starts ForgetPasswordActivity for a result; the intent is kept so
        // results can later be fed back to login.
        Intent intent = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(ForgetPasswordActivity.class.getName(), intent.getComponent().getClassName());

        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class, intent).setup().get();
        assertTrue(texts(forget.findViewById(R.id.common_actionbar)).contains("修改密码"));
        // The forget screen shows its own texts in the views that share register's ids.
        assertEquals("修改密码", ((TextView) forget.findViewById(R.id.tv_register)).getText().toString());
        ((EditText) forget.findViewById(R.id.edt_phone_number)).setText(ChargeServer.SEED_MOBILE);
        forget.findViewById(R.id.tv_get_code).performClick();
        settle();
        ((EditText) forget.findViewById(R.id.edt_password)).setText("654321");
        ((EditText) forget.findViewById(R.id.edt_code)).setText(server.smsCode(ChargeServer.SEED_MOBILE));
        forget.findViewById(R.id.tv_register).performClick();
        settle();
        assertTrue(forget.isFinishing());
        assertEquals("密码修改成功", toast());
        assertEquals(4100, shadowOf(forget).getResultCode());

        // Back in login: the child's 4100 closes it with 4098; another result keeps it open.
        shadowOf(login).receiveResult(intent, Activity.RESULT_CANCELED, null);
        // Handing login a cancelled result leaves it open.
        assertFalse(login.isFinishing());
        shadowOf(login).receiveResult(intent, 4100, null);
        assertTrue(login.isFinishing());
        assertEquals(4098, shadowOf(login).getResultCode());
        // Asks the server directly: the changed password now logs in.
        assertTrue(server.login(ChargeServer.SEED_MOBILE, "654321").contains("Token"));
    }

    @Test
    public void sendCodeOpensForgetPasswordAndClosesWithIt() {
        SendCodeActivity activity = Robolectric.buildActivity(SendCodeActivity.class).setup().get();
        View getCode = activity.findViewById(R.id.tv_get_code);
        assertTrue(texts(activity.findViewById(R.id.common_actionbar)).contains("获取验证码"));
        assertFalse(getCode.isEnabled());
        ((EditText) activity.findViewById(R.id.edt_phone_number)).setText(ChargeServer.SEED_MOBILE);
        assertTrue(getCode.isEnabled());
        getCode.performClick();
        // The click with a filled phone starts ForgetPasswordActivity for a result.
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ForgetPasswordActivity.class.getName(), intent.getComponent().getClassName());
        shadowOf(activity).receiveResult(intent, 4100, null);
        assertTrue(activity.isFinishing());
        // A child result of 4100 closes SendCodeActivity with its own code, 4102.
        assertEquals(4102, shadowOf(activity).getResultCode());
    }
}
