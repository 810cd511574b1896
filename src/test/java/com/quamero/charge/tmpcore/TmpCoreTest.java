package com.quamero.charge.tmpcore;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.baidu.mapapi.model.LatLng;
import com.quamero.charge.util.map.LocationUtil;
import com.quamero.charge.util.ui.AvatarPhotoHelper;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TmpCoreTest {
    byte[] got;
    @Test
    public void camera() throws Exception {
        System.out.println("SAME=" + LocationUtil.getDistance(new LatLng(31.2304, 121.4737), new LatLng(31.2304, 121.4737)));
        Activity activity = Robolectric.buildActivity(android.support.v7.app.AppCompatActivity.class).setup().get();
        AvatarPhotoHelper h = new AvatarPhotoHelper(activity, new AvatarPhotoHelper.IPickPhotoListener() {
            public void onPickResponse(byte[] b) { got = b; }
        });
        h.showChooseAvatarDialog(activity.findViewById(android.R.id.content));
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        d.getListView().performItemClick(null, 0, 0);
        Intent i = shadowOf(activity).getNextStartedActivityForResult().intent;
        System.out.println("INTENT=" + i);
        Uri out = i.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap bmp = Bitmap.createBitmap(3000, 2000, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(Color.RED);
        FileOutputStream fo = new FileOutputStream(new File(out.getPath()));
        bmp.compress(Bitmap.CompressFormat.JPEG, 90, fo); fo.close();
        h.onActivityResult(0x4001, Activity.RESULT_OK, null);
        assertNotNull(got);
        Bitmap back = android.graphics.BitmapFactory.decodeByteArray(got, 0, got.length);
        System.out.println("BYTES=" + got.length + " size=" + back.getWidth() + "x" + back.getHeight());
    }
}
