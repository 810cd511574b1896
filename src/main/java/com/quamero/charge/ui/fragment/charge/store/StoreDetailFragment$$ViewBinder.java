/*
 * Connects seventeen text views of the store detail layout to fields of the fragment and routes
 * clicks on the navigation and reserve-charge views to its onClick. The returned unbinder keeps
 * the two clickable views so that unbind can detach their listeners, which hold the fragment,
 * while it sets every bound field to null. bind has to complete before the fragment reads any
 * field, and unbind works only once.
 */
package com.quamero.charge.ui.fragment.charge.store;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.quamero.charge.R;

public class StoreDetailFragment$$ViewBinder<T extends StoreDetailFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so the click views found below can be stored on it as they are
    // wired.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup is required, so a layout lacking any of these ids makes bind fail; the quoted
    // text names the field in that error.
    view = finder.findRequiredView(source, R.id.tv_benth_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_benth_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_benth_recent, "field 'mTvRecent'");
    target.mTvRecent = finder.castView(view, R.id.tv_benth_recent, "field 'mTvRecent'");
    view = finder.findRequiredView(source, R.id.tv_benth_deaddress, "field 'mTvAddress'");
    target.mTvAddress = finder.castView(view, R.id.tv_benth_deaddress, "field 'mTvAddress'");
    view = finder.findRequiredView(source, R.id.tv_distance_tx, "field 'mTvDistance'");
    target.mTvDistance = finder.castView(view, R.id.tv_distance_tx, "field 'mTvDistance'");
    view = finder.findRequiredView(source, R.id.tv_average_price, "field 'mTvAveragePrice'");
    target.mTvAveragePrice = finder.castView(view, R.id.tv_average_price, "field 'mTvAveragePrice'");
    // The view with id tv_park_fees fills mTvServicePrice, which the fragment sets to the per-hour
    // car fee.
    view = finder.findRequiredView(source, R.id.tv_park_fees, "field 'mTvServicePrice'");
    target.mTvServicePrice = finder.castView(view, R.id.tv_park_fees, "field 'mTvServicePrice'");
    view = finder.findRequiredView(source, R.id.tv_station, "field 'mTvStation'");
    target.mTvStation = finder.castView(view, R.id.tv_station, "field 'mTvStation'");
    view = finder.findRequiredView(source, R.id.tv_total_size, "field 'mTvTotalSize'");
    target.mTvTotalSize = finder.castView(view, R.id.tv_total_size, "field 'mTvTotalSize'");
    view = finder.findRequiredView(source, R.id.tv_oppoint_size, "field 'mTvOppointSize'");
    target.mTvOppointSize = finder.castView(view, R.id.tv_oppoint_size, "field 'mTvOppointSize'");
    view = finder.findRequiredView(source, R.id.tv_usable_size, "field 'mTvUsable'");
    target.mTvUsable = finder.castView(view, R.id.tv_usable_size, "field 'mTvUsable'");
    view = finder.findRequiredView(source, R.id.tv_quick_remind, "field 'mTvQuickRemind'");
    target.mTvQuickRemind = finder.castView(view, R.id.tv_quick_remind, "field 'mTvQuickRemind'");
    view = finder.findRequiredView(source, R.id.tv_high_time1, "field 'mTvHighTime1'");
    target.mTvHighTime1 = finder.castView(view, R.id.tv_high_time1, "field 'mTvHighTime1'");
    view = finder.findRequiredView(source, R.id.tv_mid_time1, "field 'mTvMiddleTime1'");
    target.mTvMiddleTime1 = finder.castView(view, R.id.tv_mid_time1, "field 'mTvMiddleTime1'");
    view = finder.findRequiredView(source, R.id.tv_low_time1, "field 'mTvLowTime1'");
    target.mTvLowTime1 = finder.castView(view, R.id.tv_low_time1, "field 'mTvLowTime1'");
    view = finder.findRequiredView(source, R.id.tv_trouch_high_price, "field 'mTvHighPrice'");
    target.mTvHighPrice = finder.castView(view, R.id.tv_trouch_high_price, "field 'mTvHighPrice'");
    view = finder.findRequiredView(source, R.id.tv_trouch_mid_price, "field 'mTvMidPrice'");
    target.mTvMidPrice = finder.castView(view, R.id.tv_trouch_mid_price, "field 'mTvMidPrice'");
    view = finder.findRequiredView(source, R.id.tv_trouch_low_price, "field 'mTvLowPrice'");
    target.mTvLowPrice = finder.castView(view, R.id.tv_trouch_low_price, "field 'mTvLowPrice'");
    view = finder.findRequiredView(source, R.id.tv_navigation, "method 'onClick'");
    // Kept only so unbind can clear this view's listener; the view is not stored on the fragment.
    unbinder.navigationView = view;
    // The debouncing listener drops a further click that arrives before the previous one has been
    // handled, then passes the clicked view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same wiring as navigation; onClick tells the two apart by view id.
    view = finder.findRequiredView(source, R.id.tv_order_charge, "method 'onClick'");
    unbinder.orderChargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the fragment until unbind so the fields can be cleared, plus the two views whose
   * listeners must be removed.
   */
  protected static class InnerUnbinder<T extends StoreDetailFragment> implements Unbinder {
    private T target;

    View navigationView;

    View orderChargeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is set to null after the first call, a repeated unbind throws here instead
      // of clearing the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTvName = null;
      target.mTvRecent = null;
      target.mTvAddress = null;
      target.mTvDistance = null;
      target.mTvAveragePrice = null;
      target.mTvServicePrice = null;
      target.mTvStation = null;
      target.mTvTotalSize = null;
      target.mTvOppointSize = null;
      target.mTvUsable = null;
      target.mTvQuickRemind = null;
      target.mTvHighTime1 = null;
      target.mTvMiddleTime1 = null;
      target.mTvLowTime1 = null;
      target.mTvHighPrice = null;
      target.mTvMidPrice = null;
      target.mTvLowPrice = null;

      // Removing the listeners drops the views' references to the fragment, which the click
      // callbacks in bind captured.
      navigationView.setOnClickListener(null);
      orderChargeView.setOnClickListener(null);
    }
  }
}
