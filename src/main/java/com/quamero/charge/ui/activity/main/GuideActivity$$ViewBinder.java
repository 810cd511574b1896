/*
 * Binds GuideActivity's pager, indicator row and two buttons by resource id, and sends clicks on
 * both buttons to the activity's single onClick, which tells them apart by view id. Each button
 * view is stored in the unbinder so unbind can remove its click listener before the fields are
 * cleared. Calling unbind twice throws.
 */
package com.quamero.charge.ui.activity.main;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.quamero.charge.R;

public class GuideActivity$$ViewBinder<T extends GuideActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.ll_group_indicator, "field 'mGroupIndicator'");
    target.mGroupIndicator = finder.castView(view, R.id.ll_group_indicator, "field 'mGroupIndicator'");
    view = finder.findRequiredView(source, R.id.tv_register, "field 'mTvRegister' and method 'onClick'");
    target.mTvRegister = finder.castView(view, R.id.tv_register, "field 'mTvRegister'");
    unbinder.tvRegisterView = view;
    // DebouncingOnClickListener passes a click to doClick and ignores further clicks until its
    // reset has run on the main thread, so a fast double tap starts the screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onClick can switch on its id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login, "field 'mTvLogin' and method 'onClick'");
    target.mTvLogin = finder.castView(view, R.id.tv_login, "field 'mTvLogin'");
    unbinder.tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends GuideActivity> implements Unbinder {
    private T target;

    /**
     * Kept for unbind, which must detach listeners from these views even after the target's fields
     * are nulled.
     */
    View tvRegisterView;
    View tvLoginView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mViewPager = null;
      target.mGroupIndicator = null;
      // The listener is removed before the field is cleared, so a late click cannot reach an
      // unbound activity.
      tvRegisterView.setOnClickListener(null);
      target.mTvRegister = null;
      tvLoginView.setOnClickListener(null);
      target.mTvLogin = null;
    }
  }
}
