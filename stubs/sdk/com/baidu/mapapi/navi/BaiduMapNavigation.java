/*
 * Stand-in for the Baidu map SDK's com.baidu.mapapi.navi.BaiduMapNavigation (the SDK is not
 * served to this build): hands the route to the Baidu Map app with a baidumap:// direction intent.
 */
package com.baidu.mapapi.navi;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class BaiduMapNavigation {

    public static void openBaiduMapNavi(NaviParaOption option, Context context) {
        String uri = "baidumap://map/direction?origin=latlng:" + option.mStartPoint.latitude + ","
                + option.mStartPoint.longitude + "|name:" + Uri.encode(option.mStartName)
                + "&destination=latlng:" + option.mEndPoint.latitude + "," + option.mEndPoint.longitude
                + "|name:" + Uri.encode(option.mEndName) + "&mode=driving";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage("com.baidu.BaiduMap");
        context.startActivity(intent);
    }
}
