/*
 * Follows the home tab from first start. The main activity asks for fine location, and the test
 * grants it and reports the grant back. The test then moves the stubbed position between two
 * places and watches the pile list refill from the server: five piles near the seed point, one
 * near the second. A pile row opens a popup, and its three actions are checked in turn: the detail
 * screen for that pile, the reservation dialog fragment, and a navigation choice dialog.
 */
package com.quamero.charge.ui.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import com.quamero.charge.R;
import com.quamero.charge.data.model.charge.ElectricPile;
import com.quamero.charge.ui.activity.charge.ChargeStoreDetailActivity;
import com.quamero.charge.ui.activity.main.MainActivity;
import com.quamero.charge.ui.fragment.charge.reserve.ChooseReserveDialogFragment;
import com.quamero.charge.util.manager.AppManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

public class HomeFragmentTest extends HomeTestCase {

    @Test
    public void asksForLocationStoresTheFixListsPilesAndActsOnThePopup() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked.requestedPermissions[0]);
        // Robolectric shows no permission prompt, so the grant is set on the application and the
        // result is delivered to the activity by hand.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        position(LAT, LNG);
        ListView list = list(main);
        await(() -> list.getCount() == 5);
        // The reported position is kept in AppManager as the current location.
        assertEquals(LAT, AppManager.getInst().getCurrentLatLng().latitude, 1e-9);
        // The pile request carries the position as given, with distinct=100 and epTypeID=0.
        assertTrue(server.requests().contains("GET /api/GetElectricPiles?mylat=31.2304&mylng=121.4737&distinct=100&epTypeID=0"));
        // A second position far away yields one pile, and going back restores five. This shows the
        // list follows every new position, not just the first one.
        position(30.2668, 120.1702);
        await(() -> list.getCount() == 1);
        assertEquals("西湖快充站", ((ElectricPile) list.getAdapter().getItem(0)).getName());
        position(LAT, LNG);
        await(() -> list.getCount() == 5);

        // Row 0 is tapped again before each action, so a popup for that pile is current when
        // tapPopup looks it up.
        list.performItemClick(null, 0, 0);
        assertTrue(popup().isShowing());
        TextView name = (TextView) popup().getContentView().findViewById(R.id.tv_park_name);
        assertEquals("人民广场快充站", name.getText().toString());
        tapPopup(R.id.rl_charge_all_info);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(ChargeStoreDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the tapped pile under electric_pile, and 1001 is that pile's
        // number.
        assertEquals(1001, ((ElectricPile) detail.getSerializableExtra("electric_pile")).getNo());

        list.performItemClick(null, 0, 0);
        tapPopup(R.id.ll_benth_delookmap);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("reserveTimeDialog") instanceof ChooseReserveDialogFragment);

        list.performItemClick(null, 0, 0);
        tapPopup(R.id.ll_benth_destartnavigation);
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        // The navigation action shows a list dialog, with the in-app entry as item 0.
        assertEquals("应用内导航", choice.getListView().getAdapter().getItem(0));
    }
}
