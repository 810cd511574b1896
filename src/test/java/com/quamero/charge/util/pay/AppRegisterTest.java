package com.quamero.charge.util.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.quamero.charge.AppTestCase;
import com.quamero.charge.R;
import com.quamero.charge.app.service.GlobalService;
import com.quamero.charge.ui.activity.settings.AboutActivity;
import com.quamero.charge.ui.widget.preference.AbsItemView;
import com.quamero.charge.util.global.cache.ACacheUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

public class AppRegisterTest extends AppTestCase {

    @Test
    public void weChatRefreshRegistersAndServerConfigReachesAbout() {
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        idle();
        assertTrue(ShadowLog.getLogsForTag("charge").stream()
                .anyMatch(l -> "wx pay app register.".equals(l.msg)));

        Robolectric.buildService(GlobalService.class, new Intent(GlobalService.ACTION_GET_BASE))
                .create().startCommand(0, 1);
        await(() -> ACacheUtil.getBaseConfig() != null);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("400-000-0000", ((AbsItemView) about.findViewById(R.id.nav_phone)).mTvSummary.getText().toString());
        assertEquals("10000", ((AbsItemView) about.findViewById(R.id.nav_qq)).mTvSummary.getText().toString());
    }
}
