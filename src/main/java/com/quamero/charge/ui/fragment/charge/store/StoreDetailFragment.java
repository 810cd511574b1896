/*
 * Fills the store detail screen from the pile given by getElectricPile: name, address, distance
 * from the current location, fees, connector type, counts and the three time-of-day tariffs.
 * Clicking the navigation view hands the pile to LocationUtil for navigation. Clicking the reserve
 * view opens a time dialog whose callback builds a reservation request for the pile and posts it
 * through createReserve for the current user. The views are filled once in onCreateView and are
 * not refreshed later.
 */
package com.quamero.charge.ui.fragment.charge.store;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.quamero.charge.R;
import com.quamero.charge.data.model.charge.CreateReserveRequest;
import com.quamero.charge.data.model.charge.ElectricPile;
import com.quamero.charge.ui.fragment.charge.StoreFragment;
import com.quamero.charge.ui.fragment.charge.reserve.ChooseReserveDialogFragment;
import com.quamero.charge.util.global.CommonUtil;
import com.quamero.charge.util.global.ICommonCallBack;
import com.quamero.charge.util.manager.AccountManager;
import com.quamero.charge.util.manager.AppManager;
import com.quamero.charge.util.map.LocationUtil;
import com.quamero.charge.util.network.RequestAction;
import com.quamero.charge.util.network.RequestHandler;
import com.quamero.charge.util.ui.FormatUtil;
import com.quamero.charge.util.ui.ToastUtil;

import java.util.List;

public class StoreDetailFragment extends StoreFragment {
    @BindView( R.id.tv_benth_name )
    TextView mTvName;
    @BindView( R.id.tv_benth_recent )
    TextView mTvRecent;
    @BindView( R.id.tv_benth_deaddress )
    TextView mTvAddress;
    @BindView( R.id.tv_distance_tx )
    TextView mTvDistance;
    @BindView( R.id.tv_average_price )
    TextView mTvAveragePrice;
    @BindView( R.id.tv_park_fees )
    TextView mTvServicePrice;
    @BindView( R.id.tv_station )
    TextView mTvStation;

    @BindView( R.id.tv_total_size )
    TextView mTvTotalSize;
    @BindView( R.id.tv_oppoint_size )
    TextView mTvOppointSize;
    @BindView( R.id.tv_usable_size )
    TextView mTvUsable;
    @BindView( R.id.tv_quick_remind )
    TextView mTvQuickRemind;

    @BindView( R.id.tv_high_time1)
    TextView mTvHighTime1;
    @BindView( R.id.tv_mid_time1)
    TextView mTvMiddleTime1;
    @BindView( R.id.tv_low_time1 )
    TextView mTvLowTime1;
    @BindView( R.id.tv_trouch_high_price )
    TextView mTvHighPrice;
    @BindView( R.id.tv_trouch_mid_price )
    TextView mTvMidPrice;
    @BindView( R.id.tv_trouch_low_price )
    TextView mTvLowPrice;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The views must be bound before initData writes to them.
        final View view = inflater.inflate(R.layout.fragment_store_detail, null);
        ButterKnife.bind(this, view);
        initView();
        initData();

