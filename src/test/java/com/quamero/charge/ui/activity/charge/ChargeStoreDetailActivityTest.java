/*
 * Opens the charging-station detail screen from a row of the home list and checks what it fetches
 * and does: the pile's fields, the favourite toggle, the comment list and posting, and the
 * reservation dialog's time checks. Each test goes through open, which renames the picked pile to
 * local before handing it over. A name that changes on screen therefore proves the detail came
 * from the server and not from the passed object. Toasts and counts are awaited rather than read
 * at once because the responses arrive later, and server.requests() confirms which calls went out.
 */
package com.quamero.charge.ui.activity.charge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.quamero.charge.R;
import com.quamero.charge.data.model.charge.ElectricPile;
import com.quamero.charge.ui.activity.main.MainActivity;
import com.quamero.charge.ui.fragment.charge.store.StoreCommentFragment;
import com.quamero.charge.ui.fragment.main.HomeTestCase;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ChargeStoreDetailActivityTest extends HomeTestCase {

    /** Opens the detail of the home list's row, renamed locally so the fetched fields show. */
    private ChargeStoreDetailActivity open(int row) {
        login();
        MainActivity main = home();
        ElectricPile pile = (ElectricPile) list(main).getAdapter().getItem(row);
        pile.setName("local");
        // openChargeDetail only starts an intent from main; that intent is taken from the shadow
        // and used to build the detail activity, so it gets the same extras.
        ChargeStoreDetailActivity.openChargeDetail(main, pile);
        ChargeStoreDetailActivity detail = Robolectric.buildActivity(ChargeStoreDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The view check comes first because the layout may not be inflated yet; waiting until the
        // name is no longer local means the fetched pile has been bound.
        await(() -> detail.findViewById(R.id.tv_benth_name) != null
                && !"local".equals(text(detail, R.id.tv_benth_name)));
        return detail;
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void toast(String text) {
        // Polls the latest toast, since each message appears only after its request's response.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void showsTheFetchedPileAndTogglesTheFavourite() {
        ChargeStoreDetailActivity detail = open(2); // 外滩, a seeded favourite
        assertTrue(server.requests().contains("GET /api/GetElectricPileByNo/1003"));
        assertEquals("外滩快充站", text(detail, R.id.tv_benth_name));
        assertEquals("08:00-22:00", text(detail, R.id.tv_high_time1));
        assertEquals("1.60", text(detail, R.id.tv_trouch_high_price));
        assertEquals("[峰时 08:00-22:00 1.60, 谷时 22:00-08:00 0.90]", text(detail, R.id.tv_average_price));
        assertEquals("2.5元/小时", text(detail, R.id.tv_park_fees));
        assertEquals("6", text(detail, R.id.tv_usable_size));
        // Level 2 marks a favourite and level 1 a plain pile, as the clicks below show; the level
        // is set after loading, so it is awaited.
        await(() -> detail.mImvFavorite.getDrawable().getLevel() == 2);

        detail.mImvFavorite.performClick();
        // The icon level flips at once on click, before any answer; the toast and the removal
        // request are checked afterwards.
        assertEquals(1, detail.mImvFavorite.getDrawable().getLevel());
        toast("已取消收藏");
        assertTrue(server.requests().contains("GET /api/RemoveFavorite/1/3"));
        detail.mImvFavorite.performClick();
        assertEquals(2, detail.mImvFavorite.getDrawable().getLevel());
        toast("收藏成功");
    }

    @Test
    public void listsCommentsAndPostsOneAtEnter() {
        ChargeStoreDetailActivity detail = open(0); // 人民广场, one seeded comment
        ListView comments = (ListView) detail.findViewById(R.id.main_sample_lv);
        await(() -> comments.getAdapter() != null && comments.getCount() == 1);
        EditText edit = (EditText) detail.findViewById(R.id.et_comment);
        edit.setText("很好");
        // Enter in the comment field opens a confirmation dialog, and only its positive button
        // sends the comment.
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        toast("发表成功");
        await(() -> comments.getCount() == 2);

        Fragment page = null; // its view rebuilt, as when the pager swaps adapters
        // Keeps the last StoreCommentFragment found and skips every other fragment; page stays
        // null if there is none.
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            page = f instanceof StoreCommentFragment ? f : page;
        }
        // Detaching and reattaching destroys and recreates the fragment's view, so the check below
        // proves the rebuilt list is filled again with both comments rather than left empty.
        detail.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        detail.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        ListView rebuilt = (ListView) page.getView().findViewById(R.id.main_sample_lv);
        await(() -> rebuilt.getAdapter() != null && rebuilt.getCount() == 2);

        // Built with no intent, this activity has no pile; posting from it must send nothing, so
        // CreateComment stays at the single request made above.
        ChargeStoreDetailActivity noPile = Robolectric.buildActivity(ChargeStoreDetailActivity.class).setup().get();
        settle();
        EditText noPileEdit = (EditText) noPile.findViewById(R.id.et_comment);
        noPileEdit.setText("很好");
        noPileEdit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(1, count("CreateComment"));
    }

    @Test
    public void reserveRefusesAPastStartAndAnEarlyEndAndSendsAGoodPair() {
        ChargeStoreDetailActivity detail = open(0);
        detail.findViewById(R.id.tv_order_charge).performClick();
        // Lets the reservation dialog show before the latest dialog is read.
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView start = (TextView) dialog.findViewById(R.id.tv_tip_start_time);
        TextView end = (TextView) dialog.findViewById(R.id.tv_tip_end_time);
        // A start in the past is refused with a toast.
        start.setText("2000-01-01 10:00");
        end.setText("2000-01-01 11:00");
        dialog.findViewById(R.id.tv_confirm).performClick();
        toast("开始时间不能小于当前时间");
        // A future start with an end one hour earlier breaks the order rule and is refused as
        // well.
        start.setText("2100-01-01 10:00");
        end.setText("2100-01-01 09:00");
        dialog.findViewById(R.id.tv_confirm).performClick();
        toast("所选时间不符合规则");

        // Tomorrow from 10:00 to 12:00 is a valid pair; the end text ending in 12:00 shows the
        // pickers wrote the chosen hour into the field.
        pick(dialog, R.id.tv_choose_start_time, 10);
        pick(dialog, R.id.tv_choose_end_time, 12);
        assertTrue(end.getText().toString().endsWith(" 12:00"));
        dialog.findViewById(R.id.tv_confirm).performClick();
        toast("预约成功");
        assertTrue(server.requests().contains("POST /api/CreateReserve/1"));
    }

    /** Picks tomorrow at the hour through the date and time pickers. */
    private static void pick(Dialog dialog, int id, int hour) {
        // Clicking the field opens a date picker first, and confirming it opens a time picker, so
        // the latest dialog is read twice with idle in between.
        dialog.findViewById(id).performClick();
        Calendar c = Calendar.getInstance();
        // One day ahead keeps the picked time in the future whatever the current hour is.
        c.add(Calendar.DAY_OF_MONTH, 1);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Minutes are fixed at 0, so an hour of 10 gives 10:00.
        time.updateTime(hour, 0);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }
}
