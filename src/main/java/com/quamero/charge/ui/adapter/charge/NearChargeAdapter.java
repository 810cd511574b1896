/*
 * Turns a list of ElectricPile into rows of item_nearpile_list showing the pile's name, distance,
 * address and idle count. MyBaseAdapter handles the row layout and view holder, and getItemView
 * fills in the row for each position.
 */
package com.quamero.charge.ui.adapter.charge;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.quamero.charge.R;
import com.quamero.charge.data.model.charge.ElectricPile;
import com.quamero.charge.ui.adapter.base.MyBaseAdapter;
import com.quamero.charge.ui.widget.recycler.ViewHolder;
import com.quamero.charge.util.manager.AppManager;
import com.quamero.charge.util.map.LocationUtil;

import java.util.List;

public class NearChargeAdapter extends MyBaseAdapter<ElectricPile> {

    public NearChargeAdapter(Context context, List<ElectricPile> data) {
        super(context, data);
    }

    @Override
    public int getItemResource(int position) {
        return R.layout.item_nearpile_list;
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {
        bindData(position, convertView, holder);
        return convertView;
    }

    private void bindData(int position, final View convertView, ViewHolder holder) {
        ElectricPile pile = getItem(position);

        TextView name = holder.getView(R.id.tv_park_name);
        name.setText(pile.getName());

        TextView distance = holder.getView(R.id.tv_changepile_distance);
        // Distance is worked out when the row is drawn, from the app's current location to the
        // pile's coordinates. It follows the device's latest position rather than where it was
        // when the list loaded.
        distance.setText(LocationUtil.getDistance(AppManager.getInst().getCurrentLatLng(),
                new LatLng(pile.getLatitude(), pile.getLongitude())));

        TextView address = holder.getView(R.id.tv_park_address);
        address.setText(pile.getAddress());

        TextView tvIdle = holder.getView(R.id.tv_park_free);
        // Appending "" turns the count into text; passing a bare int to setText would be treated
        // as a string resource id.
        tvIdle.setText(pile.getIdle() + "");
    }
}
