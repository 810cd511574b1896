/*
 * Fetches car brands from the server, shows them in an expandable list, and saves the chosen car
 * set to the user's profile. The flow is initData, then the response, which stores the brands in
 * mData, then setData. setData builds the adapter on the main thread. The adapter's callback sends
 * an UpdateUserInfoRequest with the user id and chosen id, then closes the screen on success. Only
 * one brand group is ever expanded at a time.
 */
package com.quamero.charge.ui.activity.settings;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quamero.charge.R;
import com.quamero.charge.data.api.ApiService;
import com.quamero.charge.data.model.account.UpdateUserInfoRequest;
import com.quamero.charge.data.model.more.CarBrand;
import com.quamero.charge.ui.activity.base.BaseActivity;
import com.quamero.charge.ui.adapter.settings.CarBrandAdapter;
import com.quamero.charge.ui.widget.common.HeaderLayout;
import com.quamero.charge.util.global.CommonUtil;
import com.quamero.charge.util.global.ICommonCallBack;
import com.quamero.charge.util.manager.AccountManager;
import com.quamero.charge.util.network.RequestAction;
import com.quamero.charge.util.network.RequestHandler;
import com.quamero.charge.util.ui.ToastUtil;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class CarBrandActivity extends BaseActivity {

    @BindView(R.id.common_actionbar)
    HeaderLayout mHeaderLayout;

    @BindView(R.id.list_view)
    ExpandableListView mListView;

    /**
     * Stays null until the brand request succeeds; only the response callback assigns it.
     */
    private List<CarBrand> mData;
    private CarBrandAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_brand);
        ButterKnife.bind(this);
        // initView runs first, so the header is set before the request is in flight.
        initView();
        initData();
    }

    private void initData() {
        RequestHandler.create(ApiService.class)
                .GetCarBrands()
                .compose(RequestHandler.getTransformer())
                .subscribe(new RequestAction<List<CarBrand>>() {
                    @Override
                    public void response(List<CarBrand> brands) {
                        mData = brands;
                        setData();
                    }
                }, CommonUtil.ACTION_EXCEPTION);
    }

    private void setData() {
        // Wrapping this in Observable.just and observeOn(mainThread) moves adapter and list setup
        // onto the main thread, whichever thread delivered the response.
        Observable.just(this)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CarBrandActivity>() {
                    @Override
                    public void call(CarBrandActivity activity) {
                        // The Integer the adapter passes back becomes CarSetID. The user id comes
                        // from AccountManager at the moment of selection.
                        mAdapter = new CarBrandAdapter(CarBrandActivity.this, mData, new ICommonCallBack<Integer>() {
                            @Override
                            public void call(Integer id) {
                                UpdateUserInfoRequest request = new UpdateUserInfoRequest();
                                request.UID = AccountManager.getInst().getUserId();
                                request.CarSetID = id;
                                // The screen closes only in this success callback. If the update
                                // fails, the user stays on the list and can pick again.
                                AccountManager.getInst().updateUserInfo(request, new ICommonCallBack() {
                                    @Override
                                    public void call(Object o) {
                                        ToastUtil.show(R.string.settings_success);
                                        finish();
                                    }
                                });
                            }
                        });
                        // The adapter also serves as the group-click listener, so it handles group
                        // taps as well as supplying rows.
                        mListView.setOnGroupClickListener(mAdapter);
                        mListView.setAdapter(mAdapter);
                        // Keep only one brand group expanded at a time
                        mListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                            @Override
                            public void onGroupExpand(int groupPosition) {
                                if (mAdapter != null) {
                                    // Example: with 5 groups, expanding group 2 calls
                                    // collapseGroup on 0, 1, 3 and 4. Collapsing a group that is
                                    // already closed has no effect.
                                    int count = mAdapter.getGroupCount();
                                    for (int i = 0; i < count; i++) {
                                        if (groupPosition != i) {
                                            mListView.collapseGroup(i);
                                        }
                                    }
                                }
                            }
                        });
                    }
                }, CommonUtil.ACTION_EXCEPTION);
    }

    private void initView() {
        mHeaderLayout.title(getString(R.string.brand_car)).autoCancel(this);
    }
}
