/*
 * Connects SettingsActivity's header field and four tappable views to views found in the given
 * source. Each of the logout, change-password, about and car-brand views gets a debouncing click
 * listener that passes the clicked view to the activity's onClick. That lets the activity tell the
 * four apart by id. The views are stored in the unbinder so their listeners can be removed later,
 * and unbinding may happen only once.
 */
package com.quamero.charge.ui.activity.settings;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.quamero.charge.R;
import com.quamero.charge.ui.widget.common.HeaderLayout;

public class SettingsActivity$$ViewBinder<T extends com.quamero.charge.ui.activity.settings.SettingsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.common_actionbar, "field 'mHeaderLayout'");
    target.mHeaderLayout = finder.castView(view, R.id.common_actionbar, "field 'mHeaderLayout'");
    // Only a listener is attached here; the activity has no field for this view, so the unbinder's
    // reference is the only one kept.
    view = finder.findRequiredView(source, R.id.tv_logout, "method 'onClick'");
    unbinder.logoutView = view;
    // The debouncing listener drops rapid repeated taps, so one tap does not start two screens or
    // log out twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view itself is passed on, so SettingsActivity.onClick must switch on its id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nav_change_password, "method 'onClick'");
    unbinder.changePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nav_about, "method 'onClick'");
    unbinder.aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nav_brand_car, "method 'onClick'");
    unbinder.brandCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The caller keeps this unbinder to release the listeners when the activity is done.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.quamero.charge.ui.activity.settings.SettingsActivity> implements Unbinder {
    private T target;

    View logoutView;

    View changePasswordView;

    View aboutView;

    View brandCarView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Calling unbind twice throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only mHeaderLayout is a field on the target; the clickable views are released by removing
     * their listeners.
     */
    protected void unbind(T target) {
      target.mHeaderLayout = null;
      logoutView.setOnClickListener(null);
      changePasswordView.setOnClickListener(null);
      aboutView.setOnClickListener(null);
      brandCarView.setOnClickListener(null);
    }
  }
}
