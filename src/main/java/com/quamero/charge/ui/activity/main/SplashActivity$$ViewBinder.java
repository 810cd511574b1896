/*
 * Binds SplashActivity's skip text, tip text and ad image from a source view through a Finder.
 * Both the skip text and the ad image get click listeners that forward to onSkipClick. The two
 * views given listeners are stored in the returned InnerUnbinder, which later detaches the
 * listeners and clears the activity's three fields. An unbinder works only once, and a second
 * unbind throws.
 */
package com.quamero.charge.ui.activity.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.quamero.charge.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string is used in the error message if the required view is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.tv_skip, "field 'mTvSkip' and method 'onSkipClick'");
    target.mTvSkip = finder.castView(view, R.id.tv_skip, "field 'mTvSkip'");
    unbinder.tvSkipView = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not
    // start two navigations.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipClick(p0);
      }
    });
    // The tip text has no listener, so the unbinder does not keep its view.
    view = finder.findRequiredView(source, R.id.tv_tip_ad, "field 'mTvTip'");
    target.mTvTip = finder.castView(view, R.id.tv_tip_ad, "field 'mTvTip'");
    view = finder.findRequiredView(source, R.id.imv_ad, "field 'mImvAd' and method 'onSkipClick'");
    target.mImvAd = finder.castView(view, R.id.imv_ad, "field 'mImvAd'");
    unbinder.imvAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the views that received listeners, so unbinding can undo both the field
   * assignments and the click wiring.
   */
  protected static class InnerUnbinder<T extends SplashActivity> implements Unbinder {
    private T target;

    View tvSkipView;

    View imvAdView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a repeat call throws instead of touching views
      // that were released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the listeners before the fields, so the views no longer point back into the activity.
     */
    protected void unbind(T target) {
      tvSkipView.setOnClickListener(null);
      target.mTvSkip = null;
      target.mTvTip = null;
      imvAdView.setOnClickListener(null);
      target.mImvAd = null;
    }
  }
}
