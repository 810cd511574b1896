/*
 * Finds child views of one row view by id and caches them in a SparseArray, so repeated lookups
 * skip findViewById.
 */
package com.quamero.charge.ui.widget.recycler;

import android.util.SparseArray;
import android.view.View;

/**
 * 列表项的 ViewHolder：按 id 查找并缓存子 View
 */
public class ViewHolder {

    private View mConvertView;
    private SparseArray<View> mViews = new SparseArray<>();

    public ViewHolder(View convertView) {
        mConvertView = convertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        // A null result is cached as well but still reads back as null, so a missing id is
        // searched again on every call.
        View view = mViews.get(id);
        if (view == null) {
            view = mConvertView.findViewById(id);
            mViews.put(id, view);
        }
        return (T) view;
    }
}
