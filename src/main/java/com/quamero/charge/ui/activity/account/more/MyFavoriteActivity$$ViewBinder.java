/*
 * Binds MyFavoriteActivity's header and list view and sets an item click listener on the list that
 * forwards the tapped position to onItemClick. The list view is stored in InnerUnbinder, so unbind
 * can remove that listener before nulling both fields.
 */
package com.quamero.charge.ui.activity.account.more;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.quamero.charge.R;
import com.quamero.charge.ui.widget.common.HeaderLayout;

public class MyFavoriteActivity$$ViewBinder<T extends MyFavoriteActivity>
  implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.common_actionbar, "field 'mHeader'");
    target.mHeader = finder.castView(view, R.id.common_actionbar, "field 'mHeader'");
    // The description names both the field and the item-click method bound to this id, for
    // Finder's error message.
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView' and method 'onItemClick'");
    target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
    // Kept so unbind can later clear the item click listener on this exact view.
    unbinder.listView = view;
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
          // Only the position p2 is forwarded, and the clicked row view p1 and row id p3 are
          // dropped.
          target.onItemClick(p2);
        }
      });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MyFavoriteActivity> implements Unbinder {
    private T target;

    View listView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // One-shot: a second unbind throws because target was cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * The stored view is typed as View, so the cast back to AdapterView is needed to clear its
     * item click listener.
     */
    protected void unbind(T target) {
      target.mHeader = null;
      ((AdapterView<?>) listView).setOnItemClickListener(null);
      target.mListView = null;
    }
  }
}
