/*
 * Lets the user pick an image either with the camera or with the in-app picker, each started for
 * result under its own request code. onActivityResult finds the file path, shrinks the image with
 * BitmapUtil, compresses it as JPEG at quality 80 and passes the bytes to the listener. Nothing is
 * delivered when no path comes back, and a failed decode shows a toast instead.
 */
package com.quamero.charge.util.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.quamero.charge.ui.activity.common.PhotoPickerActivity;
import com.quamero.charge.ui.photo.picker.utils.FileUtil;
import com.quamero.charge.util.global.BitmapUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;

/**
 * 选图片：拍照或从相册选，缩小后以 JPEG 字节交给 IPickPhotoListener。
 * 宿主界面需把 onActivityResult 转给本类。
 */
public class AvatarPhotoHelper {

    /**
     * Two distinct codes let onActivityResult tell a camera result from a picker result; the host
     * must forward the results for both.
     */
    private static final int REQUEST_CODE_CAMERA = 0x4001;
    private static final int REQUEST_CODE_ALBUM = 0x4002;

    private Activity mActivity;

    private IPickPhotoListener mListener;

    /**
     * 拍照的输出文件
     */
    private File mCameraFile;

    public AvatarPhotoHelper(Activity activity, IPickPhotoListener listener) {
        mActivity = activity;
        mListener = listener;
        // One fixed file name, so each new photo replaces the one before it.
        mCameraFile = new File(FileUtil.getFileDir(activity), "camera_photo.jpg");
    }

    /**
     * 弹出“拍照 / 从相册选择”
     *
     * @param anchor 发起选择的界面视图
     */
    public void showChooseAvatarDialog(View anchor) {
        // The anchor only supplies the dialog's context; item 0 opens the camera and any other
        // item opens the picker.
        new AlertDialog.Builder(anchor.getContext())
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (0 == which) {
                            takePhoto();
                        } else {
                            mActivity.startActivityForResult(new Intent(mActivity, PhotoPickerActivity.class), REQUEST_CODE_ALBUM);
                        }
                    }
                }).show();
    }

    private void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The authority must match a FileProvider declared in the manifest, or getUriForFile
        // throws IllegalArgumentException.
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".fileprovider", mCameraFile));
        // Lets the camera app write the photo to that content URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            mActivity.startActivityForResult(intent, REQUEST_CODE_CAMERA);
        } catch (Exception e) {
            ToastUtil.show("无法打开相机");
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        String path = null;
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK) {
            path = mCameraFile.getAbsolutePath();
        } else if (requestCode == REQUEST_CODE_ALBUM && data != null) {
            ArrayList<String> list = data.getStringArrayListExtra("picker_result");
            if (list != null && !list.isEmpty()) {
                path = list.get(0);
            }
        }
        if (path == null) {
            return;
        }
        // Decoding and compression both run on the calling thread.
        Bitmap bitmap = BitmapUtil.getResizeBitmap(path);
        if (bitmap == null) {
            ToastUtil.show("图片读取失败");
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        mListener.onPickResponse(out.toByteArray());
    }

    public interface IPickPhotoListener {
        void onPickResponse(byte[] bytes);
    }
}
