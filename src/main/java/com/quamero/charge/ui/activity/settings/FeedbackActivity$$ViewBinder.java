/*
 * Wires FeedbackActivity's header, commit button and content field from the layout. A click on the
 * commit button is forwarded to onCommitClick through a debouncing listener. The unbinder keeps
 * the commit view so it can detach that listener, then null all three fields.
 */
package com.quamero.charge.ui.activity.settings;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.quamero.charge.R;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.common_actionbar, "field 'mHeaderLayout'");
    target.mHeaderLayout = finder.castView(view, R.id.common_actionbar, "field 'mHeaderLayout'");
    // One lookup serves both the field and the click handler. The quoted text names both, so a
    // missing id reports each use.
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit' and method 'onCommitClick'");
    target.mTvCommit = finder.castView(view, R.id.tv_commit, "field 'mTvCommit'");
    unbinder.commitView = view;
    // Debouncing drops rapid repeat taps, which keeps a quick double tap from sending two feedback
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCommitClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edt_content, "field 'mEdtContent'");
    target.mEdtContent = finder.castView(view, R.id.edt_content, "field 'mEdtContent'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends FeedbackActivity> implements Unbinder {
    private T target;

    View commitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Clearing target after the first unbind makes a second call throw IllegalStateException
      // instead of touching views that were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mHeaderLayout = null;
      // The click listener holds the activity, so detaching it lets the activity be released even
      // if the view outlives it.
      commitView.setOnClickListener(null);
      target.mTvCommit = null;
      target.mEdtContent = null;
    }
  }
}
