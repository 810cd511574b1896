/*
 * Binds ServiceFragment's two required views, the content frame and the header bar, into the
 * fragment's fields, and returns an unbinder that nulls them once; a second unbind call throws
 * IllegalStateException.
 */
package com.quamero.charge.ui.fragment.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.quamero.charge.R;

public class ServiceFragment$$ViewBinder<T extends com.quamero.charge.ui.fragment.main.ServiceFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Both views must exist in the layout, or the lookup fails with the quoted description.
    view = finder.findRequiredView(source, R.id.fl_content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.fl_content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.common_actionbar, "field 'mHeader'");
    target.mHeader = finder.castView(view, R.id.common_actionbar, "field 'mHeader'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.quamero.charge.ui.fragment.main.ServiceFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is cleared after the first unbind, which is what makes a second call fail here.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(this.target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.mContent = null;
      target.mHeader = null;
    }
  }
}
