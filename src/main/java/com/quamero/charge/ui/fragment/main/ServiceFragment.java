/*
 * Hosts one child fragment in the content frame, chosen from login and charge state:
 * ChargingFragment while charging, CaptureFragment for scanning a code when logged in and idle,
 * and UnLoginFragment otherwise, each with a matching header title. initData makes that choice and
 * is rerun on resume when the login state no longer matches the child, on ChargeStateChangeEvent,
 * and after a charge starts. A DecodeChargeNumberEvent with a number asks the user to confirm,
 * then startCharge sends the request and, on receiving an order number, marks the charge as
 * running and rebuilds the child. EventBus registration spans onCreateView to onDestroyView.
 */
package com.quamero.charge.ui.fragment.main;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quamero.charge.R;
import com.quamero.charge.data.event.ChargeStateChangeEvent;
import com.quamero.charge.data.event.DecodeChargeNumberEvent;
import com.quamero.charge.ui.fragment.base.BaseFragment;
import com.quamero.charge.ui.fragment.charge.CaptureFragment;
import com.quamero.charge.ui.fragment.charge.ChargingFragment;
import com.quamero.charge.ui.fragment.charge.UnLoginFragment;
import com.quamero.charge.ui.widget.common.HeaderLayout;
import com.quamero.charge.util.annotation.ChargeState;
import com.quamero.charge.util.global.CommonUtil;
import com.quamero.charge.util.manager.AccountManager;
import com.quamero.charge.util.manager.ChargeManager;
import com.quamero.charge.util.network.RequestAction;
import com.quamero.charge.util.network.RequestHandler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ServiceFragment extends BaseFragment {

    @BindView(R.id.common_actionbar)
    HeaderLayout mHeader;

    @BindView(R.id.fl_content)
    FrameLayout mContent;

    private Fragment mFragment;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_service, null);
        // Binding precedes initData, whose posted task reads mContent and mHeader.
        ButterKnife.bind(this, v);
        initData();
        EventBus.getDefault().register(this);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private void initData() {
        // Posting to mContent defers the choice to a later main-thread turn, after onCreateView
        // has returned.
        mContent.post(new Runnable() {
            @Override
            public void run() {
                if (AccountManager.getInst().isLogin()) {
                    // Only the CHARGING state shows the charging child under the service tab
                    // title; any other state while logged in falls to the scanner.
                    if (ChargeManager.getInst().getState() == ChargeState.CHARGING) {
                        mFragment = new ChargingFragment();
                        mHeader.title(getString(R.string.tab_main_service));
                    } else {
                        mFragment = CaptureFragment.newInstance(getString(R.string.scan_qr_to_charge));
                        mHeader.title(R.string.scan_qr_to_charge);
                    }
                } else {
                    mFragment = UnLoginFragment.newInstance(getString(R.string.unlogin));
                    mHeader.title(R.string.scan_qr_to_charge);
                }

                // replace drops the previous child, so only one child fragment is ever hosted.
                // It may run after the state has been saved, as the child is rebuilt anyway.
                getChildFragmentManager().beginTransaction().replace(R.id.fl_content, mFragment).commitAllowingStateLoss();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Rebuilds only on a mismatch: logged in while the child is UnLoginFragment, or logged out
        // while it is not. mFragment stays null until the first posted task runs, so a resume
        // before then does not queue a second one.
        if (AccountManager.getInst().isLogin() && mFragment != null && mFragment instanceof UnLoginFragment) {
            initData();
        } else if (!AccountManager.getInst().isLogin() && mFragment != null && !(mFragment instanceof UnLoginFragment)) {
            initData();
        }
    }

    @Subscribe
    public void onDecodeChargeNumberEvent(final DecodeChargeNumberEvent event) {
        // An event with a null or empty number shows no dialog.
        if (TextUtils.isEmpty(event.number)) {
            return;
        }

        // The dialog cannot be dismissed by back or an outside tap, so the user must pick confirm
        // or cancel; only confirm starts charging.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getString(R.string.tip_charge_with_number, event.number))
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startCharge(event.number);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .setCancelable(false).show();
    }

    private void startCharge(String numberStr) {
        try {
            // Text that is not a valid int, such as one containing letters or beyond the int
            // range, throws here and is swallowed below, so no request is sent.
            int number = Integer.valueOf(numberStr);
            // 20: the charging time asked for, in minutes.
            RequestHandler.getApi().StartCharge(AccountManager.getInst().getUserId(), number, 20)
                    .compose(RequestHandler.<String>getTransformer())
                    .subscribe(new RequestAction<String>() {
                        @Override
                        public void response(String orderNo) {
                            // An empty order number leaves the state unchanged; otherwise CHARGING
                            // is stored before initData so the rebuild picks ChargingFragment.
                            if (!TextUtils.isEmpty(orderNo)) {
                                ChargeManager.getInst().setState(ChargeState.CHARGING);
                                ChargeManager.getInst().setChargeOrderNo(orderNo);
                                initData();
                            }
                        }
                    }, CommonUtil.ACTION_EXCEPTION);
        } catch (Exception e) {
            // ignore
        }
    }

    @Subscribe
    public void onChargeStateChangeEvent(ChargeStateChangeEvent event) {
        // Any change in charge state reruns the child choice.
        initData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Only a hosted CaptureFragment is told about show and hide changes; other children get no
        // call.
        if (mFragment != null && mFragment instanceof CaptureFragment) {
            ((CaptureFragment) mFragment).onFragmentShowStateChanged();
        }
    }
}
