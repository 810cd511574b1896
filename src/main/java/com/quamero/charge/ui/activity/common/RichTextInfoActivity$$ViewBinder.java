/*
 * Binds the header and text container of RichTextInfoActivity by resource id; findRequiredView
 * fails if either is absent from the layout. No listeners are attached, so unbinding only nulls
 * the two fields. A second unbind throws because the target reference is cleared after the first.
 */
package com.quamero.charge.ui.activity.common;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.quamero.charge.R;
import com.quamero.charge.ui.widget.common.HeaderLayout;

public class RichTextInfoActivity$$ViewBinder<T extends RichTextInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.common_actionbar, "field 'mHeader'");
    target.mHeader = finder.castView(view, R.id.common_actionbar, "field 'mHeader'");
    view = finder.findRequiredView(source, R.id.group_text_container, "field 'mLLContainer'");
    target.mLLContainer = finder.castView(view, R.id.group_text_container, "field 'mLLContainer'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends RichTextInfoActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, which is what lets this check reject repeats.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mHeader = null;
      target.mLLContainer = null;
    }
  }
}
