/*
 * Sends the WeChat refresh broadcast through the application and expects a receiver to log "wx pay
 * app register." under the tag charge once main-looper work has run.
 */
package com.quamero.charge.util.pay;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.quamero.charge.AppTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

public class AppRegisterTest extends AppTestCase {

    @Test
    public void weChatRefreshBroadcastRegistersTheApp() {
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        idle();
        assertTrue(ShadowLog.getLogsForTag("charge").stream()
                .anyMatch(l -> "wx pay app register.".equals(l.msg)));
    }
}
