/*
 * Shows the charger detail popup for a tapped pile and dims the activity window while it is open.
 * The popup is built on first use and reused afterwards. Dismissing it restores full window
 * opacity. Clicks on its three areas are mapped by view id to one of three IChargerPopListener
 * callbacks. Each callback receives the pile from the latest onPileClick.
 */
package com.quamero.charge.ui.widget.pupop.helper;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.quamero.charge.R;
import com.quamero.charge.data.model.charge.ElectricPile;
import com.quamero.charge.ui.widget.pupop.ChargerDetailPopupWindow;
import com.quamero.charge.util.global.LogUtil;

public class ChargerDetailHelper implements View.OnClickListener {

    private Activity mActivity;
    private ChargerDetailPopupWindow mWindow;
    private IChargerPopListener mListener;
    private ElectricPile mElectricPile;

    public ChargerDetailHelper(Activity activity, IChargerPopListener listener) {
        mActivity = activity;
        mListener = listener;
    }

    /**
     * A null pile is stored but opens no popup.
     */
    public void onPileClick(ElectricPile electricPile) {
        mElectricPile = electricPile;
        if (electricPile != null) {
            showPopWindow();
        }
    }

    private void showPopWindow() {
        // The dismiss listener is registered only once, at creation, and undoes the dimming
        // applied after each show.
        if (mWindow == null) {
            mWindow = new ChargerDetailPopupWindow(mActivity, this);
            mWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    backgroundAlpha(1);
                }
            });
        }
        mWindow.setElectricPile(mElectricPile);
        // The decor view supplies the window token. The popup sits at the bottom, horizontally
        // centred.
        mWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        backgroundAlpha(0.3f);
    }

    @Override
    public void onClick(View v) {
        // By this point the popup has already dismissed itself, so returning early only skips the
        // callback.
        if (mListener == null) {
            LogUtil.d("charger detail helper, listener is null.");
            return;
        }

        // These ids are the three views wired in ChargerDetailPopupWindow. Any other id is
        // ignored.
        switch (v.getId()) {
            case R.id.ll_benth_delookmap:
                mListener.createReserve(mElectricPile);
                break;
            case R.id.ll_benth_destartnavigation:
                mListener.navigateToCharger(mElectricPile);
                break;
            case R.id.rl_charge_all_info:
                mListener.openElectricPile(mElectricPile);
                break;
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    private void backgroundAlpha(float bgAlpha) {
        // The attributes must be set back on the window for the new alpha to take effect.
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        mActivity.getWindow().setAttributes(lp);
    }

    public interface IChargerPopListener {

        void createReserve(ElectricPile electricPile);
        void openElectricPile(ElectricPile electricPile);
        void navigateToCharger(ElectricPile electricPile);
    }
}
