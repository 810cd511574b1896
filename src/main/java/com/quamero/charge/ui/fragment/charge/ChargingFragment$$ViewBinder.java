/*
 * Connects a ChargingFragment to its layout. bind finds the amount, duration, energy, state and
 * stop-charge text views by id, assigns them to the fragment's fields, and sends debounced clicks
 * on the stop-charge view to onStopChargeClick. The returned InnerUnbinder remembers that view so
 * that unbind can detach its listener and null every field, and a second unbind throws.
 */
package com.quamero.charge.ui.fragment.charge;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.quamero.charge.R;

// Generated code from Butter Knife. Do not modify!
public class ChargingFragment$$ViewBinder<T extends com.quamero.charge.ui.fragment.charge.ChargingFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder exists before any lookup so that the click view can be stored on it when its
    // listener is set.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'mTvAmount'");
    target.mTvAmount = finder.castView(view, R.id.tv_amount, "field 'mTvAmount'");
    view = finder.findRequiredView(source, R.id.tv_duration, "field 'mTvDuration'");
    target.mTvDuration = finder.castView(view, R.id.tv_duration, "field 'mTvDuration'");
    view = finder.findRequiredView(source, R.id.tv_energy, "field 'mTvEnergy'");
    target.mTvEnergy = finder.castView(view, R.id.tv_energy, "field 'mTvEnergy'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'mTvState'");
    target.mTvState = finder.castView(view, R.id.tv_state, "field 'mTvState'");
    view = finder.findRequiredView(source, R.id.tv_stop_charge, "field 'mTvStopCharge' and method 'onStopChargeClick'");
    target.mTvStopCharge = finder.castView(view, R.id.tv_stop_charge, "field 'mTvStopCharge'");
    // Held here because the fragment's own field is nulled during unbind.
    unbinder.stopChargeView = view;
    // Debouncing ignores further clicks until the current one has been handled, so a quick double
    // tap runs onStopChargeClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onStopChargeClick();
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return an unbinder that clears more bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.quamero.charge.ui.fragment.charge.ChargingFragment> implements Unbinder {
    private T target;

    View stopChargeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is nulled after the first unbind, so calling it again fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTvAmount = null;
      target.mTvDuration = null;
      target.mTvEnergy = null;
      target.mTvState = null;
      stopChargeView.setOnClickListener(null);
      target.mTvStopCharge = null;
    }
  }
}
