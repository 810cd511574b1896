/*
 * Stand-in for the Baidu navigation SDK's com.baidu.navisdk.adapter.BaiduNaviManager (the SDK
 * and its navigation engine are not served to this build): a route with a start and an end node
 * is kept for the guide view and reported ready (onJumpToNavigator), anything else fails
 * (onRoutePlanFailed).
 */
package com.baidu.navisdk.adapter;

import android.app.Activity;

import java.util.List;

public class BaiduNaviManager {

    private static BaiduNaviManager sInstance;

    public static synchronized BaiduNaviManager getInstance() {
        if (sInstance == null) {
            sInstance = new BaiduNaviManager();
        }
        return sInstance;
    }

    private List<BNRoutePlanNode> mRoute;

    private BaiduNaviManager() {
    }

    public void launchNavigator(Activity activity, List<BNRoutePlanNode> nodes, int preference,
                                boolean isGPSNav, RoutePlanListener listener) {
        if (nodes != null && nodes.size() >= 2) {
            mRoute = nodes;
            listener.onJumpToNavigator();
        } else {
            listener.onRoutePlanFailed();
        }
    }

    /** The route last planned, from its start to its destination. */
    public List<BNRoutePlanNode> getRoute() {
        return mRoute;
    }

    public interface RoutePlanListener {
        void onJumpToNavigator();

        void onRoutePlanFailed();
    }
}
