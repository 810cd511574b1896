/*
 * Reads the file path of every image in the shared external media store, newest first, into one
 * list that both the grid adapter and the click handler index by position. Each cell loads its
 * thumbnail from the file with Glide. A tap wraps the chosen path in a one-element list, sets it
 * as the result and closes the screen.
 */
package com.quamero.charge.ui.activity.common;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.quamero.charge.R;
import com.quamero.charge.ui.activity.base.BaseActivity;
import com.quamero.charge.ui.adapter.base.MyBaseAdapter;
import com.quamero.charge.ui.widget.common.HeaderLayout;
import com.quamero.charge.ui.widget.recycler.ViewHolder;

import java.io.File;
import java.util.ArrayList;

/**
 * Shows the device's images, newest first; a tap returns that image's file path as the only
 * entry of the {@code picker_result} string list.
 */
public class PhotoPickerActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_picker);
        HeaderLayout header = (HeaderLayout) findViewById(R.id.common_actionbar);
        header.title(R.string.title_photo_picker);
        header.autoCancel(this);

        // Final so the anonymous adapter and listener can read it. The adapter holds this same
        // list by reference, so a grid position always matches a path here.
        final ArrayList<String> paths = new ArrayList<>();
        // Only the DATA column is requested, so column 0 of each row is the image's file path.
        // With no selection every image is returned, and DATE_ADDED DESC puts the newest first.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves paths empty and the grid blank instead of failing.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
            // Closed once every row is copied, because the list keeps plain strings and needs
            // nothing more from the cursor.
            cursor.close();
        }

        GridView grid = (GridView) findViewById(R.id.grid_view);
        grid.setAdapter(new MyBaseAdapter<String>(this, paths) {
            @Override
            public int getItemResource(int position) {
                return R.layout.grid_item_photo;
            }

            @Override
            public View getItemView(int position, View convertView, ViewHolder holder) {
                ImageView image = holder.getView(R.id.iv_photo);
                // Loads straight from the file path and crops to fill the cell.
                Glide.with(PhotoPickerActivity.this).load(new File(getItem(position))).centerCrop().into(image);
                // The base adapter has already inflated or recycled convertView, so it is returned
                // unchanged once the image is bound.
                return convertView;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArrayList<String> result = new ArrayList<>();
                result.add(paths.get(position));
                // The caller reads the path from the picker_result list. RESULT_OK is set only on
                // a tap, so leaving with back gives the default cancelled result.
                setResult(RESULT_OK, new Intent().putStringArrayListExtra("picker_result", result));
                finish();
            }
        });
    }
}
