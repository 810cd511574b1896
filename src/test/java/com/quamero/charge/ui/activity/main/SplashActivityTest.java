/*
 * Checks the splash screen's countdown and skip button with RxJava's computation scheduler swapped
 * for a TestScheduler, so time moves only when the test advances it. Setup must start the
 * refresh-user and get-base GlobalService actions in that order. Main opens at exactly 2000 ms and
 * not at 1999. Skipping opens main at once, and the countdown must not open it a second time.
 */
package com.quamero.charge.ui.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.quamero.charge.AppTestCase;
import com.quamero.charge.R;
import com.quamero.charge.app.service.GlobalService;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

public class SplashActivityTest extends AppTestCase {

    /** The countdown's clock, moved by the test rather than by the wall clock. */
    private final TestScheduler mClock = new TestScheduler();

    @Before
    public void useTestClock() {
        // From here on, every request for the computation scheduler gets mClock, so the countdown
        // built during setup runs on it.
        RxJavaHooks.setOnComputationScheduler(s -> mClock);
    }

    @After
    public void useRealClock() {
        // A null hook restores the default, so later tests get the real computation scheduler.
        RxJavaHooks.setOnComputationScheduler(null);
    }

    @Test
    public void countdownOpensMainAfterTwoSecondsAndAsksGlobalService() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        assertEquals(GlobalService.ACTION_REFRESH_USER, app.getNextStartedService().getAction());
        assertEquals(GlobalService.ACTION_GET_BASE, app.getNextStartedService().getAction());
        // 1999 ms then 1 ms more: the activity must still be open one millisecond before the
        // two-second mark and finish right at it, with idle running whatever the tick posts to the
        // main thread.
        mClock.advanceTimeBy(1999, TimeUnit.MILLISECONDS);
        idle();
        assertFalse(splash.isFinishing());

        mClock.advanceTimeBy(1, TimeUnit.MILLISECONDS);
        idle();
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void skipOpensMainAtOnceAndOnlyOnce() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.tv_skip).performClick();
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // Three seconds passes the countdown's end, yet no further start of main may appear.
        mClock.advanceTimeBy(3, TimeUnit.SECONDS);
        idle();
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
