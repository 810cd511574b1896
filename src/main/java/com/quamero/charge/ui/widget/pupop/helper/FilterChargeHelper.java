/*
 * Opens the charger-type filter popup and turns the tapped option into a TYPE_ constant for the
 * listener. The popup is created on the first showPopupWindow call and reused afterwards. Its item
 * clicks go through mOnItemClickListener, which maps view ids to types.
 */
package com.quamero.charge.ui.widget.pupop.helper;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.quamero.charge.R;
import com.quamero.charge.ui.widget.pupop.FilterChargePopupWindow;

public class FilterChargeHelper {

    /**
     * Filter codes passed to onFilterTypeSelected.
     */
    public final static int TYPE_ALL = 0;
    public final static int TYPE_FAST = 1;
    public final static int TYPE_SLOW = 2;

    private Activity mActivity;
    private FilterChargePopupWindow mPopWindow;
    private IFilterChargeListener mListener;

    public FilterChargeHelper(Activity activity, IFilterChargeListener listener) {
        mActivity = activity;
        mListener = listener;
    }

    public void showPopupWindow(View parent) {
        if (mPopWindow == null) {
            // The field initializer has already run during construction, so the item listener is
            // non-null here despite being declared below.
            mPopWindow = new FilterChargePopupWindow(mActivity, mOnItemClickListener);
        }
        // parent only supplies the window token. Placement is bottom, horizontally centred.
        mPopWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private View.OnClickListener mOnItemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // An unrecognised id falls back to TYPE_ALL.
            int type = FilterChargeHelper.TYPE_ALL;
            switch (v.getId()) {
                case R.id.tv_type_all:
                    type = FilterChargeHelper.TYPE_ALL;
                    break;
                case R.id.tv_type_fast:
                    type = FilterChargeHelper.TYPE_FAST;
                    break;
                case R.id.tv_type_slow:
                    type = FilterChargeHelper.TYPE_SLOW;
                    break;
            }
            // Without a listener the click still dismisses the popup but reports nothing.
            if (mListener != null) {
                mListener.onFilterTypeSelected(type);
            }
        }
    };

    public interface IFilterChargeListener {
        void onFilterTypeSelected(int type);
    }
}
