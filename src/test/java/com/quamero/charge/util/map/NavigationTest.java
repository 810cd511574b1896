/*
 * Drives navigation from the first pile of the home list and from a pile detail screen built from
 * JSON. navigate() taps that pile, then the navigation item of its popup, then one entry of the
 * choice dialog. Choice 0 leads to the in-app route screen, and choice 1 leads to an outside map
 * app through a geo ACTION_VIEW intent. Started activities are read from Robolectric's queue of
 * recorded starts.
 */
package com.quamero.charge.util.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.quamero.charge.R;
import com.quamero.charge.data.model.charge.ElectricPile;
import com.quamero.charge.ui.activity.charge.ChargeStoreDetailActivity;
import com.quamero.charge.ui.activity.main.MainActivity;
import com.quamero.charge.ui.activity.map.BaiDuNavigateActivity;
import com.quamero.charge.ui.fragment.main.HomeTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class NavigationTest extends HomeTestCase {

    /** Taps the pile of the home list, then navigate, then the choice. */
    private static void navigate(MainActivity main, int choice) {
        // Position 0 is the first pile of the home list.
        list(main).performItemClick(null, 0, 0);
        tapPopup(R.id.ll_benth_destartnavigation);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, choice, 0);
        idle();
    }

    @Test
    public void inAppOpensTheNavigationScreenOnceAndOutsideMapsGetAGeoIntent() {
        MainActivity main = home();
        navigate(main, 0);
        // getNextStartedActivity removes the start it returns from the queue, so the later null
        // check sees only starts made after this one.
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The recorded intent is replayed into a real navigation screen; both ends of the route
        // label must show coordinates with six decimals.
        BaiDuNavigateActivity screen = Robolectric.buildActivity(BaiDuNavigateActivity.class, intent).setup().get();
        assertEquals("我的位置 (31.230400, 121.473700) → 人民广场快充站 (31.231000, 121.474000)",
                ((TextView) screen.findViewById(R.id.tv_route_node)).getText().toString());
        navigate(main, 0);
        // Asking for in-app navigation a second time must start nothing new.
        assertNull(shadowOf(main).getNextStartedActivity());

        navigate(main, 1);
        intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The geo URI carries the pile's latitude, longitude and name, separated by ", ".
        assertEquals("geo:31.231, 121.474, 人民广场快充站", intent.getDataString());
    }

    @Test
    public void inAppDoesNothingWithoutAPosition() {
        // The pile is parsed with the JSON keys that ElectricPile maps.
        ElectricPile pile = JSON.parseObject("{\"ID\":1,\"No\":1001,\"Name\":\"人民广场快充站\","
                + "\"Latitude\":31.231,\"Longitude\":121.474}", ElectricPile.class);
        Intent intent = new Intent().putExtra("electric_pile", pile);
        ChargeStoreDetailActivity detail = Robolectric.buildActivity(ChargeStoreDetailActivity.class, intent).setup().get();
        // Clicks only after the detail layout holds the navigation view.
        await(() -> detail.findViewById(R.id.tv_navigation) != null);
        detail.findViewById(R.id.tv_navigation).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        idle();
        // In-app navigation from this detail screen must start no activity.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }
}
