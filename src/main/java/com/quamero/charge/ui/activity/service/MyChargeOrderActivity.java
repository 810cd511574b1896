/*
 * Lists the current user's charge orders. onCreate binds the views, sets the header title, then
 * requests GetMyCharges with the user id from AccountManager. The request is passed through
 * RequestHandler.ioMainTransformer, and a successful result goes to setData. Failures are handed
 * to CommonUtil.ACTION_EXCEPTION, and nothing here retries.
 */
package com.quamero.charge.ui.activity.service;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quamero.charge.R;
import com.quamero.charge.data.model.charge.MyChargeOrder;
import com.quamero.charge.ui.activity.base.BaseActivity;
import com.quamero.charge.ui.adapter.service.ChargeOrderHistoryAdapter;
import com.quamero.charge.ui.widget.common.HeaderLayout;
import com.quamero.charge.util.global.CommonUtil;
import com.quamero.charge.util.manager.AccountManager;
import com.quamero.charge.util.network.RequestAction;
import com.quamero.charge.util.network.RequestHandler;

import java.util.List;

/**
 * 我的充电订单列表
 */
public class MyChargeOrderActivity extends BaseActivity {

    @BindView(R.id.common_actionbar)
    HeaderLayout mHeaderLayout;
    @BindView(R.id.list_view)
    ListView mListView;

    /**
     * Stays null until the first successful response; setData uses that null check to decide
     * between creating and refreshing.
     */
    private ChargeOrderHistoryAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        // One request per onCreate; the list is empty until it responds.
        RequestHandler.getApi().GetMyCharges(AccountManager.getInst().getUserId())
                .compose(RequestHandler.<List<MyChargeOrder>>ioMainTransformer())
                .subscribe(new RequestAction<List<MyChargeOrder>>() {
                    @Override
                    public void response(List<MyChargeOrder> list) {
                        setData(list);
                    }
                }, CommonUtil.ACTION_EXCEPTION);
    }

    private void setData(List<MyChargeOrder> list) {
        // The first response builds the adapter and attaches it to the ListView. Any later
        // response only swaps the adapter's data, so the list keeps its adapter.
        if (mAdapter == null) {
            mAdapter = new ChargeOrderHistoryAdapter(mContext, list);
            mListView.setAdapter(mAdapter);
        } else mAdapter.setData(list);
    }

    private void initView() {
        // The title comes from string resources, so it follows the device locale.
        mHeaderLayout.title(getString(R.string.charging_order)).autoCancel(this);
    }
}
