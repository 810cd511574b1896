/*
 * Lists charging piles near the current location and opens the detail screen for a tapped row.
 * loadData asks GetElectricPiles for piles around AppManager's current LatLng, filtered by
 * mChargeType, and setData pushes the result into a NearChargeAdapter on the UI thread. The
 * header's filter button opens a FilterChargeHelper popup whose choice comes back through
 * onFilterTypeSelected and triggers a reload. The search button replaces this screen with
 * SearchActivity.
 */
package com.quamero.charge.ui.activity.charge;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.baidu.mapapi.model.LatLng;
import com.quamero.charge.R;
import com.quamero.charge.data.model.charge.ElectricPile;
import com.quamero.charge.ui.activity.base.BaseActivity;
import com.quamero.charge.ui.adapter.charge.NearChargeAdapter;
import com.quamero.charge.ui.widget.common.HeaderLayout;
import com.quamero.charge.ui.widget.pupop.helper.FilterChargeHelper;
import com.quamero.charge.util.global.CommonUtil;
import com.quamero.charge.util.manager.AppManager;
import com.quamero.charge.util.network.RequestAction;
import com.quamero.charge.util.network.RequestHandler;
import com.quamero.charge.util.ui.InputMethodUtil;

import java.util.List;

/**
 * 附近充电站
 */
public class NearChargeActivity extends BaseActivity implements FilterChargeHelper.IFilterChargeListener {

    @BindView(R.id.common_actionbar)
    HeaderLayout mHeaderLayout;
    @BindView(R.id.list_view)
    ListView mListView;

    private FilterChargeHelper mFilterChargeHelper;

    private List<ElectricPile> mData;
    private NearChargeAdapter mAdapter;

    /**
     * Charge type filter sent with every request; it is 0 until the filter popup reports a choice.
     */
    private int mChargeType = FilterChargeHelper.TYPE_ALL;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_near_charge);
        ButterKnife.bind(this);

        initView();

        loadData();
    }

    private void loadData() {
        LatLng latLng = AppManager.getInst().getCurrentLatLng();
        // Without a known location, no request is sent and the list stays as it was.
        if (latLng != null) {
            RequestHandler.getApi()
                    .GetElectricPiles(null, latLng.latitude, latLng.longitude, 100, mChargeType)
                    .compose(RequestHandler.<List<ElectricPile>>getTransformer())
                    .subscribe(new RequestAction<List<ElectricPile>>() {

                        @Override
                        public void response(List<ElectricPile> electricPiles) {
                            mData = electricPiles;
                            setData();
                        }
                    }, CommonUtil.ACTION_EXCEPTION);
        }
    }

    private void setData() {
        // The adapter is created on the first result and reused after that, so later filter
        // results replace its data instead of resetting the list.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAdapter == null) {
                    mAdapter = new NearChargeAdapter(NearChargeActivity.this, mData);
                    mListView.setAdapter(mAdapter);
                } else {
                    mAdapter.setData(mData);
                }
            }
        });
    }

    private void initView() {
        mHeaderLayout.title(getString(R.string.title_near_charge))
                .autoCancel(this)
                .rightImage(R.drawable.main_search_white_icon_white, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        InputMethodUtil.hideInputMethod(NearChargeActivity.this);
                        startActivity(new Intent(NearChargeActivity.this, SearchActivity.class));
                        // finish closes this screen, so going back from search does not return
                        // here.
                        finish();
                    }
                })
                .rightImage(R.drawable.main_filter_orange, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mFilterChargeHelper.showPopupWindow(view);
                    }
                });

        // Created after the header is set up, but before any click can reach the filter button's
        // handler; this activity is both the context and the listener.
        mFilterChargeHelper = new FilterChargeHelper(this, this);
    }

    @OnItemClick(R.id.list_view)
    public void onItemClick(int position) {
        // Rows map directly to adapter items, and the pile object itself is passed on, not its id.
        ElectricPile pile = mAdapter.getItem(position);
        ChargeStoreDetailActivity.openChargeDetail(this, pile);
    }

    @Override
    public void onFilterTypeSelected(int type) {
        // Each selection triggers a new request, and the results replace the adapter data through
        // setData.
        mChargeType = type;
        loadData();
    }
}
