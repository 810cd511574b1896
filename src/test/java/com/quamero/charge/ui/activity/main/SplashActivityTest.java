package com.quamero.charge.ui.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.quamero.charge.AppTestCase;
import com.quamero.charge.R;
import com.quamero.charge.app.service.GlobalService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

public class SplashActivityTest extends AppTestCase {

    @Test
    public void countdownOpensMainAndAsksGlobalService() {
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        assertEquals(GlobalService.ACTION_REFRESH_USER, app.getNextStartedService().getAction());
        assertEquals(GlobalService.ACTION_GET_BASE, app.getNextStartedService().getAction());
        idle();
        assertFalse(splash.isFinishing());

        await(() -> splash.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void skipOpensMainAtOnceAndOnlyOnce() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.tv_skip).performClick();
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        Thread.sleep(2500);
        idle();
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