        return view;
    }

    /**
     * The id is put under the "data_id" argument key; this class never reads that argument itself.
     */
    public static StoreDetailFragment newInstance(String  storeId) {
        StoreDetailFragment fragment = new StoreDetailFragment();
        Bundle args = new Bundle();
        args.putString( "data_id", storeId);
        fragment.setArguments(args);
        return fragment;
    }



    private void initView() {

    }

    /**
     * With no pile, every view keeps its layout defaults.
     */
    private void initData() {
        ElectricPile ep = getElectricPile();
        if ( ep != null ) {
            mTvName.setText(ep.getName());
            mTvAddress.setText(ep.getAddress());

            // Distance runs from the location AppManager currently holds to the pile's latitude
            // and longitude, formatted by LocationUtil.getDistance.
            mTvDistance.setText(LocationUtil.getDistance(AppManager.getInst().getCurrentLatLng(), new LatLng(ep.getLatitude(), ep.getLongitude())));
            if ( ep.getChargeRule() != null ) {
                ElectricPile.ChargeRuleBean cr = ep.getChargeRule();
                // String concatenation turns the fee list into its toString text, and a null list
                // into the text "null", before formatEmptyStr sees it.
                mTvAveragePrice.setText(CommonUtil.formatEmptyStr("" + cr.getChargeFees()));
                // CarFee is divided by 100 before display, for example 250 shows as
                // "2.5元/小时".
                mTvServicePrice.setText((cr.getCarFee() / 100) + "元/小时");
            }
            // Without a connector type, the station label and the quick-charge reminder keep their
            // layout visibility.
            if ( ep.getEPDirectType()!= null ) {
                ElectricPile.EPDirectTypeBean epd = ep.getEPDirectType();
                mTvStation.setText(epd.getTypeName());
                mTvStation.setVisibility(View.VISIBLE);

                // The reminder is hidden for every type name except exactly "快充"; it is never made
                // visible here.
                if ( !TextUtils.equals("快充", epd.getTypeName()) ) {
                    mTvQuickRemind.setVisibility(View.GONE);
                }
            }

            // Counts are shown raw, and usable is derived, so with getHadCharage 10 and getIdle 4
            // the usable view reads "6".
            mTvTotalSize.setText("" + ep.getIdle());
            mTvOppointSize.setText("" + ep.getIsBook());
            mTvUsable.setText("" + (ep.getHadCharage() - ep.getIdle()));

            if ( ep.getChargeRule() != null && ep.getChargeRule().getChargeFees() != null ) {
                List<ElectricPile.ChargeRuleBean.ChargeFeesBean> beanList = ep.getChargeRule().getChargeFees();
                if ( beanList.size() > 0 ) {
                    for (ElectricPile.ChargeRuleBean.ChargeFeesBean fees : beanList) {
                        TextView tvtime = null;
                        TextView tvPrice = null;
                        // Entries match one of three fixed names. An entry with any other name
                        // leaves both targets null and is skipped, and a repeated name overwrites
                        // the earlier entry's text.
                        if ( TextUtils.equals(fees.getName(), "峰时")) {
                            tvtime = mTvHighTime1;
                            tvPrice = mTvHighPrice;
                        } else if ( TextUtils.equals(fees.getName(), "平时") ) {
                            tvtime = mTvMiddleTime1;
                            tvPrice = mTvMidPrice;
                        } else if ( TextUtils.equals(fees.getName(), "谷时") ) {
                            tvtime = mTvLowTime1;
                            tvPrice = mTvLowPrice;
                        }

                        if ( tvtime != null ) {
                            tvtime.setText(fees.getChargeTime());
                        }
                        if ( tvPrice != null ) {
                            // Float division keeps fractions, so a price of 150 is passed on as
                            // 1.5.
                            tvPrice.setText(FormatUtil.getFormatAmountStr(fees.getPrice() / 100f));
                        }
                    }

                }
            }



        }
    }

    @OnClick( {R.id.tv_navigation, R.id.tv_order_charge} )
    public void onClick(View view) {
        // The ids come from the two views wired in the view binder; any other id does nothing.
        switch (view.getId() ) {
            case R.id.tv_order_charge :
                chooseReserveTime();
                break;
            case R.id.tv_navigation :
                LocationUtil.navigateToCharger(getActivity(), getElectricPile());
                break;
        }
    }


    private void chooseReserveTime() {
        String tag = "reserveTimeDialog";
        FragmentTransaction dialogTransaction = getFragmentManager().beginTransaction();
        // An existing dialog under the same tag is removed in the same transaction the new one is
        // shown with, so only one reserve dialog stays attached under that tag.
        Fragment dialog = getFragmentManager().findFragmentByTag(tag);
        if (dialog != null) {
            dialogTransaction.remove(dialog);
        }
        ChooseReserveDialogFragment reserveDialogFragment = new ChooseReserveDialogFragment();
        // When the dialog invokes this callback the pile is read again at that moment, so no
        // request is built if it has become null.
        reserveDialogFragment.setCallback(new ICommonCallBack<Long[]>() {
            @Override
            public void call(Long[] s) {
                ElectricPile ep =  getElectricPile();
                if ( ep != null ) {
                    // The first two array elements become the request's second and third
                    // arguments; a shorter array would throw here.
                    CreateReserveRequest request = new CreateReserveRequest(ep.getID(), s[0], s[1]);
                    createReserve(request);
                }
            }
        });
        reserveDialogFragment.show(dialogTransaction, tag);
    }



    /**
     * Static and free of fragment state, so it can be called with any prepared request; success
     * shows a toast and errors go to CommonUtil.ACTION_EXCEPTION.
     */
    public static void createReserve(CreateReserveRequest request) {
        RequestHandler.getApi().CreateReserve(AccountManager.getInst().getUserId(), request)
                .compose(RequestHandler.<String>getTransformer())
                .subscribe(new RequestAction<String>() {
                    @Override
                    public void response(String data) {
                        ToastUtil.show("预约成功");
                    }
                }, CommonUtil.ACTION_EXCEPTION);
    }


}
