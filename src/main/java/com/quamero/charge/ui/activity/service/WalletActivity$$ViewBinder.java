/*
 * Connects WalletActivity's annotated fields and click handlers to the inflated layout, and can
 * undo that connection. bind looks up each view by id with findRequiredView and casts it into the
 * matching field of the target. For clickable views it also attaches a DebouncingOnClickListener
 * that forwards to the target's handler. Views that get listeners are stored in an InnerUnbinder,
 * which is returned so the caller can later clear both the fields and the listeners. The
 * activity's fields are null until bind has run, and unbind may be called only once.
 */
package com.quamero.charge.ui.activity.service;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.quamero.charge.R;
import com.quamero.charge.ui.widget.common.HeaderLayout;

public class WalletActivity$$ViewBinder<T extends WalletActivity>
    implements ViewBinder<T> {
  /**
   * The description strings passed to findRequiredView and castView only appear in the error
   * raised when a view is missing or has the wrong type.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.common_actionbar, "field 'mHeaderLayout'");
    target.mHeaderLayout = finder.castView(view, R.id.common_actionbar, "field 'mHeaderLayout'");
    view = finder.findRequiredView(source, R.id.tv_alipay, "field 'mTvAlipay' and method 'onPayTypeClick'");
    target.mTvAlipay = finder.castView(view, R.id.tv_alipay, "field 'mTvAlipay'");
    unbinder.alipayView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap does not call onPayTypeClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // castParam casts the clicked view to CheckedTextView so that onPayTypeClick can switch on
        // its id.
        target.onPayTypeClick(finder.<CheckedTextView>castParam(p0, "doClick", 0, "onPayTypeClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.tv_wechat, "field 'mTvWeChat' and method 'onPayTypeClick'");
    target.mTvWeChat = finder.castView(view, R.id.tv_wechat, "field 'mTvWeChat'");
    unbinder.wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPayTypeClick(finder.<CheckedTextView>castParam(p0, "doClick", 0, "onPayTypeClick", 0));
      }
    });
    // mLLAmount gets only a field and no listener; onAmountClick walks its children to uncheck the
    // other boxes.
    view = finder.findRequiredView(source, R.id.ll_amount, "field 'mLLAmount'");
    target.mLLAmount = finder.castView(view, R.id.ll_amount, "field 'mLLAmount'");
    view = finder.findRequiredView(source, R.id.edt_amount, "field 'mEdtAmount' and method 'onEdtAmountClick'");
    target.mEdtAmount = finder.castView(view, R.id.edt_amount, "field 'mEdtAmount'");
    unbinder.edtAmountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The raw view is forwarded without a cast because onEdtAmountClick takes a plain View.
        target.onEdtAmountClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'mTvBalance'");
    target.mTvBalance = finder.castView(view, R.id.tv_balance, "field 'mTvBalance'");
    // All four amount boxes share onAmountClick, which receives the clicked CheckBox as its
    // argument.
    view = finder.findRequiredView(source, R.id.cbx_300, "field 'mPay300' and method 'onAmountClick'");
    target.mPay300 = finder.castView(view, R.id.cbx_300, "field 'mPay300'");
    unbinder.pay300View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAmountClick(finder.<CheckBox>castParam(p0, "doClick", 0, "onAmountClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.cbx_200, "field 'mPay200' and method 'onAmountClick'");
    target.mPay200 = finder.castView(view, R.id.cbx_200, "field 'mPay200'");
    unbinder.pay200View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAmountClick(finder.<CheckBox>castParam(p0, "doClick", 0, "onAmountClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.cbx_100, "field 'mPay100' and method 'onAmountClick'");
    target.mPay100 = finder.castView(view, R.id.cbx_100, "field 'mPay100'");
    unbinder.pay100View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAmountClick(finder.<CheckBox>castParam(p0, "doClick", 0, "onAmountClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.cbx_50, "field 'mPay50' and method 'onAmountClick'");
    target.mPay50 = finder.castView(view, R.id.cbx_50, "field 'mPay50'");
    unbinder.pay50View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAmountClick(finder.<CheckBox>castParam(p0, "doClick", 0, "onAmountClick", 0));
      }
    });
    // The submit button has no field on the target; the unbinder keeps the view only so its
    // listener can be removed later.
    view = finder.findRequiredView(source, R.id.bt_wallet_submit_bt, "method 'onSubmitClick'");
    unbinder.submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
    return unbinder;
  }

  /**
   * Kept as a separate method so a subclass binder can supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the views that got listeners, because after unbind the target's fields
   * are null and could no longer be used to reach those views.
   */
  protected static class InnerUnbinder<T extends WalletActivity> implements Unbinder {
    private T target;

    View alipayView;

    View wechatView;

    View edtAmountView;

    View pay300View;

    View pay200View;

    View pay100View;

    View pay50View;

    View submitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Setting target to null after the first call makes a second call throw instead of touching
      // the views twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mHeaderLayout = null;
      // Each listener is removed so the view no longer holds a reference back to the activity
      // through the anonymous listener.
      alipayView.setOnClickListener(null);
      target.mTvAlipay = null;
      wechatView.setOnClickListener(null);
      target.mTvWeChat = null;
      target.mLLAmount = null;
      edtAmountView.setOnClickListener(null);
      target.mEdtAmount = null;
      target.mTvBalance = null;
      pay300View.setOnClickListener(null);
      target.mPay300 = null;
      pay200View.setOnClickListener(null);
      target.mPay200 = null;
      pay100View.setOnClickListener(null);
      target.mPay100 = null;
      pay50View.setOnClickListener(null);
      target.mPay50 = null;
      submitView.setOnClickListener(null);
    }
  }
}
