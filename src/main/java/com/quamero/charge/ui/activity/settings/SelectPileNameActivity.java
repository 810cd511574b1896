/*
 * Lists the electric piles near the device's current location and returns the tapped one to the
 * calling activity. onCreate binds views, sets up the header and starts a single request for piles
 * at the current coordinates. The response is stored in mData and pushed into the list through
 * setData. A tap looks up the same mData by position and hands that pile back as the result before
 * closing.
 */
package com.quamero.charge.ui.activity.settings;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.quamero.charge.util.global.Constant;
import com.quamero.charge.util.manager.AppManager;
import com.quamero.charge.util.network.RequestAction;
import com.quamero.charge.util.network.RequestHandler;

import java.util.List;

/**
 * 选择电桩名
 */
public class SelectPileNameActivity extends BaseActivity {

    @BindView(R.id.common_actionbar)
    HeaderLayout mHeaderLayout;
    @BindView(R.id.list_view)
    ListView mListView;

    private NearChargeAdapter mAdapter;
    /**
     * Stays null until the request succeeds; both the adapter and onItemClick read this one list,
     * so a row's position always matches the pile returned.
     */
    private List<ElectricPile> mData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_pile_name);
        ButterKnife.bind(this);

        initView();
        initData();
    }

    private void initData() {
        LatLng latLng = AppManager.getInst().getCurrentLatLng();
        // With no known location no request is sent, so the list stays empty and taps do nothing.
        if (latLng != null) {
            RequestHandler.getApi().GetElectricPiles(null, latLng.latitude,
                    latLng.longitude, 100, FilterChargeHelper.TYPE_ALL)
                    .compose(RequestHandler.<List<ElectricPile>>getTransformer())
                    .subscribe(new RequestAction<List<ElectricPile>>() {
                        @Override
                        public void response(List<ElectricPile> electricPiles) {
                            // Each response replaces the whole list rather than appending to it.
                            mData = electricPiles;
                            setData();
                        }
                    }, CommonUtil.ACTION_EXCEPTION);
        }
    }

    private void initView() {
        mHeaderLayout.title(getString(R.string.select_pile_name))
                .autoCancel(this);
    }

    private void setData() {
        // Adapter and ListView changes are posted to the main thread, whatever thread the
        // subscriber callback runs on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The first response creates and attaches the adapter; any later response only
                // swaps its data.
                if (mAdapter == null) {
                    mAdapter = new NearChargeAdapter(mContext, mData);
                    mListView.setAdapter(mAdapter);
                } else {
                    mAdapter.setData(mData);
                }
            }
        });
    }

    @OnItemClick(R.id.list_view)
    public void onItemClick(int position) {
        // Ignores taps before data arrives and positions past the end of the list.
        if (mData != null && position < mData.size()) {
            ElectricPile pile = mData.get(position);
            Intent intent = new Intent();
            intent.putExtra("pile", pile);
            // The caller must check result code RESULT_CODE_SELECT_PILE_SUCCESS and read the pile
            // from the "pile" extra.
            setResult(Constant.RESULT_CODE_SELECT_PILE_SUCCESS, intent);
            finish();
        }
    }
}
