/*
 * Exercises the main screen. Switching bottom tabs must show exactly one tab fragment and mark its
 * button. Opening the service tab must fetch the user's last charge and publish the running state.
 * Back must be pressed twice inside a two-second window to leave. The test registers itself on the
 * default EventBus to collect ChargeStateChangeEvents into mEvents, which the service-tab test
 * waits on.
 */
package com.quamero.charge.ui.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import com.quamero.charge.AppTestCase;
import com.quamero.charge.R;
import com.quamero.charge.data.event.ChargeStateChangeEvent;
import com.quamero.charge.ui.fragment.main.HomeFragment;
import com.quamero.charge.ui.fragment.main.MineFragment;
import com.quamero.charge.ui.fragment.main.ServiceFragment;
import com.quamero.charge.util.manager.ChargeManager;
import com.quamero.charge.util.network.RequestHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTestCase {

    /**
     * Filled by onChargeStateChangeEvent and read through await; it only gets entries once the
     * test is registered on the bus.
     */
    private final List<ChargeStateChangeEvent> mEvents = new ArrayList<>();

    @Subscribe
    public void onChargeStateChangeEvent(ChargeStateChangeEvent event) {
        mEvents.add(event);
    }

    /**
     * Only the three tab fragment types count; assertNull fails the test if two of them are
     * visible at once, and null comes back when none is shown.
     */
    private static Fragment shown(MainActivity activity) {
        Fragment shown = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            boolean tab = f instanceof HomeFragment || f instanceof ServiceFragment || f instanceof MineFragment;
            if (tab && !f.isHidden()) {
                assertNull(shown);
                shown = f;
            }
        }
        return shown;
    }

    @Test
    public void tabsShowTheirFragment() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertTrue(shown(activity) instanceof HomeFragment);
        assertTrue(activity.findViewById(R.id.btn_tab_home).isSelected());

        activity.findViewById(R.id.btn_tab_mine).performClick();
        idle();
        assertTrue(shown(activity) instanceof MineFragment);
        assertTrue(activity.findViewById(R.id.btn_tab_mine).isSelected());
        assertFalse(activity.findViewById(R.id.btn_tab_home).isSelected());

        activity.findViewById(R.id.btn_tab_service).performClick();
        idle();
        assertTrue(shown(activity) instanceof ServiceFragment);
        // Service sits at tab position 1.
        assertEquals(1, activity.getCurrentPosition());
    }

    @Test
    public void serviceTabPicksUpTheRunningCharge() {
        login();
        // A charge is started on pile 1001 before the screen opens, so the server has a running
        // order for GetLastCharge to return; getData holds its order number.
        String orderNo = RequestHandler.getApi().StartCharge(1, 1001, 20).toBlocking().first().getData();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Registering after setup and before the tab click means the collected events come from
        // that click.
        EventBus.getDefault().register(this);

        activity.findViewById(R.id.btn_tab_service).performClick();
        await(() -> !mEvents.isEmpty());
        assertEquals(2, ChargeManager.getInst().getState());
        assertEquals(orderNo, ChargeManager.getInst().getChargeOrderNo());
        assertTrue(server.requests().contains("GET /api/GetLastCharge/1"));
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        String tip = activity.getString(R.string.tip_back_pressed);

        activity.onBackPressed();
        assertEquals(tip, ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        Thread.sleep(2100); // the window is wall-clock time
        ShadowToast.reset();
        // With the earlier press older than two seconds, this press counts as a first one and only
        // shows the tip again.
        activity.onBackPressed();
        assertEquals(tip, ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // This press falls within two seconds of the previous one, so the activity finishes.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
