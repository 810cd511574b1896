/*
 * Shows the live status of the current charging order and lets the user stop it or leave. Once the
 * view is bound, a MyHandler delivers MSG_REFRESH_STATUS, and handling that message requests
 * GetChargeStatus and queues the message again a second later. Each reply fills the four text
 * views and sets the bottom button to stop while charging or to quit otherwise. Quitting resets
 * ChargeManager to IDLE and posts a ChargeStateChangeEvent, while stopping asks the server to end
 * the order after a confirmation dialog.
 */
package com.quamero.charge.ui.fragment.charge;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quamero.charge.R;
import com.quamero.charge.data.event.ChargeStateChangeEvent;
import com.quamero.charge.data.model.charge.ChargeStatus;
import com.quamero.charge.ui.activity.main.MainActivity;
import com.quamero.charge.ui.fragment.base.BaseFragment;
import com.quamero.charge.util.annotation.ChargeState;
import com.quamero.charge.util.global.CommonUtil;
import com.quamero.charge.util.global.MyHandler;
import com.quamero.charge.util.manager.AccountManager;
import com.quamero.charge.util.manager.ChargeManager;
import com.quamero.charge.util.network.RequestAction;
import com.quamero.charge.util.network.RequestHandler;
import com.quamero.charge.util.ui.FormatUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements IMessageDispatcher so that MyHandler can pass its messages to handleMessage.
 */
public class ChargingFragment extends BaseFragment implements MyHandler.IMessageDispatcher {

	/**
	 * The what value of the refresh message, which is posted at start and posted again every 1000
	 * ms.
	 */
	private final static int MSG_REFRESH_STATUS = 0x10;

	@BindView(R.id.tv_amount)
	TextView mTvAmount;
	@BindView(R.id.tv_duration)
	TextView mTvDuration;
	@BindView(R.id.tv_energy)
	TextView mTvEnergy;
	@BindView(R.id.tv_state)
	TextView mTvState;
	@BindView(R.id.tv_stop_charge)
	TextView mTvStopCharge;

	/**
	 * Stays null when the fragment is attached to another activity, and refreshChargeState then
	 * polls without checking the page.
	 */
	private MainActivity mActivity;
	private Handler      mHandler;
	/**
	 * Once true, a delivered refresh message neither polls nor queues again, and nothing resets
	 * it.
	 */
	private boolean      mIsChargeEnd;

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_charging, null);
		ButterKnife.bind(this, view);
		initData();
		return view;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		if (context instanceof MainActivity) {
			mActivity = (MainActivity) context;
		}
	}

	private void initData() {
		mHandler = new MyHandler(this);
		// Starts the polling chain at once, and handleMessage keeps it going.
		mHandler.sendEmptyMessage(MSG_REFRESH_STATUS);
	}

	@OnClick(R.id.tv_stop_charge)
	public void onStopChargeClick() {
		// The button's current text decides the action, and it shows the quit string whenever the
		// last status was not charging.
		if (TextUtils.equals(getString(R.string.quit), mTvStopCharge.getText().toString())) {
			endCharge();
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setMessage(getString(R.string.stop_charge))
					.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface, int i) {
							// The reply is not used here; a later poll picks up the new status and
							// switches the button to quit.
							requestEndCharge();
						}
					}).setNegativeButton(R.string.cancel,null).setCancelable(false).show();
		}
	}

	private void requestEndCharge(){
		RequestHandler.getApi().EndCharge(AccountManager.getInst().getUserId(),ChargeManager.getInst().getChargeOrderNo()).compose(RequestHandler.<String> ioMainTransformer()).subscribe(new RequestAction<String>() {
			@Override
			public void response(String result) {

			}

			@Override
			public void onNullResponse() {
			}
		}, CommonUtil.ACTION_EXCEPTION);
	}

	private void endCharge(){
		if(mHandler != null){
			// Further polls are stopped before the state change is broadcast.
			mHandler.removeMessages(MSG_REFRESH_STATUS);
		}
		ChargeManager.getInst().setState(ChargeState.IDLE);
		EventBus.getDefault().post(new ChargeStateChangeEvent());
	}

	private void refreshChargeState() {
		// only poll while the charge page is the current one
		if (mActivity == null || mActivity.getCurrentPosition() == 1) {
			RequestHandler.getApi().GetChargeStatus(AccountManager.getInst().getUserId(), ChargeManager.getInst().getChargeOrderNo())
					.compose(RequestHandler.<ChargeStatus>ioMainTransformer()).subscribe(new RequestAction<ChargeStatus>() {
				@Override
				public void response(ChargeStatus status) {
					mTvAmount.setText("充电金额：" + FormatUtil.getFormatAmountStr(status.getAmount()));
					mTvDuration.setText("充电时长：" + FormatUtil.secToTime(status.getDuration()));
					// Energy is divided by 100 as a float, so 1234 becomes 12.34 before
					// formatting.
					mTvEnergy.setText("目前电量：" + FormatUtil.getFormatAmountStr((float) status.getEnergy() / 100));
					mTvState.setText("充电状态：" + status.getStatusName());
					mTvStopCharge.setVisibility(View.VISIBLE);
					// 1: charging, 2: finished
					if (status.getStatus() == 1) {
						mTvStopCharge.setText(R.string.stop_charge);
					} else{
						mTvStopCharge.setText(R.string.quit);
						// Any status other than 1 shows quit, but polling stops only for status 2,
						// and other values keep polling.
						if (status.getStatus() == 2 && mHandler != null) {
							mIsChargeEnd = true;
							// Removes any refresh already queued, while mIsChargeEnd stops a
							// message that has already been delivered from queuing again.
							mHandler.removeMessages(MSG_REFRESH_STATUS);
						}
					}
				}
			}, CommonUtil.ACTION_EXCEPTION);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Ends this view's polling chain; initData starts a new one with the next view.
		mHandler.removeMessages(MSG_REFRESH_STATUS);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Once the handler is null, handleMessage no longer queues and endCharge skips the
		// removal.
		mHandler = null;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			// Each handled message schedules the next one after 1000 ms. When refreshChargeState
			// skips the request because another page is showing, the chain still continues, so
			// polling resumes when the page returns.
			case MSG_REFRESH_STATUS:
				if (!mIsChargeEnd) {
					refreshChargeState();
					if (mHandler != null) {
						mHandler.sendEmptyMessageDelayed(MSG_REFRESH_STATUS, 1000);
					}
				}
				break;
		}
	}
}
