package com.quamero.charge.ui.activity.map;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviManager;
import com.quamero.charge.R;
import com.quamero.charge.ui.activity.base.BaseActivity;
import com.quamero.charge.ui.widget.common.HeaderLayout;
import com.quamero.charge.util.map.DemoRoutePlanListener;

import java.util.List;

/**
 * 导航: Baidu's navigation view is a renderer not to be had here, so this plain screen shows a
 * header and the route from the start node that DemoRoutePlanListener handed over to the
 * destination of the route BaiduNaviManager planned.
 */
public class BaiDuNavigateActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baidu_navigate);

        HeaderLayout header = (HeaderLayout) findViewById(R.id.common_actionbar);
        header.title(getString(R.string.title_navigate)).autoCancel(this);

        BNRoutePlanNode start = (BNRoutePlanNode) getIntent().getSerializableExtra(DemoRoutePlanListener.ROUTE_PLAN_NODE);
        List<BNRoutePlanNode> route = BaiduNaviManager.getInstance().getRoute();
        BNRoutePlanNode end = route.get(route.size() - 1);
        TextView tvNode = (TextView) findViewById(R.id.tv_route_node);
        tvNode.setText(getString(R.string.route_node, start.getName(), start.getLatitude(), start.getLongitude(),
                end.getName(), end.getLatitude(), end.getLongitude()));
    }
}
