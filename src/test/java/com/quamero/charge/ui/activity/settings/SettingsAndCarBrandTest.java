/*
 * Checks the car-brand picker and the settings screen for a logged-in user. The brand list is
 * expandable, and opening one brand closes any other. Each brand's child is a grid of models, and
 * tapping a model marks it selected, saves it as the user's car and closes the screen. A fresh
 * login on the stub server confirms the saved model. The settings test clicks three rows in order,
 * reads each started activity, then logs out.
 */
package com.quamero.charge.ui.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;

import com.quamero.charge.AppTestCase;
import com.quamero.charge.R;
import com.quamero.charge.ui.activity.account.ForgetPasswordActivity;
import com.quamero.charge.util.manager.AccountManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stub.server.ChargeServer;

public class SettingsAndCarBrandTest extends AppTestCase {

    @Test
    public void brandsOneOpenAtATimeAndAModelTapSetsTheCar() {
        login();
        CarBrandActivity activity = Robolectric.buildActivity(CarBrandActivity.class).setup().get();
        ExpandableListView list = activity.findViewById(R.id.list_view);
        await(() -> list.getExpandableListAdapter() != null);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // Three brands come from the stub server, and a group header holds only the brand name.
        assertEquals(3, adapter.getGroupCount());
        assertEquals("特斯拉|", texts(adapter.getGroupView(1, false, null, list)));

        // Expanding group 1 after group 0 collapses group 0, so only one brand is open at a time.
        list.expandGroup(0);
        list.expandGroup(1);
        assertFalse(list.isGroupExpanded(0));
        assertTrue(list.isGroupExpanded(1));

        GridView grid = adapter.getChildView(1, 0, true, null, list).findViewById(R.id.grid_view);
        assertEquals(2, grid.getAdapter().getCount());
        View first = grid.getAdapter().getView(0, null, grid);
        // The first model is tapped and settled first, so the later check shows that a second tap
        // moves the selection off it.
        first.performClick();
        settle();
        View model = grid.getAdapter().getView(1, null, grid);
        assertEquals("Model Y|", texts(model));
        model.performClick();
        assertTrue(model.isSelected());
        assertFalse(first.isSelected());
        assertTrue(grid.getAdapter().getView(1, null, grid).isSelected()); // a rebound grid keeps it
        settle();
        assertTrue(activity.isFinishing());
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        // A new login returns the user JSON, and its SetName must now be the model tapped last.
        assertTrue(server.login(ChargeServer.SEED_MOBILE, ChargeServer.SEED_PASSWORD).contains("\"SetName\":\"Model Y\""));
    }

    @Test
    public void settingsRowsOpenTheirScreensAndLogoutEndsTheSession() {
        login();
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertTrue(texts(activity.findViewById(R.id.common_actionbar)).contains("设置"));
        // Rows and screens pair by index. Each click consumes one started intent, so a row that
        // opened nothing would make the next read fail.
        int[] rows = {R.id.nav_about, R.id.nav_change_password, R.id.nav_brand_car};
        Class<?>[] screens = {AboutActivity.class, ForgetPasswordActivity.class, CarBrandActivity.class};
        for (int i = 0; i < rows.length; i++) {
            activity.findViewById(rows[i]).performClick();
            idle();
            assertEquals(screens[i].getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        activity.findViewById(R.id.tv_logout).performClick();
        idle();
        assertTrue(activity.isFinishing());
        // Logout finishes the screen and also clears the session: not logged in, and no user
        // object.
        assertFalse(AccountManager.getInst().isLogin());
        assertNull(AccountManager.getInst().getUser());
    }
}
