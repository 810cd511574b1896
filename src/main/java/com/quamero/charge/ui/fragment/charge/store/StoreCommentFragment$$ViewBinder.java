/*
 * Wires the comment screen's list view and comment input to fields of the fragment by resource id,
 * then returns an unbinder that clears both fields again. bind must run before the fragment
 * touches either field, and unbind may be called only once.
 */
package com.quamero.charge.ui.fragment.charge.store;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.quamero.charge.R;

public class StoreCommentFragment$$ViewBinder<T extends StoreCommentFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.main_sample_lv, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.main_sample_lv, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.et_comment, "field 'mEdtComment'");
    target.mEdtComment = finder.castView(view, R.id.et_comment, "field 'mEdtComment'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends StoreCommentFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call fails here, because target is set to null right after the first call
      // clears the fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mListView = null;
      target.mEdtComment = null;
    }
  }
}
