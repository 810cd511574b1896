/*
 * Receives the result of BaiduNaviManager route planning. On success it opens
 * BaiDuNavigateActivity carrying the route node it was built with; on failure it shows a toast.
 */
package com.quamero.charge.util.map;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviManager;
import com.quamero.charge.app.MyActivityManager;
import com.quamero.charge.ui.activity.map.BaiDuNavigateActivity;
import com.quamero.charge.util.ui.ToastUtil;

public class DemoRoutePlanListener implements BaiduNaviManager.RoutePlanListener {

    private BNRoutePlanNode mBNRoutePlanNode = null;

    private Activity mActivity;

    public DemoRoutePlanListener(Activity activity, BNRoutePlanNode node) {
        mBNRoutePlanNode = node;
        mActivity = activity;
    }

    /**
     * Bundle key under which the node is handed to BaiDuNavigateActivity.
     */
    public static final String ROUTE_PLAN_NODE = "routePlanNode";

    @Override
    public void onJumpToNavigator() {
        // The launch is skipped when that activity is already in MyActivityManager's list, so
        // repeated callbacks do not stack a second navigation screen.
        if (!MyActivityManager.getInst().contains("BaiDuNavigateActivity")) {
            Intent intent = new Intent(mActivity, BaiDuNavigateActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable(ROUTE_PLAN_NODE, mBNRoutePlanNode);
            intent.putExtras(bundle);
            mActivity.startActivity(intent);
        }
    }

    @Override
    public void onRoutePlanFailed() {
        ToastUtil.show("算路失败");
    }
}
