/*
 * Exercises the two feedback screens end to end against the stub server. The plain feedback screen
 * enables its commit button once text is typed, then sends the user's id and text. The help center
 * gathers an issue type and a pile from picker screens started for result, a photo from the album
 * flow and the advice text, then sends them together. Each submission is checked by reading what
 * the stub server stored. A blank submission with no photo is checked to send no request at all.
 */
package com.quamero.charge.ui.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.model.LatLng;
import com.quamero.charge.AppTestCase;
import com.quamero.charge.R;
import com.quamero.charge.data.model.charge.ElectricPile;
import com.quamero.charge.util.manager.AppManager;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stub.server.ChargeServer;

public class FeedbackActivitiesTest extends AppTestCase {

    @SuppressWarnings("unchecked")
    private List<JSONObject> feedback() throws Exception {
        // Reads the stub server's private mFeedback list by reflection. The tests make a single
        // submission each, so they read it at index 0.
        Field field = ChargeServer.class.getDeclaredField("mFeedback");
        field.setAccessible(true);
        return (List<JSONObject>) field.get(server);
    }

    /** Clicks a row of the help center, runs the screen it opens and hands its result back. */
    private void pick(Activity help, int row, Class<? extends Activity> screen, Pick pick) {
        help.findViewById(row).performClick();
        idle();
        // The row must start its screen for a result. The recorded intent is used both to build
        // the picker and to deliver the picker's result back.
        IntentForResult started = shadowOf(help).getNextStartedActivityForResult();
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        // Built from the very intent the help center sent, so the picker sees the same extras.
        Activity picker = Robolectric.buildActivity(screen, started.intent).setup().get();
        pick.on(picker);
        // The pick action must have ended the picker. Its result code and data are then handed to
        // the help center the way onActivityResult would receive them.
        assertTrue(picker.isFinishing());
        shadowOf(help).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /**
     * An action run against the built picker screen; the tests pass lambdas that pick a row.
     */
    private interface Pick {
        void on(Activity picker);
    }

    /**
     * Writes a 40x30 PNG into the cache dir and opens the add-photo dialog. It then answers the
     * album request with that file's path in the picker_result extra. It returns only once the
     * delete icon is visible, which is the sign that the photo was taken in.
     */
    private void addPhoto(HelpCenterActivity help) throws Exception {
        File file = new File(help.getCacheDir(), "issue.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        help.findViewById(R.id.iv_add_pic).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        IntentForResult album = shadowOf(help).getNextStartedActivityForResult();
        shadowOf(help).receiveResult(album.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("picker_result", new ArrayList<>(Collections.singletonList(file.getPath()))));
        View delete = help.findViewById(R.id.iv_delete_pic);
        await(() -> delete.getVisibility() == View.VISIBLE);
    }

    @Test
    public void feedbackCommitsTheTextOfTheUser() throws Exception {
        login();
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        View commit = activity.findViewById(R.id.tv_commit);
        // Commit stays disabled while the content is empty and becomes enabled as soon as text is
        // set.
        assertFalse(commit.isEnabled());
        ((EditText) activity.findViewById(R.id.edt_content)).setText("希望增加夜间电价提醒");
        assertTrue(commit.isEnabled());
        commit.performClick();
        settle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // UID 1 is the logged-in user as the stub server records it, and Description holds the
        // typed text unchanged.
        assertEquals(1, feedback().get(0).getIntValue("UID"));
        assertEquals("希望增加夜间电价提醒", feedback().get(0).getString("Description"));
    }

    @Test
    public void helpCenterSendsIssueTypePileAndPhoto() throws Exception {
        login();
        AppManager.getInst().setCurrentLatLng(new LatLng(31.2304, 121.4737));
        HelpCenterActivity help = Robolectric.buildActivity(HelpCenterActivity.class).setup().get();

        pick(help, R.id.rl_select_issue_type, SelectIssueTypeActivity.class, picker -> {
            ExpandableListView list = picker.findViewById(R.id.expandable_list_view);
            // The adapter can still be null right after setup, so the test waits for it. Both
            // issue groups start expanded.
            await(() -> list.getExpandableListAdapter() != null);
            assertEquals(2, list.getExpandableListAdapter().getGroupCount());
            assertTrue(list.isGroupExpanded(0) && list.isGroupExpanded(1));
            // Group 1, child 0 is the issue type that the tv_issue check below expects.
            list.getExpandableListAdapter().getChildView(1, 0, true, null, list).performClick();
        });
        assertEquals("充值未到账", ((TextView) help.findViewById(R.id.tv_issue)).getText().toString());

        // One-element array so the lambda can pass the first pile's name out to the assertions.
        String[] name = new String[1];
        pick(help, R.id.rl_select_pile_name, SelectPileNameActivity.class, picker -> {
            ListView list = picker.findViewById(R.id.list_view);
            await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
            name[0] = ((ElectricPile) list.getAdapter().getItem(0)).getName();
            // Clicking position 0 picks the same pile whose name was just read.
            list.performItemClick(null, 0, 0);
        });
        assertEquals(name[0], ((TextView) help.findViewById(R.id.tv_pile)).getText().toString());

        addPhoto(help);
        ((EditText) help.findViewById(R.id.et_advice)).setText("充值后余额未变");
        help.findViewById(R.id.bt_submit_issue).performClick();
        settle();
        assertTrue(help.isFinishing());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JSONObject sent = feedback().get(0);
        assertEquals("充值未到账", sent.getString("QuestionType"));
        assertEquals(name[0], sent.getString("ElectricPileName"));
        assertEquals(1, sent.getIntValue("UID"));
        // The photo goes out as Base64 text. Decoding it to a non-empty byte array shows the
        // picked image was sent.
        assertTrue(Base64.decode(sent.getString("Photo"), Base64.DEFAULT).length > 0);
    }

    @Test
    public void helpCenterSendsNothingWithBlankTextAndNoPhoto() throws Exception {
        login();
        HelpCenterActivity help = Robolectric.buildActivity(HelpCenterActivity.class).setup().get();
        addPhoto(help);
        // Deleting the photo hides the delete icon again, so the submit below has no photo.
        help.findViewById(R.id.iv_delete_pic).performClick();
        idle();
        assertEquals(View.GONE, help.findViewById(R.id.iv_delete_pic).getVisibility());
        ((EditText) help.findViewById(R.id.et_advice)).setText("   ");
        help.findViewById(R.id.bt_submit_issue).performClick();
        settle();
        assertFalse(help.isFinishing());
        assertEquals(Collections.emptyList(), server.requests());
    }
}
