/*
 * Connects SelectPileNameActivity's header and list fields to views found in the given source and
 * routes list item taps to its onItemClick. bind fails through findRequiredView if either view is
 * missing from the layout. It returns an unbinder that later removes the listener and clears the
 * fields, and that unbinder may be used only once.
 */
package com.quamero.charge.ui.activity.settings;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.quamero.charge.R;
import com.quamero.charge.ui.widget.common.HeaderLayout;

public class SelectPileNameActivity$$ViewBinder<T extends com.quamero.charge.ui.activity.settings.SelectPileNameActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.common_actionbar, "field 'mHeaderLayout'");
    target.mHeaderLayout = finder.castView(view, R.id.common_actionbar, "field 'mHeaderLayout'");
    // One lookup serves both the mListView field and the item-click listener.
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView' and method 'onItemClick'");
    target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
    // Kept so unbind can detach the listener even after the target's field is nulled.
    unbinder.listView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position is forwarded; the parent, row view and id are dropped.
        target.onItemClick(p2);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.quamero.charge.ui.activity.settings.SelectPileNameActivity> implements Unbinder {
    private T target;

    View listView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mHeaderLayout = null;
      ((AdapterView<?>) listView).setOnItemClickListener(null);
      target.mListView = null;
    }
  }
}
