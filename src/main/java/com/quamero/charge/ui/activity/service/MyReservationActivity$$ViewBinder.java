/*
 * Fills MyReservationActivity's header and list view fields from a source view through a Finder.
 * Both ids must exist in the layout, or the lookup fails with the given description. No click
 * handlers are wired, so the unbinder only remembers its target. unbind nulls both fields and may
 * run once; a second call throws IllegalStateException.
 */
package com.quamero.charge.ui.activity.service;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.quamero.charge.R;
import com.quamero.charge.ui.widget.common.HeaderLayout;

public class MyReservationActivity$$ViewBinder<T extends MyReservationActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The message text tells which field failed if common_actionbar is missing.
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
   * Holds only the target; with no listeners bound there is nothing else to release.
   */
  protected static class InnerUnbinder<T extends MyReservationActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a double unbind: a target already cleared to null makes a repeat call
      // throw.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Releases both view references so the views are no longer held through the activity.
     */
    protected void unbind(T target) {
      target.mHeaderLayout = null;
      target.mListView = null;
    }
  }
}
