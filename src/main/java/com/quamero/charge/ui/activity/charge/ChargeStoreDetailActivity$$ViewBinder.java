/*
 * Binds the four layout views of ChargeStoreDetailActivity to its fields and returns an Unbinder
 * that clears them. bind finds each id with findRequiredView and casts it with castView, passing
 * the field name for error messages; unbinding is allowed only once.
 */
package com.quamero.charge.ui.activity.charge;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.quamero.charge.R;

public class ChargeStoreDetailActivity$$ViewBinder<T extends com.quamero.charge.ui.activity.charge.ChargeStoreDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so that it holds the target before any field is set.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.common_actionbar, "field 'mHeaderLayout'");
    target.mHeaderLayout = finder.castView(view, R.id.common_actionbar, "field 'mHeaderLayout'");
    view = finder.findRequiredView(source, R.id.tab_LinearLayout, "field 'mLinearLayout'");
    target.mLinearLayout = finder.castView(view, R.id.tab_LinearLayout, "field 'mLinearLayout'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
    target.mIndicator = finder.castView(view, R.id.indicator, "field 'mIndicator'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    return unbinder;
  }

  /**
   * Protected factory; a subclass binder can override it to return an extended InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.quamero.charge.ui.activity.charge.ChargeStoreDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target becomes null after the first unbind, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only the fields are nulled; bind attached no listeners, so nothing else needs undoing.
     */
    protected void unbind(T target) {
      target.mHeaderLayout = null;
      target.mLinearLayout = null;
      target.mIndicator = null;
      target.mViewPager = null;
    }
  }
}
