/*
 * Binds a ChooseReserveDialogFragment to its dialog layout. Two text views are assigned to fields,
 * and three clickable views get listeners that all call the target's single onClick, which tells
 * them apart by view id. The clickable views are kept in the InnerUnbinder so that unbind can
 * remove their listeners, and unbind may run only once.
 */
package com.quamero.charge.ui.fragment.charge.reserve;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.quamero.charge.R;

public class ChooseReserveDialogFragment$$ViewBinder<T extends ChooseReserveDialogFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_tip_start_time, "field 'mTvStartTime'");
    target.mTvStartTime = finder.castView(view, R.id.tv_tip_start_time, "field 'mTvStartTime'");
    view = finder.findRequiredView(source, R.id.tv_tip_end_time, "field 'mTvEndTime'");
    target.mTvEndTime = finder.castView(view, R.id.tv_tip_end_time, "field 'mTvEndTime'");
    view = finder.findRequiredView(source, R.id.tv_choose_start_time, "method 'onClick'");
    // Kept only so unbind can detach the listener; the target has no field for this view.
    unbinder.chooseStartTimeView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread runs the
    // reset it posts after the first click, so a fast double tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_choose_end_time, "method 'onClick'");
    unbinder.chooseEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    unbinder.confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ChooseReserveDialogFragment> implements Unbinder {
    private T target;

    View chooseStartTimeView;
    View chooseEndTimeView;
    View confirmView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Once unbind has run, target is null, so a second call throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTvStartTime = null;
      target.mTvEndTime = null;

      // Removing the listeners drops their references to target, so these views no longer call
      // into the fragment after unbind.
      chooseStartTimeView.setOnClickListener(null);
      chooseEndTimeView.setOnClickListener(null);
      confirmView.setOnClickListener(null);
    }
  }
}
