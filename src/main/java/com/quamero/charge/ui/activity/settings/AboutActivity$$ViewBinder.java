/*
 * Connects AboutActivity's annotated fields and handlers to the inflated layout. bind looks up
 * each id, stores the cast view on the target where a field exists, and attaches listeners that
 * forward to onClick, onLongClick or onRichTextClick. InnerUnbinder keeps every view that got a
 * listener, so unbind can later detach those listeners and null the target's fields. Unbinding
 * works once; a second call throws.
 */
package com.quamero.charge.ui.activity.settings;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.quamero.charge.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted text names the
    // field or method in the error. castView does the same check for the view's type.
    view = finder.findRequiredView(source, R.id.common_actionbar, "field 'mHeaderLayout'");
    target.mHeaderLayout = finder.castView(view, R.id.common_actionbar, "field 'mHeaderLayout'");
    view = finder.findRequiredView(source, R.id.tv_version, "field 'mTvVersion'");
    target.mTvVersion = finder.castView(view, R.id.tv_version, "field 'mTvVersion'");
    view = finder.findRequiredView(source, R.id.nav_phone, "field 'mAbsPhone', method 'onClick', and method 'onLongClick'");
    target.mAbsPhone = finder.castView(view, R.id.nav_phone, "field 'mAbsPhone'");
    // The view is kept on the unbinder because unbind must detach its listeners after the target
    // field has been nulled.
    unbinder.phoneView = view;
    // DebouncingOnClickListener drops clicks that arrive in rapid succession, so one tap starts at
    // most one action, such as a single FeedbackActivity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The target's boolean is returned unchanged. When it is true, the long press is consumed and
    // Android does not also fire the click.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override public boolean onLongClick(View p0) {
        return target.onLongClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nav_qq, "field 'mAbsQQ', method 'onClick', and method 'onLongClick'");
    target.mAbsQQ = finder.castView(view, R.id.nav_qq, "field 'mAbsQQ'");
    unbinder.qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override public boolean onLongClick(View p0) {
        return target.onLongClick(p0);
      }
    });
    // This row has no field on the target. The unbinder's reference is the only way to reach it
    // later.
    view = finder.findRequiredView(source, R.id.nav_feedback, "method 'onClick'");
    unbinder.feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nav_app_update, "method 'onClick'");
    unbinder.appUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both rich-text rows forward to onRichTextClick, which chooses the action from the view id.
    view = finder.findRequiredView(source, R.id.nav_charge_money, "method 'onRichTextClick'");
    unbinder.chargeMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRichTextClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nav_user_agreement, "method 'onRichTextClick'");
    unbinder.userAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRichTextClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * A protected factory, so a subclass binder can return its own InnerUnbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AboutActivity> implements Unbinder {
    private T target;

    View phoneView;

    View qqView;

    View feedbackView;

    View appUpdateView;

    View chargeMoneyView;

    View userAgreementView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Nulling target after clearing marks this unbinder as spent; a second call throws
     * IllegalStateException.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Detaching listeners matters because each anonymous listener holds the target. Clearing them
     * stops the views from keeping the activity reachable.
     */
    protected void unbind(T target) {
      target.mHeaderLayout = null;
      target.mTvVersion = null;
      phoneView.setOnClickListener(null);
      phoneView.setOnLongClickListener(null);
      target.mAbsPhone = null;
      qqView.setOnClickListener(null);
      qqView.setOnLongClickListener(null);
      target.mAbsQQ = null;
      feedbackView.setOnClickListener(null);
      appUpdateView.setOnClickListener(null);
      chargeMoneyView.setOnClickListener(null);
      userAgreementView.setOnClickListener(null);
    }
  }
}
