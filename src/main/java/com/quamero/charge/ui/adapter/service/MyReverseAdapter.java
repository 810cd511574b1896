/*
 * Fills one row of the reservation history layout for each reservation. The row shows labelled
 * start and end times, the station name, the pile number and the address. getItemView delegates to
 * bindData with the base adapter's item and holder, then returns the given view unchanged.
 */
package com.quamero.charge.ui.adapter.service;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quamero.charge.R;
import com.quamero.charge.data.model.charge.MyResverse;
import com.quamero.charge.ui.adapter.base.MyBaseAdapter;
import com.quamero.charge.ui.widget.recycler.ViewHolder;
import com.quamero.charge.util.ui.FormatUtil;

import java.util.List;

public class MyReverseAdapter extends MyBaseAdapter<MyResverse> {

    public MyReverseAdapter(Context context, List<MyResverse> data) {
        super(context, data);
    }

    @Override
    public int getItemResource(int position) {
        return R.layout.item_history_order;
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {
        bindData(getItem(position), holder);
        return convertView;
    }

    private void bindData(MyResverse item, ViewHolder holder) {
        TextView tvStartTime = holder.getView(R.id.tv_order_start_time);
        // Both times are multiplied by 1000 as long values before formatting, so 1600000000
        // becomes 1600000000000. The label text is put in front of the formatted value.
        tvStartTime.setText("预约开始时间：" + FormatUtil.formatTime(item.getStartTime() * 1000L));

        TextView tvEndTime = holder.getView(R.id.tv_order_end_time);
        tvEndTime.setText("预约结束时间：" + FormatUtil.formatTime(item.getEndTime() * 1000L));

        TextView tvPileName = holder.getView(R.id.tv_order_station);
        tvPileName.setText(item.getEPName());

        TextView tvPileNo = holder.getView(R.id.tv_order_pile);
        tvPileNo.setText(item.getEPNo());

        TextView tvAddress = holder.getView(R.id.tv_order_address);
        tvAddress.setText(item.getEPAddress());
    }
}
