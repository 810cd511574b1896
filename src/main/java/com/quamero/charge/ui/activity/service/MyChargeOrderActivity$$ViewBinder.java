/*
 * Assigns MyChargeOrderActivity's header and list view from a source view through a Finder. It
 * looks each one up by id as a required view. Neither view gets a listener, so the unbinder keeps
 * only the target. Unbinding clears both fields once, and a second call throws
 * IllegalStateException.
 */
package com.quamero.charge.ui.activity.service;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.quamero.charge.R;
import com.quamero.charge.ui.widget.common.HeaderLayout;

public class MyChargeOrderActivity$$ViewBinder<T extends MyChargeOrderActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description names the field in the error raised when the layout lacks the id.
    view = finder.findRequiredView(source, R.id.common_actionbar, "field 'mHeaderLayout'");
    target.mHeaderLayout = finder.castView(view, R.id.common_actionbar, "field 'mHeaderLayout'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps only the target, because no listeners were attached and so none need removing.
   */
  protected static class InnerUnbinder<T extends MyChargeOrderActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means the bindings were already cleared, so this call fails loudly.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls both fields, so the activity no longer holds the views after unbinding.
     */
    protected void unbind(T target) {
      target.mHeaderLayout = null;
      target.mListView = null;
    }
  }
}
