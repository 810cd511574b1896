/*
 * Lists the user's messages, filling each row of the message layout with the title, the content
 * and a formatted creation time.
 */
package com.quamero.charge.ui.adapter.settings;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quamero.charge.R;
import com.quamero.charge.data.model.more.MyMessage;
import com.quamero.charge.ui.adapter.base.MyBaseAdapter;
import com.quamero.charge.ui.widget.recycler.ViewHolder;
import com.quamero.charge.util.ui.FormatUtil;

import java.util.List;

/**
 * 我的消息列表
 */
public class MyMessageAdapter extends MyBaseAdapter<MyMessage> {
    public MyMessageAdapter(Context context, List<MyMessage> data) {
        super(context, data);
    }

    @Override
    public int getItemResource(int position) {
        return R.layout.list_item_my_message;
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {
        // Only binds into the holder that the base adapter supplies; the given view is returned
        // unchanged.
        bindData(getItem(position), holder);
        return convertView;
    }

    private void bindData(MyMessage item, ViewHolder holder) {
        TextView tvTitle = holder.getView(R.id.tv_title);
        tvTitle.setText(item.getTitle());

        TextView tvSummary = holder.getView(R.id.tv_summary);
        tvSummary.setText(item.getContent());

        TextView tvTime = holder.getView(R.id.tv_time);
        tvTime.setText(FormatUtil.formatTime(item.getCreateTime() * 1000));
    }
}
