/*
 * Tests PersonalDetailActivity against the local server with a logged-in user. It covers changing
 * the nickname through ModifyInfoActivity, replacing the avatar from the album and from the
 * camera, opening the car-brand screen, and the row shown for a car set without a brand. Each
 * upload is followed by a user refresh that Robolectric only records. refreshAfterUpload runs
 * GlobalService for that refresh and waits for the stored user to change. A second test checks
 * that the screen closes when nobody is logged in.
 */
package com.quamero.charge.ui.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.quamero.charge.AppTestCase;
import com.quamero.charge.R;
import com.quamero.charge.app.service.GlobalService;
import com.quamero.charge.data.model.account.UserBean;
import com.quamero.charge.ui.activity.common.PhotoPickerActivity;
import com.quamero.charge.ui.photo.picker.utils.FileUtil;
import com.quamero.charge.ui.activity.settings.CarBrandActivity;
import com.quamero.charge.ui.activity.settings.ModifyInfoActivity;
import com.quamero.charge.ui.widget.common.HeaderLayout;
import com.quamero.charge.ui.widget.preference.AbsItemView;
import com.quamero.charge.util.manager.AccountManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class PersonalDetailActivityTest extends AppTestCase {

    private static String summary(Activity activity, int id) {
        // Reads an AbsItemView row's summary text through its mTvSummary field.
        return ((AbsItemView) activity.findViewById(id)).mTvSummary.getText().toString();
    }

    /** Waits for the upload's user refresh, runs it (Robolectric only records it) and waits for the refreshed user. */
    private void refreshAfterUpload(int uploads, Callable<Boolean> refreshed) {
        // Waits until the upload count reaches the expected total and a service start has been
        // recorded, so the refresh is not looked for too early.
        await(() -> count("POST /api/UpdateUserInfo") == uploads
                && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        Intent intent;
        // Runs every recorded start as GlobalService, whatever its action.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            Robolectric.buildService(GlobalService.class, intent).create().startCommand(0, 1);
        }
        await(refreshed);
    }

    @Test
    public void nicknameAndAvatarUploadAndRedraw() throws Exception {
        login();
        PersonalDetailActivity activity = Robolectric.buildActivity(PersonalDetailActivity.class).setup().get();
        // Lets posted work fill the rows before they are read.
        idle();
        assertEquals("Tester", summary(activity, R.id.view_nick_name));
        // The car row joins brand and set name with a hyphen.
        assertEquals("比亚迪-秦EV", summary(activity, R.id.view_car_brand));

        activity.findViewById(R.id.view_nick_name).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        ModifyInfoActivity modify = Robolectric.buildActivity(ModifyInfoActivity.class, intent).setup().get();
        HeaderLayout header = modify.findViewById(R.id.common_actionbar);
        assertTrue(texts(header).contains("修改昵称"));
        EditText content = modify.findViewById(R.id.edt_content);
        assertEquals("Tester", content.getHint().toString());
        // The confirm button is found by its text among the header's TextViews.
        TextView confirm = views(header, TextView.class).stream().filter(t -> "确定".contentEquals(t.getText())).findFirst().get();
        content.setText("Tester");
        // The current nickname keeps confirm disabled; only a different name enables it.
        assertFalse(confirm.isEnabled());
        content.setText("Neo");
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        assertTrue(modify.isFinishing());
        // Hands the child's result back by hand, since Robolectric only records the started
        // activity.
        shadowOf(activity).receiveResult(intent, shadowOf(modify).getResultCode(), shadowOf(modify).getResultIntent());
        // The row shows the new name straight after the result, before the test waits on the
        // upload.
        assertEquals("Neo", summary(activity, R.id.view_nick_name));
        refreshAfterUpload(1, () -> "Neo".equals(AccountManager.getInst().getUser().getNickName()));

        // Avatar from the album: the picture's bytes go up as Base64 and become the new head image.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // Writes a 300x200 PNG to the cache dir, to be returned as the picked picture.
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        activity.findViewById(R.id.rl_change_avatar).performClick();
        idle();
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The dialog offers two sources: item 1 leads to the album picker and item 0 to the
        // camera.
        assertEquals(2, choices.getCount());
        choices.performItemClick(null, 1, 1);
        idle();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PhotoPickerActivity.class.getName(), pick.getComponent().getClassName());
        // The picker's result carries the file path under picker_result, as a one-element list.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                "picker_result", new ArrayList<>(Collections.singletonList(picture.getPath()))));
        // Second upload: done once the refreshed head image path starts with avatar/1_.
        refreshAfterUpload(2, () -> AccountManager.getInst().getUser().getHeadImg().startsWith("avatar/1_"));
        // Avatar from the camera: it writes through the app's FileProvider, and its picture goes up too.
        activity.findViewById(R.id.rl_change_avatar).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        idle();
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        assertEquals("content", ((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getScheme());
        // The test writes camera_photo.jpg into the app's file dir itself, since no camera runs,
        // and then returns RESULT_OK.
        try (FileOutputStream out = new FileOutputStream(new File(FileUtil.getFileDir(activity), "camera_photo.jpg"))) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The current user object is kept so its replacement can be detected; the camera picture's
        // name is not checked.
        UserBean before = AccountManager.getInst().getUser();
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        // Third upload: done once the stored user is a different object.
        refreshAfterUpload(3, () -> AccountManager.getInst().getUser() != before);

        activity.findViewById(R.id.view_car_brand).performClick();
        assertEquals(CarBrandActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // A car set without a brand shows the set name alone.
        UserBean user = AccountManager.getInst().getUser();
        // Clearing the brand on the stored user and setting it again makes the screen redraw the
        // row.
        user.getCarSet().setCarBrand(null);
        AccountManager.getInst().setUser(user);
        idle();
        assertEquals("秦EV", summary(activity, R.id.view_car_brand));
        // The car-brand step sent no further upload after the three made above.
        assertEquals(3, count("POST /api/UpdateUserInfo"));
    }

    @Test
    public void closesWithoutUser() {
        // With no login, the activity finishes during setup.
        assertTrue(Robolectric.buildActivity(PersonalDetailActivity.class).setup().get().isFinishing());
    }
}
