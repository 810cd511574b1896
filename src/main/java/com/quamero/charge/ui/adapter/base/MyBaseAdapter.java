/*
 * Binds a list of T to the rows of an AdapterView. On first use getView inflates a row from the
 * subclass's layout and stores a ViewHolder in the row's tag under R.id.tag_holder. On recycling
 * it pulls that holder back out before calling getItemView. Subclasses supply only the layout and
 * the binding, and setData swaps the list and redraws.
 */
package com.quamero.charge.ui.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quamero.charge.R;
import com.quamero.charge.ui.widget.recycler.ViewHolder;

import java.util.List;

/**
 * 列表适配器基类：子类给出行布局并绑定数据
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter {

    protected Context mContext;
    /**
     * Stored by reference, not copied, so changes to the caller's list appear after
     * notifyDataSetChanged.
     */
    private List<T> mData;

    public MyBaseAdapter(Context context, List<T> data) {
        mContext = context;
        mData = data;
    }

    public void setData(List<T> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view asks for no rows and getItem is never reached
        // with null.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the ID, so IDs are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated against the parent with attach set to false, so the row gets the parent's
            // layout parameters and the AdapterView adds it itself.
            convertView = LayoutInflater.from(mContext).inflate(getItemResource(position), parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(R.id.tag_holder, holder);
        } else {
            holder = (ViewHolder) convertView.getTag(R.id.tag_holder);
        }
        return getItemView(position, convertView, holder);
    }

    /**
     * Return one layout for every position: getViewTypeCount keeps its default of 1, so any
     * recycled row is reused as it is.
     */
    public abstract int getItemResource(int position);

    public abstract View getItemView(int position, View convertView, ViewHolder holder);
}
