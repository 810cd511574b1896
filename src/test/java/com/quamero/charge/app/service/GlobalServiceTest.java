/*
 * Tests GlobalService by starting it directly with an action intent and checking the local
 * server's request log and the app's caches. One test logs in, swaps in a stale user, and expects
 * the refresh action to fetch and store user 1. The other test runs logged out and expects the
 * refresh to send nothing, while the base-config action fills the cache that AboutActivity shows.
 */
package com.quamero.charge.app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.quamero.charge.AppTestCase;
import com.quamero.charge.R;
import com.quamero.charge.data.model.account.UserBean;
import com.quamero.charge.ui.activity.settings.AboutActivity;
import com.quamero.charge.ui.widget.preference.AbsItemView;
import com.quamero.charge.util.global.cache.ACacheUtil;
import com.quamero.charge.util.manager.AccountManager;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;

public class GlobalServiceTest extends AppTestCase {

    private static void start(String action) {
        // startCommand runs onStartCommand with flags 0 and start id 1 on the freshly created
        // service.
        Robolectric.buildService(GlobalService.class, new Intent(action)).create().startCommand(0, 1);
    }

    @Test
    public void refreshUserStoresTheFetchedUser() {
        login();
        UserBean stale = new UserBean();
        stale.setUID(1);
        stale.setNickName("Old");
        // UID 1 matches the id in the single request the test expects below.
        AccountManager.getInst().setUser(stale);

        start(GlobalService.ACTION_REFRESH_USER);
        // The fetch runs on the io scheduler, so the test waits until the stored nickname changes
        // from Old.
        await(() -> "Tester".equals(AccountManager.getInst().getUser().getNickName()));
        assertEquals("秦EV", AccountManager.getInst().getUser().getCarSet().getSetName());
        assertEquals(Collections.singletonList("GET /api/GetUser/1"), server.requests());
    }

    @Test
    public void getBaseFillsTheCacheThatAboutReadsAndLoggedOutRefreshAsksNothing() {
        assertNull(ACacheUtil.getBaseConfig());
        // Started while logged out; the single expected request below shows this start sent
        // nothing.
        start(GlobalService.ACTION_REFRESH_USER);
        start(GlobalService.ACTION_GET_BASE);
        // Waits for the base-config request and its result on the main looper before AboutActivity
        // reads the cache.
        settle();
        assertEquals(Collections.singletonList("GET /api/GetBaseConfig"), server.requests());
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("400-000-0000", ((AbsItemView) about.findViewById(R.id.nav_phone)).mTvSummary.getText().toString());
        assertEquals("10000", ((AbsItemView) about.findViewById(R.id.nav_qq)).mTvSummary.getText().toString());
    }
}
