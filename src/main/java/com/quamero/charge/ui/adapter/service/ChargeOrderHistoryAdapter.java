/*
 * Binds each charge order in the list to one row of the charge history layout. Each row shows the
 * start time, amount, station name, address, pole number, duration, energy and status. getItemView
 * fills the holder that the base adapter supplies and returns the given view.
 */
package com.quamero.charge.ui.adapter.service;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quamero.charge.R;
import com.quamero.charge.data.model.charge.MyChargeOrder;
import com.quamero.charge.ui.adapter.base.MyBaseAdapter;
import com.quamero.charge.ui.widget.recycler.ViewHolder;
import com.quamero.charge.util.ui.FormatUtil;

import java.util.List;

/**
 * 充电记录适配器
 */
public class ChargeOrderHistoryAdapter extends MyBaseAdapter<MyChargeOrder> {
    public ChargeOrderHistoryAdapter(Context context, List<MyChargeOrder> data) {
        super(context, data);
    }

    @Override
    public int getItemResource(int position) {
        return R.layout.item_charge_history;
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {
        bindData(getItem(position), holder);
        return convertView;
    }

    private void bindData(MyChargeOrder item, ViewHolder holder) {
        TextView time = holder.getView(R.id.tv_charge_calander);
        // The stored start time is multiplied by 1000 as a long before formatting, so 1600000000
        // becomes 1600000000000 without int overflow.
        time.setText(FormatUtil.formatTime(item.getStartTime() * 1000L));

        TextView tvAmount = holder.getView(R.id.tv_charge_money);
        tvAmount.setText("金额：" + FormatUtil.getFormatAmountStr(item.getAmount()));

        TextView tvArea = holder.getView(R.id.tv_charge_area);
        tvArea.setText(item.getEPName());

        TextView tvAddress = holder.getView(R.id.tv_charge_address);
        tvAddress.setText(item.getEPAddress());

        TextView tvPileNo = holder.getView(R.id.tv_charge_number);
        // Concatenating with "" always passes text, so a numeric pole number is never read by
        // setText(int) as a string resource id.
        tvPileNo.setText(item.getPoleNO() + "");

        TextView tvDuration = holder.getView(R.id.tv_charge_time);
        tvDuration.setText(FormatUtil.secToTime(item.getDuration()));

        TextView tvEnergy = holder.getView(R.id.tv_charge_electric);
        // Energy is divided by 100.0 before formatting, so a stored 1234 is shown as 12.34.
        tvEnergy.setText(FormatUtil.getFormatAmountStr((float) (item.getEnergy() / 100.0)));
        
        TextView tvStatus = holder.getView(R.id.tv_status);
        tvStatus.setText(item.getStatusName());
    }
}
