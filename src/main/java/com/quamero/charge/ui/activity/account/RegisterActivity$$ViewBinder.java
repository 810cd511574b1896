/*
 * Wires a RegisterActivity to its layout. bind looks up each required view by id, casts it into
 * the matching field, and attaches debounced click listeners that call onRegisterClick and
 * onGetCodeClick. The two clickable views are kept in an InnerUnbinder so that unbind can detach
 * their listeners and then null every bound field. The description strings passed to Finder name
 * the field and method involved, for use in lookup errors.
 */
package com.quamero.charge.ui.activity.account;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.quamero.charge.R;
import com.quamero.charge.ui.widget.common.HeaderLayout;
import com.quamero.charge.ui.widget.common.VerificationButton;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity>
  implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be stored in it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails instead of returning null when the id is absent from the layout, so
    // every field is set once bind returns.
    view = finder.findRequiredView(source, R.id.common_actionbar, "field 'mHeader'");
    target.mHeader = finder.castView(view, R.id.common_actionbar, "field 'mHeader'");
    view = finder.findRequiredView(source, R.id.cbx_agreement, "field 'mCheckBox'");
    target.mCheckBox = finder.castView(view, R.id.cbx_agreement, "field 'mCheckBox'");
    view = finder.findRequiredView(source, R.id.edt_phone_number, "field 'mEdtPhone'");
    target.mEdtPhone = finder.castView(view, R.id.edt_phone_number, "field 'mEdtPhone'");
    view = finder.findRequiredView(source, R.id.edt_password, "field 'mEdtPassword'");
    target.mEdtPassword = finder.castView(view, R.id.edt_password, "field 'mEdtPassword'");
    view = finder.findRequiredView(source, R.id.edt_code, "field 'mEdtCode'");
    target.mEdtCode = finder.castView(view, R.id.edt_code, "field 'mEdtCode'");
    view = finder.findRequiredView(source, R.id.tv_register, "field 'mTvRegister' and method 'onRegisterClick'");
    target.mTvRegister = finder.castView(view, R.id.tv_register, "field 'mTvRegister'");
    // The view is kept here so unbind can clear its listener without going through
    // target.mTvRegister.
    unbinder.registerView = view;
    // A debouncing listener ignores a click that follows too closely on one already being handled,
    // so a double tap does not fire two register requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'onGetCodeClick'");
    target.mTvGetCode = finder.castView(view, R.id.tv_get_code, "field 'mTvGetCode'");
    unbinder.getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetCodeClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * A protected factory lets a subclass binder supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound activity plus the views whose click listeners must be removed on unbind.
   */
  protected static class InnerUnbinder<T extends RegisterActivity> implements Unbinder {
    private T target;

    View registerView;

    View getCodeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding is one-shot, because target is nulled just below and a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are cleared through the stored views rather than the target fields, then the
     * fields are nulled so the activity no longer holds its views.
     */
    protected void unbind(T target) {
      target.mHeader = null;
      target.mCheckBox = null;
      target.mEdtPhone = null;
      target.mEdtPassword = null;
      target.mEdtCode = null;
      registerView.setOnClickListener(null);
      target.mTvRegister = null;
      getCodeView.setOnClickListener(null);
      target.mTvGetCode = null;
    }
  }
}
