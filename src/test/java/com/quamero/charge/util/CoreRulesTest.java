/*
 * Checks rules that need no server: the session kept in the ACache by ACacheUtil, distance labels
 * from LocationUtil and FormatUtil, the amount and duration formats of FormatUtil, and what
 * PayUtil does with a pay type of 0. Distances are tested along one meridian so that each expected
 * label can be worked out from the latitude difference alone.
 */
package com.quamero.charge.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.baidu.mapapi.model.LatLng;
import com.quamero.charge.AppTestCase;
import com.quamero.charge.util.global.cache.ACache;
import com.quamero.charge.util.global.cache.ACacheUtil;
import com.quamero.charge.util.manager.AppManager;
import com.quamero.charge.util.map.LocationUtil;
import com.quamero.charge.util.pay.PayUtil;
import com.quamero.charge.util.ui.FormatUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Rules the jobs rest on that need no server: session cache, distances and times, pay type. */
public class CoreRulesTest extends AppTestCase {

    @Test
    public void sessionCacheNeedsTokenAndNumericId() {
        // A session counts only while the token is not empty and the stored user_id parses as a
        // number.
        ACacheUtil.login("tok", 7);
        assertTrue(ACacheUtil.isUserLogin());
        assertEquals("tok", ACacheUtil.getToken());
        assertEquals(7, ACacheUtil.getUserId());

        // A user_id that is not numeric is written straight into the cache; getUserId then falls
        // back to 0 and the session no longer counts.
        ACache.get().put("user_id", "x7");
        assertEquals(0, ACacheUtil.getUserId());
        assertFalse(ACacheUtil.isUserLogin());

        // An empty token is no session, even with a valid id.
        ACacheUtil.login("", 7);
        assertFalse(ACacheUtil.isUserLogin());

        ACacheUtil.login("tok", 7);
        // logout clears both values: the token reads null and the id reads 0.
        ACacheUtil.logout();
        assertFalse(ACacheUtil.isUserLogin());
        assertNull(ACacheUtil.getToken());
        assertEquals(0, ACacheUtil.getUserId());
    }

    @Test
    public void distanceLabels() {
        LatLng here = new LatLng(31.2304, 121.4737);
        // LocationUtil: spherical law of cosines, metres under 1 km.
        assertEquals("", LocationUtil.getDistance(null, here));
        // 0.0045° of latitude is about 0.0045 × 111195 m, which is roughly 500 m; that is under 1
        // km, so the label is in metres.
        assertEquals("500米", LocationUtil.getDistance(here, new LatLng(31.2349, 121.4737)));
        // 0.02° of latitude is about 2224 m, which is shown in kilometres with two decimals.
        assertEquals("2.22公里", LocationUtil.getDistance(here, new LatLng(31.2504, 121.4737)));

        // FormatUtil: from the stored position, "0米" at it, kilometres above 1000 m.
        AppManager.getInst().setCurrentLatLng(null);
        // With no stored position the label is empty.
        assertEquals("", FormatUtil.getFormatDistance(here));
        AppManager.getInst().setCurrentLatLng(here);
        assertEquals("0米", FormatUtil.getFormatDistance(here));
        assertEquals("500米", FormatUtil.getFormatDistance(new LatLng(31.2349, 121.4737)));
        // 0.0135° of latitude is about 1501 m, which is above 1000 m, so the label is "1.50公里".
        assertEquals("1.50公里", FormatUtil.getFormatDistance(new LatLng(31.2439, 121.4737)));
        // Amounts get thousands separators and two decimals.
        assertEquals("1,234.50", FormatUtil.getFormatAmountStr(1234.5f));
    }

    @Test
    public void durationLabels() {
        // Zero seconds uses the "00:00" form rather than the minutes-and-seconds form.
        assertEquals("00:00", FormatUtil.secToTime(0));
        assertEquals("02分05秒", FormatUtil.secToTime(125));
        // 3725 s is 3600 + 120 + 5, so the hours field appears.
        assertEquals("01小时02分05秒", FormatUtil.secToTime(3725));
        // 360000 s is 100 hours, and it is shown as the cap "99:59:59".
        assertEquals("99:59:59", FormatUtil.secToTime(360000));
    }

    @Test
    public void unknownPayTypeOnlyToasts() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Pay type 0 must end in exactly the toast text checked below.
        PayUtil.getInst().pay(0, activity, "order");
        assertEquals("支付类型选择错误", ShadowToast.getTextOfLatestToast());
    }
}
