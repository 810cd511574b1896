/*
 * Lists the current user's reservation records in the shared common-list layout. After binding
 * views and titling the header, GetMyReserve is called with the AccountManager user id. The call
 * is composed with RequestHandler.ioMainTransformer. A successful list is passed to setData, and
 * errors go to CommonUtil.ACTION_EXCEPTION.
 */
package com.quamero.charge.ui.activity.service;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quamero.charge.R;
import com.quamero.charge.data.model.charge.MyResverse;
import com.quamero.charge.ui.activity.base.BaseActivity;
import com.quamero.charge.ui.adapter.service.MyReverseAdapter;
import com.quamero.charge.ui.widget.common.HeaderLayout;
import com.quamero.charge.util.global.CommonUtil;
import com.quamero.charge.util.manager.AccountManager;
import com.quamero.charge.util.network.RequestAction;
import com.quamero.charge.util.network.RequestHandler;

import java.util.List;

/**
 * 我的预约记录
 */
public class MyReservationActivity extends BaseActivity {
    @BindView(R.id.common_actionbar)
    HeaderLayout mHeaderLayout;
    @BindView(R.id.list_view)
    ListView mListView;

    /**
     * Null until the first result arrives; this null state is what makes setData create the
     * adapter only once.
     */
    private MyReverseAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        // Issued once in onCreate, so the records shown are those fetched when the screen opened.
        RequestHandler.getApi().GetMyReserve(AccountManager.getInst().getUserId())
                .compose(RequestHandler.<List<MyResverse>>ioMainTransformer())
                .subscribe(new RequestAction<List<MyResverse>>() {
                    @Override
                    public void response(List<MyResverse> list) {
                        setData(list);
                    }
                }, CommonUtil.ACTION_EXCEPTION);
    }

    private void setData(List<MyResverse> list) {
        // The first response creates the MyReverseAdapter and attaches it. Any later response goes
        // through setData on the existing adapter instead of replacing it.
        if (mAdapter == null) {
            mAdapter = new MyReverseAdapter(mContext, list);
            mListView.setAdapter(mAdapter);
        } else {
            mAdapter.setData(list);
        }
    }

    private void initView() {
        // Sets the header title from the my_reservation string resource.
        mHeaderLayout.title(getString(R.string.my_reservation)).autoCancel(this);
    }
}
