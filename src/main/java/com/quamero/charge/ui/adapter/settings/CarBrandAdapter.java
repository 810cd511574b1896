/*
 * Drives a two-level expandable list of car brands: each brand is a group row with its name and
 * logo. Each brand that has car sets gets exactly one child row, which holds a grid of all those
 * sets. The adapter keeps the one selected car set id in mCurrentSelect and shares it with every
 * grid through mSelectCarListener. A tap in any brand's grid therefore updates the same value,
 * which is forwarded to the callback passed to the constructor.
 */
package com.quamero.charge.ui.adapter.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quamero.charge.R;
import com.quamero.charge.data.model.more.CarBrand;
import com.quamero.charge.data.model.more.CarSetBean;
import com.quamero.charge.ui.widget.recycler.ViewHolder;
import com.quamero.charge.util.global.ICommonCallBack;
import com.quamero.charge.util.network.ApiConstant;

import java.util.List;

/**
 * 车辆品牌适配器
 */
public class CarBrandAdapter extends BaseExpandableListAdapter implements ExpandableListView.OnGroupClickListener {
    private Context mContext;
    private List<CarBrand> mData;
    /**
     * Id of the selected car set across all brands. It starts at 0, the int field default, and
     * only onCarSetIdSelect changes it.
     */
    private int mCurrentSelect;
    private ICommonCallBack<Integer> mCallback;

    /**
     * Handed to every CarSetGridAdapter, so the grids read and write this adapter's selection
     * instead of keeping their own.
     */
    private ISelectCarListener mSelectCarListener = new ISelectCarListener() {
        @Override
        public int getCurrentSelect() {
            return mCurrentSelect;
        }

        @Override
        public void onCarSetIdSelect(int id) {
            mCurrentSelect = id;
            // The constructor callback hears every selection, including a tap that repeats the
            // current id.
            mCallback.call(id);
        }
    };

    public CarBrandAdapter(Context context, List<CarBrand> data, ICommonCallBack<Integer> callBack) {
        this.mContext = context;
        this.mData = data;
        mCallback = callBack;
    }

    @Override
    public int getGroupCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns 1, not the set count, when a brand has car sets, because the one child row shows
        // them all in a grid. A brand with 12 sets still reports 1 child, and null or empty sets
        // give 0.
        return mData == null ? 0 : (
              mData.get(groupPosition).getCarSets() == null ? 0 : 
              (mData.get(groupPosition).getCarSets().size() == 0 ? 0 : 1));
    }

    @Override
    public CarBrand getGroup(int groupPosition) {
        return mData == null ? null : mData.get(groupPosition);
    }

    @Override
    public List<CarSetBean> getChild(int groupPosition, int childPosition) {
        // Returns the brand's whole car set list whatever childPosition is, which is what the
        // single grid child needs.
        return mData == null ? null : (mData.get(groupPosition) == null ? null : (
               mData.get(groupPosition).getCarSets() == null ? null : 
                       mData.get(groupPosition).getCarSets()));
    }

    @Override
    public long getGroupId(int groupPosition) {
        return mData == null ? 0 : mData.get(groupPosition).getID();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Indexes the car sets by childPosition; each group has at most one child, so this is the
        // first set's id.
        return mData == null ? 0 : (mData.get(groupPosition) == null ? 0 : (
                mData.get(groupPosition).getCarSets() == null ? 0 : mData.get(groupPosition).getCarSets().get(childPosition).getID()));
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A new row gets a fresh ViewHolder, while a recycled row reuses the one stored under
        // tag_holder at the end of its previous bind.
        if (view == null){
            view = LayoutInflater.from(mContext).inflate(R.layout.list_item_car_brand, null);
            holder = new ViewHolder(view);
        } else{
            holder = (ViewHolder) view.getTag(R.id.tag_holder);
        }
        
        CarBrand brand = getGroup(groupPosition);
        TextView tvName = holder.getView(R.id.tv_name);
        tvName.setText(brand.getBrandName());

        ImageView imv = holder.getView(R.id.imv_icon);
        // The logo URL is the API_IMAGE prefix followed by the brand's logo path, and Glide loads
        // it into the icon.
        Glide.with(mContext).load(ApiConstant.API_IMAGE + brand.getLogo()).into(imv);
        view.setTag(R.id.tag_position, groupPosition);
        view.setTag(R.id.tag_holder, holder);
        view.setTag(R.id.tag_bean, getGroup(groupPosition));
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null){
            view = LayoutInflater.from(mContext).inflate(R.layout.item_tag_car_brand, null);
            holder = new ViewHolder(view);
        } else{
            holder = (ViewHolder) view.getTag(R.id.tag_holder);
        }
        GridView gridView = holder.getView(R.id.grid_view);
        // A new grid adapter is built on each bind from the full set list and the shared selection
        // listener. The grid's highlighting therefore comes from the current selection, not from
        // an earlier adapter.
        gridView.setAdapter(new CarSetGridAdapter(mContext, getChild(groupPosition, 0), mSelectCarListener));
        view.setTag(R.id.tag_position, groupPosition);
        view.setTag(R.id.tag_holder, holder);
        view.setTag(R.id.tag_bean, getGroup(groupPosition).getCarSets().get(childPosition));
        return view;
    }

    /**
     * Child rows are not selectable as list items; selection happens through clicks on the grid's
     * own item views.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }


    /**
     * Returning false lets the list run its default expand or collapse when a group is tapped.
     */
    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id) {
        return false;
    }

    public interface ISelectCarListener {
        void onCarSetIdSelect(int id);    // 汽车型号的id回传

        int getCurrentSelect();           // 获取当前选中
    }
}
