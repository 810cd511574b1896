/*
 * A full-width bottom popup showing one charging pile's name, address, distance and idle count.
 * Three tappable areas share one inner listener. That listener dismisses the popup and then passes
 * the click to the outer listener, which tells the areas apart by view id. Callers create the
 * window once, call setElectricPile to fill the fields for each pile, and then show it.
 */
package com.quamero.charge.ui.widget.pupop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.quamero.charge.R;
import com.quamero.charge.data.model.charge.ElectricPile;
import com.quamero.charge.util.ui.FormatUtil;

public class ChargerDetailPopupWindow extends PopupWindow {

    private TextView mTvName;
    private TextView mTvAddress;
    private TextView mTvDistance;
    private TextView mTvIdleCount;

    private View mAppointment;
    private View mNavigation;
    private View mContent;

    private ElectricPile mElectricPile;
    /**
     * Outer click receiver. It may be null, in which case taps only dismiss the popup.
     */
    private View.OnClickListener mListener;

    public ChargerDetailPopupWindow(Context context, View.OnClickListener onClickListener) {
        mListener = onClickListener;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null root the layout's own root params are ignored, so size comes from setWidth
        // and setHeight below.
        View view = inflater.inflate(R.layout.include_charger_detail, null);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first runs any dismiss listener before the click is forwarded, and
                // closes the popup even without an outer listener.
                dismiss();
                if (mListener != null) {
                    mListener.onClick(v);
                }
            }
        };

        mAppointment = view.findViewById(R.id.ll_benth_delookmap);
        mAppointment.setOnClickListener(listener);

        mNavigation = view.findViewById(R.id.ll_benth_destartnavigation);
        mNavigation.setOnClickListener(listener);

        mContent = view.findViewById(R.id.rl_charge_all_info);
        mContent.setOnClickListener(listener);

        mTvName = (TextView) view.findViewById(R.id.tv_park_name);
        mTvAddress = (TextView) view.findViewById(R.id.tv_address);
        mTvDistance = (TextView) view.findViewById(R.id.tv_distance);
        mTvIdleCount = (TextView) view.findViewById(R.id.tv_park_count);

        //设置popupWindow界面
        setContentView(view);
        //设置popupWindow宽
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置popupWindow高
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置popupWindow焦点
        setFocusable(true);
        //设置popupWindow动画
        setAnimationStyle(R.style.AnimBottom);
        //设置popupWindow背景颜色
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // ColorDrawable takes ARGB, so 0xb0000000 is black with alpha 0xb0 (176 of 255).
        setBackgroundDrawable(dw);
    }

    /**
     * Fills the text views from the pile. Each call overwrites what the previous pile showed.
     */
    public void setElectricPile(ElectricPile electricPile) {
        this.mElectricPile = electricPile;

        mTvName.setText(electricPile.getName());
        mTvAddress.setText(electricPile.getAddress());
        // The distance text is computed by FormatUtil from a LatLng built in latitude, longitude
        // order.
        mTvDistance.setText(FormatUtil.getFormatDistance(new LatLng(
                electricPile.getLatitude(), electricPile.getLongitude())));
        // Turning the idle count into text ensures the CharSequence overload of setText runs. A
        // bare int would be treated as a string resource id.
        mTvIdleCount.setText(electricPile.getIdle() + "");
    }
}
