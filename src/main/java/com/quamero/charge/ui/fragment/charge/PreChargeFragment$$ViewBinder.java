/*
 * Connects the three bound fields of a PreChargeFragment to views found in its inflated layout and
 * returns an Unbinder that sets them back to null. bind looks up each view by id through the
 * Finder, which fails if one is missing. It casts each view to its field's type and assigns it.
 * The returned InnerUnbinder holds the target until unbind is called once.
 */
package com.quamero.charge.ui.fragment.charge;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.quamero.charge.R;
import com.viewpagerindicator.UnderlinePageIndicator;

public class PreChargeFragment$$ViewBinder<T extends PreChargeFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tab_LinearLayout, "field 'mLinearLayout'");
    target.mLinearLayout = finder.castView(view, R.id.tab_LinearLayout, "field 'mLinearLayout'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
    target.mIndicator = finder.castView(view, R.id.indicator, "field 'mIndicator'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PreChargeFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Once unbind has run, target is null, so a second call throws: each Unbinder can be used
      // only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only the bound fields are cleared; the views themselves are left untouched.
     */
    protected void unbind(T target) {
      target.mLinearLayout = null;
      target.mIndicator = null;
      target.mViewPager = null;
    }
  }
}
