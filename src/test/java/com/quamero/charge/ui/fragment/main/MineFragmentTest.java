/*
 * Walks the mine tab through three states: logged out, logged in, and logged out again. The
 * visibility of the three account views is joined into one string, so each state is a single
 * assertion. Logged out, the rows lead to login or register and no wallet request is made. Logged
 * in, the header shows name and car and the wallet balance is fetched. A pay-result event fetches
 * it again, a changed user redraws the header, and each row opens its screen. Logout brings back
 * the prompt and the default avatar.
 */
package com.quamero.charge.ui.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import com.quamero.charge.AppTestCase;
import com.quamero.charge.R;
import com.quamero.charge.data.event.PayResultEvent;
import com.quamero.charge.data.model.account.UserBean;
import com.quamero.charge.ui.activity.account.LoginActivity;
import com.quamero.charge.ui.activity.account.PersonalDetailActivity;
import com.quamero.charge.ui.activity.account.RegisterActivity;
import com.quamero.charge.ui.activity.account.more.MessageActivity;
import com.quamero.charge.ui.activity.account.more.MyFavoriteActivity;
import com.quamero.charge.ui.activity.main.MainActivity;
import com.quamero.charge.ui.activity.service.MyChargeOrderActivity;
import com.quamero.charge.ui.activity.service.MyReservationActivity;
import com.quamero.charge.ui.activity.service.WalletActivity;
import com.quamero.charge.ui.activity.settings.AboutActivity;
import com.quamero.charge.ui.activity.settings.HelpCenterActivity;
import com.quamero.charge.ui.activity.settings.SettingsActivity;
import com.quamero.charge.ui.widget.preference.NavItemView;
import com.quamero.charge.util.manager.AccountManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;

public class MineFragmentTest extends AppTestCase {

    /**
     * Assigned at the start of the test; opened() and shown() both read it.
     */
    private MainActivity mActivity;

    /**
     * Clicks the view and returns the class name of the next started activity. Each call consumes
     * one intent, and a click that starts nothing makes this call throw.
     */
    private String opened(int id) {
        mActivity.findViewById(id).performClick();
        idle();
        return shadowOf(mActivity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * INVISIBLE and GONE both read as hidden.
     */
    private String shown(int id) {
        return mActivity.findViewById(id).getVisibility() == View.VISIBLE ? "shown" : "hidden";
    }

    @Test
    public void promptsWhenLoggedOutHeaderWalletAndRowsWhenLoggedIn() {
        mActivity = Robolectric.buildActivity(MainActivity.class).setup().get();
        mActivity.findViewById(R.id.btn_tab_mine).performClick();
        idle();
        assertEquals("shown hidden hidden", shown(R.id.view_no_account) + " " + shown(R.id.view_account)
                + " " + shown(R.id.ll_account_menu));
        assertEquals(LoginActivity.class.getName(), opened(R.id.tv_login));
        assertEquals(RegisterActivity.class.getName(), opened(R.id.tv_register));
        // While logged out, the settings row sends the user to login instead.
        assertEquals(LoginActivity.class.getName(), opened(R.id.nav_settings));
        settle();
        // After settle, no request for user 1's wallet has gone out while logged out.
        assertEquals(0, count("GET /api/MyWallet/1"));

        login();
        NavItemView wallet = mActivity.findViewById(R.id.nav_wallet);
        // The balance arrives from the server after login, so the test polls until the summary
        // shows it.
        await(() -> "余额：100.00元".equals(wallet.mTvSummary.getText().toString()));
        assertEquals("hidden shown shown", shown(R.id.view_no_account) + " " + shown(R.id.view_account)
                + " " + shown(R.id.ll_account_menu));
        assertEquals("Tester|比亚迪-秦EV|", texts(mActivity.findViewById(R.id.view_account)));
        ImageView avatar = mActivity.findViewById(R.id.imv_avatar);
        // The avatar starts as the default drawable and is replaced once the user's image loads.
        await(() -> shadowOf(avatar.getDrawable()).getCreatedFromResId() != R.drawable.ic_user_avatar_default);

        // Clearing the summary first means the wait below can only pass after the event triggers a
        // second wallet fetch, which makes the count 2.
        wallet.setSummary("");
        EventBus.getDefault().post(new PayResultEvent());
        await(() -> "余额：100.00元".equals(wallet.mTvSummary.getText().toString()));
        assertEquals(2, count("GET /api/MyWallet/1"));
        UserBean user = AccountManager.getInst().getUser();
        user.setNickName("Neo");
        // With no car set, the header shows only the nickname.
        user.setCarSet(null);
        // setUser with the changed bean is enough for the header to redraw once the looper has
        // run.
        AccountManager.getInst().setUser(user);
        idle();
        assertEquals("Neo|", texts(mActivity.findViewById(R.id.view_account)));

        // Rows and screens match by index; every row must start exactly one activity.
        int[] rows = {R.id.rl_user_info, R.id.nav_wallet, R.id.nav_favorite, R.id.nav_reservation,
                R.id.nav_charge_order, R.id.nav_message, R.id.nav_help_center, R.id.nav_settings, R.id.nav_about};
        Class<?>[] screens = {PersonalDetailActivity.class, WalletActivity.class, MyFavoriteActivity.class,
                MyReservationActivity.class, MyChargeOrderActivity.class, MessageActivity.class,
                HelpCenterActivity.class, SettingsActivity.class, AboutActivity.class};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(screens[i].getName(), opened(rows[i]));
        }

        AccountManager.getInst().logout();
        idle();
        assertEquals("shown hidden hidden", shown(R.id.view_no_account) + " " + shown(R.id.view_account)
                + " " + shown(R.id.ll_account_menu));
        // Logout resets the avatar to the default drawable.
        assertEquals(R.drawable.ic_user_avatar_default, shadowOf(avatar.getDrawable()).getCreatedFromResId());
    }
}
