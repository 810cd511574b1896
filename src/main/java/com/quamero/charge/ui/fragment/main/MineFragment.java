/*
 * Shows the account page: a header with avatar, nickname and car label, a block for logged-out
 * users with login and register links, and nav rows that open other screens. loadUserInfo reads
 * the current user from AccountManager and fills or resets the header, then, when logged in,
 * fetches the wallet balance into the wallet row and shows the account menu. It runs when the view
 * is created and again on each UpdateCurrentUserEvent, while PayResultEvent refreshes only the
 * balance. The fragment is on the EventBus from onCreate to onDestroy, and views must be bound
 * before any of these updates reach them.
 */
package com.quamero.charge.ui.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.quamero.charge.R;
import com.quamero.charge.data.api.ApiService;
import com.quamero.charge.data.event.PayResultEvent;
import com.quamero.charge.data.event.UpdateCurrentUserEvent;
import com.quamero.charge.data.model.account.UserBean;
import com.quamero.charge.data.model.more.CarSetBean;
import com.quamero.charge.data.model.pay.MyWalletResponse;
import com.quamero.charge.ui.activity.account.LoginActivity;
import com.quamero.charge.ui.activity.account.PersonalDetailActivity;
import com.quamero.charge.ui.activity.account.RegisterActivity;
import com.quamero.charge.ui.activity.account.more.MessageActivity;
import com.quamero.charge.ui.activity.account.more.MyFavoriteActivity;
import com.quamero.charge.ui.activity.service.MyChargeOrderActivity;
import com.quamero.charge.ui.activity.service.MyReservationActivity;
import com.quamero.charge.ui.activity.service.WalletActivity;
import com.quamero.charge.ui.activity.settings.AboutActivity;
import com.quamero.charge.ui.activity.settings.HelpCenterActivity;
import com.quamero.charge.ui.activity.settings.SettingsActivity;
import com.quamero.charge.ui.fragment.base.BaseFragment;
import com.quamero.charge.ui.widget.preference.NavItemView;
import com.quamero.charge.util.global.CommonUtil;
import com.quamero.charge.util.global.Constant;
import com.quamero.charge.util.manager.AccountManager;
import com.quamero.charge.util.network.ApiConstant;
import com.quamero.charge.util.network.RequestAction;
import com.quamero.charge.util.network.RequestHandler;
import com.quamero.charge.util.ui.EnableStateUtil;
import com.quamero.charge.util.ui.FormatUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MineFragment extends BaseFragment {

    @BindView(R.id.imv_avatar)
    ImageView mImvAvatar;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_car_brand)
    TextView mTvCarBrand;
    @BindView(R.id.view_account)
    View mAccountView;
    @BindView(R.id.view_no_account)
    View mNoAccountView;
    @BindView(R.id.nav_wallet)
    NavItemView mNavWallet;
    @BindView(R.id.ll_account_menu)
    LinearLayout mLLAccountMenu;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout parameters are not resolved against the
        // container.
        View v = inflater.inflate(R.layout.fragment_mine, null);
        // Binding must come before initData because loadUserInfo writes straight into the bound
        // views.
        ButterKnife.bind(this, v);
        initData();
        return v;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From here until onDestroy unregisters, the two @Subscribe handlers below receive posted
        // events.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    private void initData() {
        loadUserInfo();
    }

    @OnClick(R.id.rl_user_info)
    public void onUserInfoClick() {
        // A tap on the header does nothing while logged out.
        if (AccountManager.getInst().isLogin())
            startActivity(new Intent(getContext(), PersonalDetailActivity.class));
    }

    /**
     * One handler serves every nav row and picks the destination by view id.
     */
    @OnClick({R.id.nav_wallet, R.id.nav_favorite, R.id.nav_settings, R.id.nav_help_center,
            R.id.nav_message, R.id.nav_reservation, R.id.nav_charge_order, R.id.nav_about})
    public void onNavItemClick(View view) {
        switch (view.getId()) {
            case R.id.nav_wallet:
                startActivity(new Intent(getActivity(), WalletActivity.class));
                break;
            case R.id.nav_favorite:
                startActivity(new Intent(getActivity(), MyFavoriteActivity.class));
                break;
            case R.id.nav_reservation:
                startActivity(new Intent(getActivity(), MyReservationActivity.class));
                break;
            case R.id.nav_charge_order:
                startActivity(new Intent(getActivity(), MyChargeOrderActivity.class));
                break;
            case R.id.nav_message:
                startActivity(new Intent(getActivity(), MessageActivity.class));
                break;
            case R.id.nav_help_center:
                startActivity(new Intent(getActivity(), HelpCenterActivity.class));
                break;
            case R.id.nav_settings:
                // Settings needs an account; logged-out users go to login with request code
                // REQUEST_CODE_LOGIN, the same code used by the login link.
                if (AccountManager.getInst().isLogin()) {
                    startActivity(new Intent(getActivity(), SettingsActivity.class));
                } else {
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    startActivityForResult(intent, Constant.REQUEST_CODE_LOGIN);
                }
                break;
            case R.id.nav_about:
                startActivity(new Intent(getActivity(), AboutActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Any change to the current user reruns the full header, wallet and menu refresh.
     */
    @Subscribe
    public void onUpdateCurrentUserEvent(UpdateCurrentUserEvent event) {
        loadUserInfo();
    }

    /**
     * Two separate checks: whether a user object exists decides the header, while isLogin decides
     * the wallet request and the account menu.
     */
    private void loadUserInfo() {
        UserBean user = AccountManager.getInst().getUser();
        if (user != null) {
            // Observable.just with observeOn the main thread delivers the user to call on the main
            // thread, where the views can be changed; any error goes to
            // CommonUtil.ACTION_EXCEPTION.
            Observable.just(user).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<UserBean>() {
                @Override
                public void call(UserBean user) {
                    EnableStateUtil.setViewVisible(mNoAccountView, View.GONE);
                    EnableStateUtil.setViewVisible(mAccountView, View.VISIBLE);
                    String name = user.getNickName();
                    mTvName.setText(name);

                    CarSetBean carSet = user.getCarSet();
                    // With no car set, the car label is cleared.
                    mTvCarBrand.setText("");
                    if (carSet != null) {
                        // The label is the brand name, a dash, then the set name: brand "A" with
                        // set "S5" gives "A-S5", while a missing or empty brand name gives just
                        // "S5".
                        StringBuilder carStr = new StringBuilder();

                        CarSetBean.CarBrandBean brand = carSet.getCarBrand();
                        if (brand != null && !TextUtils.isEmpty(brand.getBrandName())) {
                            carStr.append(brand.getBrandName()).append("-");
                        }
                        carStr.append(carSet.getSetName());

                        mTvCarBrand.setText(carStr.toString());
                    }

                    String headImg = user.getHeadImg();
                    // The load URL is the image base from ApiConstant with the user's head image
                    // value appended.
                    String url = ApiConstant.API_IMAGE + headImg;

                    // Glide shows the default avatar until the bitmap arrives, and the load is
                    // tied to the activity's lifecycle.
                    Glide.with(getActivity()).load(url).asBitmap().placeholder(
                            R.drawable.ic_user_avatar_default).into(mImvAvatar);
                }
            }, CommonUtil.ACTION_EXCEPTION);
        } else {
            // The avatar sits outside the account block: drop the last account's picture.
            Glide.clear(mImvAvatar);
            mImvAvatar.setImageResource(R.drawable.ic_user_avatar_default);
            EnableStateUtil.setViewVisible(mAccountView, View.GONE);
            EnableStateUtil.setViewVisible(mNoAccountView, View.VISIBLE);
        }

        if (AccountManager.getInst().isLogin()) {
            // The balance is requested for the current user id and passed through RequestHandler's
            // ioMainTransformer before reaching the response handler.
            RequestHandler.create(ApiService.class).MyWallet(AccountManager.getInst().getUserId())
                    .compose(RequestHandler.<MyWalletResponse>ioMainTransformer())
                    .subscribe(new RequestAction<MyWalletResponse>() {
                                   @Override
                                   public void response(MyWalletResponse response) {
                                       // The balance is divided by 100.0 before formatting, so
                                       // 1250 becomes 12.5, and the formatted text fills the
                                       // R.string.amount pattern.
                                       mNavWallet.setSummary(getString(R.string.amount, FormatUtil
                                               .getFormatAmountStr((float) (response.getBalance()/100.0))));
                                   }
                               }, CommonUtil.ACTION_EXCEPTION);
            // runOnUiThread runs the visibility change at once when already on the main thread,
            // otherwise it is queued there.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mLLAccountMenu.setVisibility(View.VISIBLE);
                }
            });
        } else {
            // Logged out: the wallet row loses its balance text and the account menu is hidden.
            mNavWallet.setSummary("");
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mLLAccountMenu.setVisibility(View.GONE);
                }
            });
        }
    }

    @Subscribe
    public void onPayResultEvent(PayResultEvent event) {
        // After a payment only the balance is reloaded, with the same request, scaling by 100 and
        // formatting as in loadUserInfo.
        RequestHandler.create(ApiService.class).MyWallet(AccountManager.getInst().getUserId())
                .compose(RequestHandler.<MyWalletResponse>ioMainTransformer())
                .subscribe(new RequestAction<MyWalletResponse>() {
                               @Override
                               public void response(MyWalletResponse response) {
                                   mNavWallet.setSummary(getString(R.string.amount, FormatUtil
                                           .getFormatAmountStr((float) (response.getBalance()/100.0))));
                               }
                           }, CommonUtil.ACTION_EXCEPTION);
    }

    @OnClick({R.id.tv_register, R.id.tv_login})
    public void onAccountOperationClick(View view) {
        switch (view.getId()) {
            case R.id.tv_register:
                // Register uses request code REQUEST_CODE_REGISTER and login uses
                // REQUEST_CODE_LOGIN; any result handling must match these values.
                startActivityForResult(new Intent(getContext(), RegisterActivity.class),
                        Constant.REQUEST_CODE_REGISTER);
                break;
            case R.id.tv_login:
                Intent intent = new Intent(getContext(), LoginActivity.class);
                startActivityForResult(intent, Constant.REQUEST_CODE_LOGIN);
                break;
            default:
                break;
        }
    }

}
