/*
 * Binds SendCodeActivity's header, get-code button and phone field by required id lookup. It
 * attaches a debounced click listener to the button that calls the no-argument onGetCodeClick. The
 * button view is stored in InnerUnbinder so unbind can remove that listener before nulling the
 * three fields. Calling unbind a second time throws, because the target reference is cleared after
 * the first call.
 */
package com.quamero.charge.ui.activity.account;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.quamero.charge.R;
import com.quamero.charge.ui.widget.common.HeaderLayout;

public class SendCodeActivity$$ViewBinder<T extends SendCodeActivity>
  implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created before any lookup so the button view can be recorded in it as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.common_actionbar, "field 'mHeader'");
    target.mHeader = finder.castView(view, R.id.common_actionbar, "field 'mHeader'");
    view = finder.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'onGetCodeClick'");
    target.mTvGetCode = finder.castView(view, R.id.tv_get_code, "field 'mTvGetCode'");
    // Stored before the listener is attached, so unbind always holds the exact view whose listener
    // it clears.
    unbinder.getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is dropped because onGetCodeClick takes no parameters.
        target.onGetCodeClick();
      }
    });
    // The phone field has no listener, so only its field needs clearing on unbind.
    view = finder.findRequiredView(source, R.id.edt_phone_number, "field 'mEdtPhone'");
    target.mEdtPhone = finder.castView(view, R.id.edt_phone_number, "field 'mEdtPhone'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SendCodeActivity> implements Unbinder {
    private T target;

    View getCodeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so any later call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mHeader = null;
      // The listener is removed through the stored view, not target.mTvGetCode, so it does not
      // matter that the field is nulled on the next line.
      getCodeView.setOnClickListener(null);
      target.mTvGetCode = null;
      target.mEdtPhone = null;
    }
  }
}
