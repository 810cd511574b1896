/*
 * Connects HelpCenterActivity's layout to its fields and click handlers, and later undoes that.
 * bind looks up each id in source, casts the view and assigns it to the target's field. For
 * clickable views it attaches a DebouncingOnClickListener that forwards the tap to the matching
 * handler, and records the view in an InnerUnbinder. unbind then clears those listeners and nulls
 * the fields, and it can run only once.
 */
package com.quamero.charge.ui.activity.settings;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.quamero.charge.R;
import com.quamero.charge.ui.widget.common.HeaderLayout;

public class HelpCenterActivity$$ViewBinder<T extends HelpCenterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so each clickable view can be recorded on it as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field or method that needs this id, for use in error
    // messages.
    view = finder.findRequiredView(source, R.id.common_actionbar, "field 'mHeaderLayout'");
    target.mHeaderLayout = finder.castView(view, R.id.common_actionbar, "field 'mHeaderLayout'");
    view = finder.findRequiredView(source, R.id.iv_add_pic, "field 'mImvPic' and method 'onAddPicClick'");
    target.mImvPic = finder.castView(view, R.id.iv_add_pic, "field 'mImvPic'");
    // Kept so unbind can remove the listener after the field itself has been nulled.
    unbinder.addPicView = view;
    // Debouncing stops a quick double tap from firing the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onAddPicClick();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_delete_pic, "field 'mImvDel' and method 'onDelPicClick'");
    target.mImvDel = finder.castView(view, R.id.iv_delete_pic, "field 'mImvDel'");
    unbinder.deletePicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onDelPicClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_issue, "field 'mTvIssue'");
    target.mTvIssue = finder.castView(view, R.id.tv_issue, "field 'mTvIssue'");
    view = finder.findRequiredView(source, R.id.tv_pile, "field 'mTvPile'");
    target.mTvPile = finder.castView(view, R.id.tv_pile, "field 'mTvPile'");
    view = finder.findRequiredView(source, R.id.et_advice, "field 'mEdtContent'");
    target.mEdtContent = finder.castView(view, R.id.et_advice, "field 'mEdtContent'");
    // This row has a click handler but no field, so the unbinder's reference is the only hold on
    // it.
    view = finder.findRequiredView(source, R.id.rl_select_issue_type, "method 'onIssueTypeClick'");
    unbinder.issueTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onIssueTypeClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_select_pile_name, "method 'onPileNameClick'");
    unbinder.pileNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onPileNameClick();
      }
    });
    view = finder.findRequiredView(source, R.id.bt_submit_issue, "method 'onCommitClick'");
    unbinder.submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Passes the clicked view through because onCommitClick takes it as a parameter.
        target.onCommitClick(view);
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the clickable views between bind and unbind.
   */
  protected static class InnerUnbinder<T extends HelpCenterActivity> implements Unbinder {
    private T target;

    View addPicView;

    View deletePicView;

    View issueTypeView;

    View pileNameView;

    View submitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, since target is nulled after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mHeaderLayout = null;

      // Removing each listener drops its reference to the target, so taps after unbind call
      // nothing.
      addPicView.setOnClickListener(null);
      target.mImvPic = null;

      deletePicView.setOnClickListener(null);
      target.mImvDel = null;

      target.mTvIssue = null;
      target.mTvPile = null;
      target.mEdtContent = null;

      issueTypeView.setOnClickListener(null);
      pileNameView.setOnClickListener(null);
      submitView.setOnClickListener(null);
    }
  }
}
