/*
 * Wires MineFragment's layout to the fragment. bind looks up each required view by id in the
 * source, casts it into the matching target field, and attaches debounced click listeners that
 * forward to the fragment's handlers. Every view that gets a listener is also kept on the
 * InnerUnbinder returned from bind, so a later unbind call can detach those listeners and null the
 * fragment's view fields. bind must run on a view hierarchy before the fragment touches its
 * fields, and the returned unbinder can be used only once.
 */
package com.quamero.charge.ui.fragment.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.quamero.charge.R;

public class MineFragment$$ViewBinder<T extends com.quamero.charge.ui.fragment.main.MineFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so each clickable view can be stored on it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description if the id is absent, so every view looked
    // up here must exist in the layout; castView then converts the result to the field's declared
    // type.
    view = finder.findRequiredView(source, R.id.imv_avatar, "field 'mImvAvatar'");
    target.mImvAvatar = finder.castView(view, R.id.imv_avatar, "field 'mImvAvatar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_car_brand, "field 'mTvCarBrand'");
    target.mTvCarBrand = finder.castView(view, R.id.tv_car_brand, "field 'mTvCarBrand'");
    // mAccountView and mNoAccountView are declared as plain View, so the found view is assigned
    // without a cast.
    target.mAccountView = finder.findRequiredView(source, R.id.view_account, "field 'mAccountView'");
    target.mNoAccountView = finder.findRequiredView(source, R.id.view_no_account, "field 'mNoAccountView'");
    // The same nav_wallet view both fills mNavWallet and gets a click listener, which is why the
    // description names the field and the method.
    view = finder.findRequiredView(source, R.id.nav_wallet, "field 'mNavWallet' and method 'onNavItemClick'");
    target.mNavWallet = finder.castView(view, R.id.nav_wallet, "field 'mNavWallet'");
    unbinder.navWalletView = view;
    // DebouncingOnClickListener passes a click on to doClick only when no other debounced click is
    // still pending, so rapid repeated taps are dropped; the clicked view is handed on so
    // onNavItemClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_account_menu, "field 'mLLAccountMenu'");
    target.mLLAccountMenu = finder.castView(view, R.id.ll_account_menu, "field 'mLLAccountMenu'");
    // rl_user_info has no field; it is looked up only to attach the click handler, and
    // onUserInfoClick takes no argument.
    view = finder.findRequiredView(source, R.id.rl_user_info, "method 'onUserInfoClick'");
    unbinder.userInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserInfoClick();
      }
    });
    // Every nav row shares onNavItemClick, which dispatches on the clicked view's id.
    view = finder.findRequiredView(source, R.id.nav_favorite, "method 'onNavItemClick'");
    unbinder.navFavoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nav_settings, "method 'onNavItemClick'");
    unbinder.navSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nav_help_center, "method 'onNavItemClick'");
    unbinder.navHelpCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nav_message, "method 'onNavItemClick'");
    unbinder.navMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nav_reservation, "method 'onNavItemClick'");
    unbinder.navReservationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nav_charge_order, "method 'onNavItemClick'");
    unbinder.navChargeOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nav_about, "method 'onNavItemClick'");
    unbinder.navAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavItemClick(p0);
      }
    });
    // Login and register share onAccountOperationClick, which tells them apart by the clicked
    // view's id.
    view = finder.findRequiredView(source, R.id.tv_login, "method 'onAccountOperationClick'");
    unbinder.tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAccountOperationClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register, "method 'onAccountOperationClick'");
    unbinder.tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAccountOperationClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * A separate protected method, so a subclass binder can supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Keeps the target and every view that received a listener, so unbind can still reach them after
   * bind has returned.
   */
  protected static class InnerUnbinder<T extends com.quamero.charge.ui.fragment.main.MineFragment> implements Unbinder {
    private T target;

    View navWalletView;

    View userInfoView;

    View navFavoriteView;

    View navSettingsView;

    View navHelpCenterView;

    View navMessageView;

    View navReservationView;

    View navChargeOrderView;

    View navAboutView;

    View tvLoginView;

    View tvRegisterView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a second call fails here instead of
      // touching cleared fields.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(this.target);
      this.target = null;
    }

    /**
     * Nulls each bound field of the fragment and removes each click listener set in bind; the view
     * references stored on this object are left as they are.
     */
    protected void unbind(T target) {
      target.mImvAvatar = null;
      target.mTvName = null;
      target.mTvCarBrand = null;
      target.mAccountView = null;
      target.mNoAccountView = null;
      navWalletView.setOnClickListener(null);
      target.mNavWallet = null;
      target.mLLAccountMenu = null;
      userInfoView.setOnClickListener(null);
      navFavoriteView.setOnClickListener(null);
      navSettingsView.setOnClickListener(null);
      navHelpCenterView.setOnClickListener(null);
      navMessageView.setOnClickListener(null);
      navReservationView.setOnClickListener(null);
      navChargeOrderView.setOnClickListener(null);
      navAboutView.setOnClickListener(null);
      tvLoginView.setOnClickListener(null);
      tvRegisterView.setOnClickListener(null);
    }
  }
}
