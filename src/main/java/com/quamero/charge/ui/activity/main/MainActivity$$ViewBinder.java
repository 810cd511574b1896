/*
 * Collects MainActivity's three tab buttons into mTabs in home, service, mine order, each required
 * to exist in the layout. No listeners are set here because the activity attaches its own in
 * initTabClickEvent. Unbinding therefore only nulls the list and rejects a second call.
 */
package com.quamero.charge.ui.activity.main;

import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.quamero.charge.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // List order fixes each button's index as used by mTabs.get(mIndex).
    target.mTabs = Utils.listOf(
        finder.<Button>findRequiredView(source, R.id.btn_tab_home, "field 'mTabs'"), 
        finder.<Button>findRequiredView(source, R.id.btn_tab_service, "field 'mTabs'"), 
        finder.<Button>findRequiredView(source, R.id.btn_tab_mine, "field 'mTabs'"));
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MainActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTabs = null;
    }
  }
}
