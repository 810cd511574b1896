/*
 * Assigns SelectIssueTypeActivity's header and expandable list from source by id, and nulls both
 * on unbind. No click handlers are bound here; item taps reach the activity through its adapter
 * instead.
 */
package com.quamero.charge.ui.activity.settings;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.quamero.charge.R;
import com.quamero.charge.ui.widget.common.HeaderLayout;

public class SelectIssueTypeActivity$$ViewBinder<T extends SelectIssueTypeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.common_actionbar, "field 'mHeaderLayout'");
    target.mHeaderLayout = finder.castView(view, R.id.common_actionbar, "field 'mHeaderLayout'");
    view = finder.findRequiredView(source, R.id.expandable_list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.expandable_list_view, "field 'mListView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SelectIssueTypeActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Throws on a second call, since target is nulled after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Protected so a subclass binder can extend it to clear more fields.
     */
    protected void unbind(T target) {
      target.mHeaderLayout = null;
      target.mListView = null;
    }
  }
}
