/*
 * Drives the favourites, reservation, charge-order and message list screens against the test
 * server after logging in, and reads each list row back as text to compare with what the server
 * holds. The rows helper waits until the given request has been made and the adapter reports
 * exactly the expected number of rows. It then renders each row through the adapter and joins the
 * row texts, one row per line. Expected timestamps are built with one pattern and the system zone,
 * so the assertions hold whatever zone the machine runs in.
 */
package com.quamero.charge.ui.activity.account.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.quamero.charge.AppTestCase;
import com.quamero.charge.R;
import com.quamero.charge.data.model.charge.CreateReserveRequest;
import com.quamero.charge.ui.activity.charge.ChargeStoreDetailActivity;
import com.quamero.charge.ui.activity.service.MyChargeOrderActivity;
import com.quamero.charge.ui.activity.service.MyReservationActivity;
import com.quamero.charge.util.network.RequestHandler;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MyListsTest extends AppTestCase {

    /**
     * Renders epoch seconds as local date-time text in the pattern the expected rows use; the
     * system default zone keeps it in step with the machine running the test.
     */
    private static String time(long seconds) {
        return DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneId.systemDefault())
                .format(Instant.ofEpochSecond(seconds));
    }

    /** The texts of each row, after the list has rows (or, with rows 0, after the request). */
    private String rows(Activity activity, String request, int rows) {
        ListView list = activity.findViewById(R.id.list_view);
        // The request count stops an empty adapter from being read before the response lands; with
        // rows 0 the wait ends only once the adapter is empty, which is how the reload after a
        // removal is checked.
        await(() -> count(request) > 0 && list.getAdapter() != null && list.getAdapter().getCount() == rows);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < rows; i++) {
            // A null convertView makes the adapter inflate a fresh row each time, so every row is
            // read in full whether or not it is on screen.
            sb.append(texts(list.getAdapter().getView(i, null, list))).append('\n');
        }
        return sb.toString();
    }

    @Test
    public void favoritesOpenTheDetailAndReloadOnReturn() {
        login();
        ActivityController<MyFavoriteActivity> controller = Robolectric.buildActivity(MyFavoriteActivity.class).setup();
        MyFavoriteActivity activity = controller.get();
        assertTrue(rows(activity, "GET /api/MyFavorite/1", 1).contains("外滩快充站"));
        ((ListView) activity.findViewById(R.id.list_view)).performItemClick(null, 0, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChargeStoreDetailActivity.class.getName(), intent.getComponent().getClassName());

        // Removing the favourite straight through the API means the next load of the list must
        // come back with no rows.
        RequestHandler.getApi().RemoveFavorite(1, 3).toBlocking().first();
        // Going through restart is what makes the screen load again; the wait for a second GET
        // proves the reload, and rows with 0 then checks the list emptied.
        controller.pause().stop().restart().start().resume();
        await(() -> count("GET /api/MyFavorite/1") == 2);
        rows(activity, "GET /api/MyFavorite/1", 0);
    }

    @Test
    public void reservationsChargeOrdersAndMessagesShowTheServersRows() {
        login();
        // The end is 1800 seconds after the start, a half-hour slot, and both instants appear
        // formatted in the expected reservation row.
        RequestHandler.getApi().CreateReserve(1, new CreateReserveRequest(2, 1700000000L, 1700001800L))
                .toBlocking().first();
        assertEquals("南京东路慢充站|桩号：|1002|上海市黄浦区南京东路300号|预约开始时间：" + time(1700000000L)
                        + "|预约结束时间：" + time(1700001800L) + "|\n",
                rows(Robolectric.buildActivity(MyReservationActivity.class).setup().get(), "GET /api/GetMyReserve/1", 1));
        assertEquals(time(1700003600L) + "|已完成|南京东路慢充站|上海市黄浦区南京东路300号|桩号：|1002|时长：|01小时30分00秒|"
                        + "电量（度）：|10.50|金额：12.00|\n",
                rows(Robolectric.buildActivity(MyChargeOrderActivity.class).setup().get(), "GET /api/GetMyCharges/1", 1));
        assertEquals(time(1700086400L) + "|充值优惠|本周充值满100元送10元。|\n" + time(1700000000L)
                        + "|欢迎使用|注册成功，欢迎使用充电服务。|\n",
                rows(Robolectric.buildActivity(MessageActivity.class).setup().get(), "GET /api/GetMyMessages/1", 2));
    }
}
