/*
 * Tests the service tab of the main activity. Its child fragment in fl_content switches between a
 * login prompt, a QR scanner and a charging page, and tests wait on that child's type. The
 * scanner's camera is read from CameraManager by reflection and fed synthetic NV21 frames. Picked
 * photos are first written through the MediaStore, then chosen in PhotoPickerActivity. Charging
 * status polling is counted by request path while the main looper clock is advanced by hand. Each
 * test keeps its activity controller so the after hook can take the activity down.
 */
package com.quamero.charge.ui.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.SurfaceView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.quamero.charge.AppTestCase;
import com.quamero.charge.R;
import com.quamero.charge.data.event.ChargeStateChangeEvent;
import com.quamero.charge.ui.activity.account.LoginActivity;
import com.quamero.charge.ui.activity.common.PhotoPickerActivity;
import com.quamero.charge.ui.activity.main.MainActivity;
import com.quamero.charge.ui.fragment.charge.CaptureFragment;
import com.quamero.charge.ui.fragment.charge.ChargingFragment;
import com.quamero.charge.ui.fragment.charge.UnLoginFragment;
import com.quamero.charge.util.network.RequestHandler;
import com.quamero.charge.util.qrcode.camera.CameraManager;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The service tab: login gate, QR scan by camera and by photo, charging and stopping. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ServiceTabTest extends AppTestCase {

    private static final int W = 640, H = 480; // the shadowed camera's preview size

    /**
     * Kept so tests can drive lifecycle steps and closeMain can destroy the activity.
     */
    private ActivityController<MainActivity> mController;
    private MainActivity mMain;

    @After
    public void closeMain() {
        idle(); // lets ButterKnife's debouncer take clicks again
        if (mController != null) {
            // Takes the activity down in lifecycle order, so each test ends with it destroyed.
            mController.pause().stop().destroy();
        }
    }

    @Test
    public void loggedOutShowsUnLoginUntilLogin() {
        openServiceTab();
        // The child fragment is swapped after the click, so tests poll its type instead of reading
        // it once.
        await(() -> child() instanceof UnLoginFragment);
        child().getView().findViewById(R.id.tv_go_login).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(mMain).getNextStartedActivity().getComponent().getClassName());
        login();
        // After login, the test pauses and resumes the activity and expects the scanner to replace
        // the prompt.
        mController.pause().resume();
        await(() -> child() instanceof CaptureFragment);

        Fragment scanner = child(); // a charge event while the app is in the background
        // Saving state before stop matches a real move to the background, so the charge event
        // arrives while fragment state is saved. After start and resume, a new scanner instance
        // must have replaced the old one.
        mController.pause().saveInstanceState(new Bundle()).stop();
        EventBus.getDefault().post(new ChargeStateChangeEvent());
        idle();
        mController.start().resume();
        await(() -> child() != scanner && child() instanceof CaptureFragment);
    }

    @Test
    public void flashTogglesAndCameraFrameCodeConfirmedStartsCharging() throws Exception {
        Camera camera = openScanner();
        ImageView flash = child().getView().findViewById(R.id.iv_qr_capture_flash);
        flash.performClick();
        // The torch mode is read back from the shadow camera's parameters, and the flash
        // drawable's level mirrors it: 1 on, 0 off.
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
        assertEquals(1, flash.getDrawable().getLevel());
        // Lets the click debouncer reset so the second click isn't dropped.
        idle();
        flash.performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
        assertEquals(0, flash.getDrawable().getLevel());

        // The frame decodes to "abc" and a confirm dialog shows it. Confirming sends no
        // StartCharge request.
        shadowOf(camera).invokePreviewCallback(frame(qr("abc")));
        confirm(awaitDialog("abc"));
        settle();
        assertEquals(0, count("StartCharge"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); // the scanner's restart delay
        shadowOf(camera).invokePreviewCallback(frame(qr("1001")));
        confirm(awaitDialog("1001"));
        // The decoded pile number 1001 appears in the StartCharge path, and the tab moves on to
        // the charging page.
        await(() -> server.requests().contains("GET /api/StartCharge/1/1001/20"));
        await(() -> child() instanceof ChargingFragment);
    }

    @Test
    public void scannerHoldsTheCameraOnlyWhileItsTabIsShown() throws Exception {
        openScanner();
        mMain.findViewById(R.id.btn_tab_home).performClick();
        idle();
        // Leaving the tab releases the camera, so CameraManager's field reads null.
        assertNull(camera());
        mController.pause().resume(); // back from another screen while the home tab shows
        assertNull(camera());
        mMain.findViewById(R.id.btn_tab_service).performClick();
        idle();
        // Showing the tab again reopens the camera.
        assertNotNull(camera());
    }

    @Test
    public void pickedPhotoDecodesOrToastsFailure() throws Exception {
        login();
        openServiceTab();
        await(() -> child() instanceof CaptureFragment);
        // One all-white image and one carrying a code for 34, both saved where the picker can list
        // them.
        String blank = png("blank.png", null), code = png("code.png", qr("34"));
        pickPhoto(blank);
        // An image with no code only shows a failure toast, and no dialog appears.
        assertEquals("解码失败", ShadowToast.getTextOfLatestToast());
        pickPhoto(code);
        // A decoded photo leads to the same confirm dialog as a camera frame.
        awaitDialog("34");
    }

    @Test
    public void chargingShowsStatusAndStopsThenQuits() {
        login();
        // Started through the API with a blocking call, so the order number is known for counting
        // the status requests by path.
        String orderNo = RequestHandler.getApi().StartCharge(1, 1001, 20).toBlocking().first().getData();
        openServiceTab(); // asks GetLastCharge and finds the running order
        await(() -> child() instanceof ChargingFragment && stopButton().getVisibility() == View.VISIBLE);
        assertTrue(((TextView) child().getView().findViewById(R.id.tv_state)).getText().toString().startsWith("充电状态："));
        assertEquals(mMain.getString(R.string.stop_charge), stopButton().getText().toString());

        // refreshed each second while the service tab is current, and not while another is
        settle();
        // Counted after settle, so only the second advanced below can add a poll.
        long polls = count("GetChargeStatus/1/" + orderNo);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
        assertEquals(polls + 1, count("GetChargeStatus/1/" + orderNo));
        Fragment charging = child(); // its view rebuilt: still one poll a second
        // Detaching and attaching rebuilds the fragment's view. One more second must still add
        // exactly one poll, not one per view built.
        charging.getFragmentManager().beginTransaction().detach(charging).commitNow();
        charging.getFragmentManager().beginTransaction().attach(charging).commitNow();
        settle();
        polls = count("GetChargeStatus/1/" + orderNo);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
        assertEquals(polls + 1, count("GetChargeStatus/1/" + orderNo));
        // With the home tab current, three seconds pass and the count must not change.
        mMain.findViewById(R.id.btn_tab_home).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        settle();
        assertEquals(polls + 1, count("GetChargeStatus/1/" + orderNo));
        Fragment hidden = child();
        mMain.findViewById(R.id.btn_tab_service).performClick(); // asks GetLastCharge again: a new page
        await(() -> child() != hidden && child() instanceof ChargingFragment && stopButton().getVisibility() == View.VISIBLE);

        stopButton().performClick();
        AlertDialog dialog = awaitDialog(mMain.getString(R.string.stop_charge));
        confirm(dialog);
        settle(); // EndCharge handled before the next poll asks
        assertEquals(1, count("EndCharge/1/" + orderNo));
        // After one more second the button must read quit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        await(() -> mMain.getString(R.string.quit).equals(stopButton().getText().toString()));
        stopButton().performClick();
        // Tapping quit returns the tab to the scanner.
        await(() -> child() instanceof CaptureFragment);
    }

    // ---- helpers

    private void openServiceTab() {
        // setup() takes the activity through create, start and resume. The controller is kept for
        // later lifecycle steps.
        mController = Robolectric.buildActivity(MainActivity.class).setup();
        mMain = mController.get();
        // The tab click shows ServiceFragment, and idle lets its child be added.
        mMain.findViewById(R.id.btn_tab_service).performClick();
        idle();
    }

    /**
     * Finds the ServiceFragment among the activity's fragments and returns what its child manager
     * holds in fl_content. Returns null when no ServiceFragment exists yet.
     */
    private Fragment child() {
        for (Fragment f : mMain.getSupportFragmentManager().getFragments()) {
            if (f instanceof ServiceFragment) {
                return f.getChildFragmentManager().findFragmentById(R.id.fl_content);
            }
        }
        return null;
    }

    private TextView stopButton() {
        // Valid only while the child has a view containing tv_stop_charge, that is, on the
        // charging page.
        return child().getView().findViewById(R.id.tv_stop_charge);
    }

    /** Logged in on the scanner tab with its surface created (as the platform reports it). */
    private Camera openScanner() throws Exception {
        login();
        openServiceTab();
        await(() -> child() instanceof CaptureFragment);
        CaptureFragment capture = (CaptureFragment) child();
        // surfaceCreated is called by hand with the preview surface's holder. After this call the
        // camera read next is expected to be open.
        capture.surfaceCreated(((SurfaceView) capture.getView().findViewById(R.id.surface_preview)).getHolder());
        return camera();
    }

    /**
     * Reads the private mCamera of the CameraManager.get() instance by reflection. null means no
     * camera is held.
     */
    private static Camera camera() throws Exception {
        Field camera = CameraManager.class.getDeclaredField("mCamera");
        camera.setAccessible(true);
        return (Camera) camera.get(CameraManager.get());
    }

    private AlertDialog awaitDialog(String text) {
        // Waits for a showing AlertDialog whose message contains the text. Dialogs appear only
        // after decoding or after a request returns.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString().contains(text));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void confirm(AlertDialog dialog) {
        // Clicks the positive button, and the idle after it lets the dialog's handler run.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    private void pickPhoto(String path) {
        // Idle first so the debouncer accepts the photo click after earlier clicks.
        idle();
        child().getView().findViewById(R.id.iv_qr_capture_photo).performClick();
        Intent request = shadowOf(mMain).getNextStartedActivity();
        assertEquals(PhotoPickerActivity.class.getName(), request.getComponent().getClassName());
        // The picker is built from the recorded intent, and its result goes back to the main
        // activity as that request's answer.
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, request).setup().get();
        GridView grid = picker.findViewById(R.id.grid_view);
        int position = 0;
        // Linear search for the grid item equal to the saved path, which png() placed in the
        // MediaStore.
        while (!path.equals(grid.getAdapter().getItem(position))) {
            position++;
        }
        // The real item view is passed so the picker handles the click just as it would for a tap.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        assertTrue(picker.isFinishing());
        shadowOf(mMain).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    private static BitMatrix qr(String text) throws Exception {
        // A 400x400 matrix, which frame() and png() both assume.
        return new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400);
    }

    /** An NV21 preview frame: the code in the middle of a white Y plane (chroma isn't read). */
    private static byte[] frame(BitMatrix code) {
        // NV21 holds W*H luma bytes plus W*H/2 chroma bytes: 640*480*3/2 = 460800. Filling every
        // byte with 0xFF makes the Y plane white.
        byte[] data = new byte[W * H * 3 / 2];
        Arrays.fill(data, (byte) 0xFF);
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                if (code.get(x, y)) {
                    // Dark modules get luma 0, shifted 120 right and 40 down. A 400x400 code then
                    // covers x 120..519 and y 40..439, inside 640x480.
                    data[(y + 40) * W + x + 120] = 0;
                }
            }
        }
        return data;
    }

    /** Saves the image through the MediaStore, as a camera or a download would; returns its path. */
    private String png(String name, BitMatrix code) throws Exception {
        // White 400x400 canvas, the same size as the matrix from qr().
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFFFFFFFF);
        // Because the loop condition tests code != null, a null code skips all drawing and leaves
        // a blank image.
        for (int y = 0; code != null && y < 400; y++) {
            for (int x = 0; x < 400; x++) {
                if (code.get(x, y)) {
                    bitmap.setPixel(x, y, 0xFF000000);
                }
            }
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // The MediaStore insert creates a row whose DATA column holds the file path. The PNG is
        // written to that path so the photo picker can list it.
        Uri uri = mMain.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (Cursor c = mMain.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            c.moveToFirst();
            File file = new File(c.getString(0));
            // Creates the directory in case it does not exist yet in the test file system.
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return file.getPath();
        }
    }
}
