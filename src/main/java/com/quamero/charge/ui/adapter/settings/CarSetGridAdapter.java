/*
 * Shows the car sets of one brand as a grid of tag items and highlights the one whose id equals
 * the shared current selection. The selection itself lives in the listener from CarBrandAdapter.
 * This adapter only remembers the last view it highlighted, so that it can clear that view on the
 * next tap.
 */
package com.quamero.charge.ui.adapter.settings;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quamero.charge.R;
import com.quamero.charge.data.model.more.CarSetBean;
import com.quamero.charge.ui.adapter.base.MyBaseAdapter;
import com.quamero.charge.ui.widget.recycler.ViewHolder;

import java.util.List;

/**
 * 车型
 */
public class CarSetGridAdapter extends MyBaseAdapter<CarSetBean> {
    /**
     * Held per adapter instance, so it only covers highlights made in this grid since the grid was
     * built.
     */
    private View mLastSelectView;
    private CarBrandAdapter.ISelectCarListener mSelectListener;

    private View.OnClickListener mOnItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Read before the new id is reported, so the check compares against the previous
            // selection. For example, if the selection is 5 and set 7 is tapped, the last view is
            // cleared, 7 is reported and the tapped view is highlighted. Tapping 5 again leaves
            // the last view as it is.
            int old = mSelectListener.getCurrentSelect();
            CarSetBean bean = (CarSetBean) view.getTag(R.id.tag_bean);
            // The old view is only cleared when the clicked bean's id differs from the current
            // selection and a previous view exists.
            if (mLastSelectView != null && old >= 0 && bean != null && bean.getID() != old) {
                mLastSelectView.setSelected(false);
            }
            mSelectListener.onCarSetIdSelect(bean.getID());
            view.setSelected(true);
            mLastSelectView = view;
        }
    };

    public CarSetGridAdapter(Context context, List<CarSetBean> data, CarBrandAdapter.ISelectCarListener listener) {
        super(context, data);
        mSelectListener = listener;
    }

    @Override
    public int getItemResource(int position) {
        return R.layout.grid_item_tag;
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {
        TextView tvName = holder.getView(R.id.tv_name);
        tvName.setText(getItem(position).getSetName());
        tvName.setOnClickListener(mOnItemClickListener);
        tvName.setTag(R.id.tag_bean, getItem(position));
        // The selected state is recomputed on every bind, so a reused view never keeps a highlight
        // from another item.
        tvName.setSelected(getItem(position).getID() == mSelectListener.getCurrentSelect());
        return convertView;
    }
}
