/*
 * Shows the signed-in user's favourite charging piles and opens a pile's detail screen when a row
 * is tapped. loadData runs in onCreate and again in onRestart, so the list is fetched again
 * whenever the activity comes back from being stopped. Each reply is flattened from
 * FavoriteElectricPile wrappers into a fresh list of ElectricPile. setData then runs on the UI
 * thread, creating the NearChargeAdapter once and afterwards replacing its data. A tapped row's
 * item is taken from the adapter, not from mData.
 */
package com.quamero.charge.ui.activity.account.more;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.quamero.charge.R;
import com.quamero.charge.data.model.charge.ElectricPile;
import com.quamero.charge.data.model.charge.FavoriteElectricPile;
import com.quamero.charge.ui.activity.base.BaseActivity;
import com.quamero.charge.ui.activity.charge.ChargeStoreDetailActivity;
import com.quamero.charge.ui.adapter.charge.NearChargeAdapter;
import com.quamero.charge.ui.widget.common.HeaderLayout;
import com.quamero.charge.util.global.CommonUtil;
import com.quamero.charge.util.manager.AccountManager;
import com.quamero.charge.util.network.RequestAction;
import com.quamero.charge.util.network.RequestHandler;

import java.util.ArrayList;
import java.util.List;

public class MyFavoriteActivity extends BaseActivity {
    @BindView(R.id.common_actionbar)
    HeaderLayout mHeader;
    @BindView(R.id.list_view)
    ListView mListView;
    private NearChargeAdapter mAdapter;
    /**
     * Replaced with a new list on every reply and then handed to the adapter.
     */
    private List<ElectricPile> mData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_view);
        ButterKnife.bind(this);
        initTitle();
        loadData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        loadData();
    }

    private void initTitle() {
        mHeader.title(getString(R.string.my_collection)).autoCancel(this);
    }

    private void loadData() {
        RequestHandler.getApi().MyFavorite(AccountManager.getInst().getUserId())
                .compose(RequestHandler.<List<FavoriteElectricPile>>getTransformer())
                .subscribe(new RequestAction<List<FavoriteElectricPile>>() {
            @Override
            public void response(List<FavoriteElectricPile> favorites) {
                // A fresh list is built each time, so a null or empty reply yields an empty list
                // and clears what is shown.
                mData = new ArrayList<>();
                if (favorites != null && favorites.size() > 0) {
                    for (FavoriteElectricPile f : favorites) {
                        mData.add(f.getElectricPile());
                    }
                }
                setData();
            }
        }, CommonUtil.ACTION_EXCEPTION);

    }

    private void setData() {
        // The adapter is created or updated on the UI thread regardless of which thread delivered
        // the reply.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAdapter == null) {
                    mAdapter = new NearChargeAdapter(MyFavoriteActivity.this, mData);
                    mListView.setAdapter(mAdapter);
                } else {
                    mAdapter.setData(mData);
                }
            }
        });

    }

    @OnItemClick(R.id.list_view)
    public void onItemClick(int position) {
        // position indexes the adapter's current data, which is the ElectricPile list built in
        // loadData.
        ChargeStoreDetailActivity.openChargeDetail(this, mAdapter.getItem(position));
    }
}
