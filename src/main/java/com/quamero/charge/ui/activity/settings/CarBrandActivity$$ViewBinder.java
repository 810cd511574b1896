/*
 * Binds the header and the ExpandableListView into CarBrandActivity and nulls them again on
 * unbind. No listeners are attached here; the activity sets the list's listeners itself once the
 * brand data arrives.
 */
package com.quamero.charge.ui.activity.settings;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.quamero.charge.R;

public class CarBrandActivity$$ViewBinder<T extends CarBrandActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // If an id is missing from the layout, findRequiredView fails with the quoted field name in
    // its message.
    view = finder.findRequiredView(source, R.id.common_actionbar, "field 'mHeaderLayout'");
    target.mHeaderLayout = finder.castView(view, R.id.common_actionbar, "field 'mHeaderLayout'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CarBrandActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The unbinder is single-use: clearing target after the first call makes any repeat throw.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only the two fields are cleared, because this binder attaches no listeners.
     */
    protected void unbind(T target) {
      target.mHeaderLayout = null;
      target.mListView = null;
    }
  }
}
