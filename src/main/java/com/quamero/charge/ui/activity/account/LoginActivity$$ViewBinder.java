/*
 * Connects LoginActivity's views to its fields and click handler: each id is looked up as
 * required, cast when the field needs a subtype, and the three clickable views get listeners that
 * forward to target.onClick, which switches on the view id. Views carrying listeners are also kept
 * in InnerUnbinder, whose unbind clears the activity's fields and removes those listeners and may
 * run only once.
 */
package com.quamero.charge.ui.activity.account;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.quamero.charge.R;
import com.quamero.charge.ui.widget.common.HeaderLayout;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.common_actionbar, "field 'mHeader'");
    target.mHeader = finder.castView(view, R.id.common_actionbar, "field 'mHeader'");
    view = finder.findRequiredView(source, R.id.edt_phone_number, "field 'mEdtPhone'");
    target.mEdtPhone = finder.castView(view, R.id.edt_phone_number, "field 'mEdtPhone'");
    view = finder.findRequiredView(source, R.id.edt_identifying_code, "field 'mEdtPsd'");
    target.mEdtPsd = finder.castView(view, R.id.edt_identifying_code, "field 'mEdtPsd'");
    // The login view is both a field and a click target; the field is a plain View so no cast is
    // needed, and its reference is kept for removing the listener later.
    view = finder.findRequiredView(source, R.id.tv_login, "field 'mTvLogin' and method 'onClick'");
    target.mTvLogin = view;
    unbinder.loginView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first is processed,
    // so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register, "method 'onClick'");
    unbinder.registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forget_password, "method 'onClick'");
    unbinder.forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Factory hook so a subclass binder can return its own InnerUnbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends LoginActivity> implements Unbinder {
    private T target;

    View registerView;

    View loginView;

    View forgetPasswordView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws instead of touching views
      // that were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Fields are nulled and listeners detached so the activity no longer holds views, or is held
     * by them, after unbinding.
     */
    protected void unbind(T target) {
      target.mHeader = null;
      target.mEdtPhone = null;
      target.mEdtPsd = null;
      loginView.setOnClickListener(null);
      target.mTvLogin = null;
      registerView.setOnClickListener(null);
      forgetPasswordView.setOnClickListener(null);
    }
  }
}
