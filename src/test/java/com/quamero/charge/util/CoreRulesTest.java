package com.quamero.charge.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Button;
import android.widget.EditText;

import com.baidu.mapapi.model.LatLng;
import com.quamero.charge.data.model.more.BaseConfig;
import com.quamero.charge.util.global.cache.ACache;
import com.quamero.charge.util.global.cache.ACacheUtil;
import com.quamero.charge.util.manager.AppManager;
import com.quamero.charge.util.map.LocationUtil;
import com.quamero.charge.util.pay.PayUtil;
import com.quamero.charge.util.ui.EnableStateUtil;
import com.quamero.charge.util.ui.FormatUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Rules the jobs rest on that need no server: session cache, distances and times, enable state. */
@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {

    @Test
    public void sessionCacheNeedsTokenAndNumericId() {
        ACacheUtil.logout();
        assertFalse(ACacheUtil.isUserLogin());
        assertNull(ACacheUtil.getToken());

        ACacheUtil.login("tok", 7);
        assertTrue(ACacheUtil.isUserLogin());
        assertEquals("tok", ACacheUtil.getToken());
        assertEquals(7, ACacheUtil.getUserId());

        ACache.get().put("user_id", "x7");
        assertEquals(0, ACacheUtil.getUserId());
        assertFalse(ACacheUtil.isUserLogin());

        ACacheUtil.login("", 7);
        assertFalse(ACacheUtil.isUserLogin());

        ACacheUtil.login("tok", 7);
        ACacheUtil.logout();
        assertFalse(ACacheUtil.isUserLogin());
        assertEquals(0, ACacheUtil.getUserId());
    }

    @Test
    public void baseConfigRoundTripsThroughCache() {
        assertNull(ACacheUtil.getBaseConfig());
        BaseConfig config = new BaseConfig();
        config.setID(3);
        config.setServicePhone("400-800-1234");
        config.setQQ("10001");
        config.setRegisterProtocol("http://localhost/protocol");
        ACacheUtil.setBaseConfig(config);

        BaseConfig back = ACacheUtil.getBaseConfig();
        assertEquals(3, back.getID());
        assertEquals("400-800-1234", back.getServicePhone());
        assertEquals("10001", back.getQQ());
        assertEquals("http://localhost/protocol", back.getRegisterProtocol());
    }

    @Test
    public void distanceLabels() {
        LatLng here = new LatLng(31.2304, 121.4737);
        // LocationUtil: spherical law of cosines, metres under 1 km.
        assertEquals("", LocationUtil.getDistance(null, here));
        assertEquals("500米", LocationUtil.getDistance(here, new LatLng(31.2349, 121.4737)));
        assertEquals("2.22公里", LocationUtil.getDistance(here, new LatLng(31.2504, 121.4737)));

        // FormatUtil: from the stored position, "0米" at it, kilometres above 1000 m.
        AppManager.getInst().setCurrentLatLng(null);
        assertEquals("", FormatUtil.getFormatDistance(here));
        AppManager.getInst().setCurrentLatLng(here);
        assertEquals("0米", FormatUtil.getFormatDistance(here));
        assertEquals("500米", FormatUtil.getFormatDistance(new LatLng(31.2349, 121.4737)));
        assertEquals("1.50公里", FormatUtil.getFormatDistance(new LatLng(31.2439, 121.4737)));
        assertEquals("1,234.50", FormatUtil.getFormatAmountStr(1234.5f));
    }

    @Test
    public void durationLabels() {
        assertEquals("00:00", FormatUtil.secToTime(0));
        assertEquals("02分05秒", FormatUtil.secToTime(125));
        assertEquals("01小时02分05秒", FormatUtil.secToTime(3725));
        assertEquals("99:59:59", FormatUtil.secToTime(360000));
    }

    @Test
    public void enableStateFollowsFieldsOrListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Button button = new Button(activity);
        EditText phone = new EditText(activity);
        EditText password = new EditText(activity);
        EnableStateUtil.proxy(button, phone, password);
        assertFalse(button.isEnabled());
        phone.setText("13800000000");
        assertFalse(button.isEnabled());
        password.setText("1");
        assertTrue(button.isEnabled());
        phone.setText("");
        assertFalse(button.isEnabled());

        final EditText name = new EditText(activity);
        name.setText("old");
        Button confirm = new Button(activity);
        EnableStateUtil.proxy(confirm, new EnableStateUtil.CheckEnableListener() {
            @Override
            public boolean checkEnabled() {
                return !"old".equals(name.getText().toString());
            }
        }, name);
        assertFalse(confirm.isEnabled());
        name.setText("new");
        assertTrue(confirm.isEnabled());
    }

    @Test
    public void unknownPayTypeOnlyToasts() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PayUtil.getInst().pay(0, activity, "order");
        assertEquals("支付类型选择错误", ShadowToast.getTextOfLatestToast());
    }
}
