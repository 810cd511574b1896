/*
 * A full-width bottom popup offering three charger-type filter choices. Tapping a choice dismisses
 * the popup and forwards the clicked view to the given listener. A touch listener on the content
 * view dismisses the popup when a finger lifts above the panel. Touches there are not handled by
 * the option views, so they reach it.
 */
package com.quamero.charge.ui.widget.pupop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quamero.charge.R;

public class FilterChargePopupWindow extends PopupWindow {

    private View mContentView;

    public FilterChargePopupWindow(Context context, View.OnClickListener itemListener) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContentView = inflater.inflate(R.layout.dialog_filter_charge_type, null);

        TextView tvTypeAll = (TextView) mContentView.findViewById(R.id.tv_type_all);
        TextView tvTypeFast = (TextView) mContentView.findViewById(R.id.tv_type_fast);
        TextView tvTypeSlow = (TextView) mContentView.findViewById(R.id.tv_type_slow);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // itemListener is captured from the constructor parameter, so it can never be
                // replaced later.
                if (itemListener != null) {
                    itemListener.onClick(v);
                }
            }
        };

        tvTypeAll.setOnClickListener(listener);
        tvTypeFast.setOnClickListener(listener);
        tvTypeSlow.setOnClickListener(listener);

        //设置popupWindow界面
        setContentView(mContentView);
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
        setBackgroundDrawable(dw);
        // Runs only for touches that no child view consumed, such as taps on the area around the
        // panel.
        mContentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // getTop is relative to pop_layout's parent while getY is relative to the content
                // view. They line up when that parent is the content view.
                int panelTop = mContentView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                // Example: with panelTop 400, lifting at y=250 dismisses the popup, while lifting
                // at y=500 leaves it open.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < panelTop) {
                        dismiss();
                    }
                }
                // Consuming ACTION_DOWN is what makes the later ACTION_UP arrive here.
                return true;
            }
        });
    }
}
