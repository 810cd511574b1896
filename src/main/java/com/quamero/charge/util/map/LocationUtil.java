/*
 * Static map helpers: a straight-line distance label between two points, and navigation to a
 * charging pile, either inside the app through BaiduNaviManager or by handing off to an external
 * map app. Every navigation path reads the start point from AppManager and quietly does nothing
 * when no current position has been stored. navigateToCharger is the entry point, and the private
 * methods are the steps it chooses between.
 */
package com.quamero.charge.util.map;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviManager;
import com.quamero.charge.R;
import com.quamero.charge.data.model.charge.ElectricPile;
import com.quamero.charge.util.global.CommonUtil;
import com.quamero.charge.util.manager.AppManager;

import java.util.ArrayList;
import java.util.List;

public class LocationUtil {

    private LocationUtil() {
    }

    /**
     * Returns "" when either point is null; otherwise it gives a distance from the spherical law
     * of cosines on a sphere of radius 6371 km.
     */
    public static String getDistance(LatLng start, LatLng end){
        String distance = "";
        if (start != null && end != null) {
            double EARTH_RADIUS = 6371.0;//km 地球半径 平均值，千米
            // Degrees are converted to radians because Math.sin and Math.cos take radians.
            double startLat = start.latitude * (Math.PI / 180);
            double endLat = end.latitude * (Math.PI / 180);
            double startLng = start.longitude * (Math.PI / 180);
            double endLng = end.longitude * (Math.PI / 180);
            //计算
            double a = Math.sin(startLat) * Math.sin(endLat) + Math.cos(startLat) * Math.cos(endLat) * Math.cos(endLng - startLng);
            // acos of the cosine term gives the central angle in radians, and multiplying by the
            // radius turns it into kilometres.
            double d = EARTH_RADIUS * Math.acos(a);
            if (d < 1) {
                distance = (int)(d * 1000) + "米";
            } else {
                // Distances of one kilometre or more get two decimals, e.g. d = 3.5 gives
                // "3.50公里".
                distance = String.format("%.2f", d) + "公里";
            }
        }
        return distance;
    }


    /**
     * 导航到充电站
     *
     * @param activity    应用界面
     * @param chargerBean 充电桩信息
     */
    public static void navigateToCharger(final Activity activity, final ElectricPile chargerBean) {
        // A null pile shows no dialog. Item 0 is preselected but does nothing until it is tapped,
        // and any tap acts at once and dismisses the dialog.
        if (chargerBean != null) {
            new AlertDialog.Builder(activity)
                    .setTitle("选择导航方式")
                    .setSingleChoiceItems(new String[]{"应用内导航", "打开地图应用导航"}, 0, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (0 == which) { // 应用内导航
                                navigate(activity, chargerBean);
                            } else if (1 == which) { // 打开地图应用导航
                                openAppToNavigate(activity, chargerBean);
                            }
                            dialog.dismiss();
                        }
                    }).show();
        }
    }

    /**
     * 应用内导航
     *
     * @param activity    应用
     * @param chargerBean 充电桩
     */
    private static void navigate(Activity activity, ElectricPile chargerBean) {
        LatLng myLatLng = AppManager.getInst().getCurrentLatLng();
        if (myLatLng != null) {
            // The node constructor takes longitude before latitude, and both nodes are tagged as
            // BD09LL coordinates.
            BNRoutePlanNode sNode = new BNRoutePlanNode(myLatLng.longitude, myLatLng.latitude, activity.getString(R.string.current_position), null, BNRoutePlanNode.CoordinateType.BD09LL);
            BNRoutePlanNode eNode = new BNRoutePlanNode(chargerBean.getLongitude(), chargerBean.getLatitude(), chargerBean.getName(), null, BNRoutePlanNode.CoordinateType.BD09LL);
            List<BNRoutePlanNode> list = new ArrayList<>();
            list.add(sNode);
            list.add(eNode);
            // The listener gets sNode, the start node, which it later puts in the intent for the
            // navigation screen.
            BaiduNaviManager.getInstance().launchNavigator(activity, list, 1, true, new DemoRoutePlanListener(activity, sNode));
        }
    }

    /**
     * 打开地图应用，导航到充电站
     *
     * @param activity    应用
     * @param chargerBean 充电站
     */
    private static void openAppToNavigate(Activity activity, ElectricPile chargerBean) {
        // The Baidu Map client is used when its package is installed; otherwise a geo: URI lets
        // any map app take the request.
        if (CommonUtil.isApkInstalled(activity, "com.baidu.BaiduMap")) { // 先尝试打开百度地图导航
            startNavigate(activity, chargerBean);
        } else {
            try {
                // The URI lists latitude, longitude and then the pile name. If no app can handle
                // it, startActivity throws and the code falls back to startNavigate.
                Uri uri = Uri.parse("geo:" + chargerBean.getLatitude() + ", " + chargerBean.getLongitude() + ", " + chargerBean.getName());
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(it);
            } catch (Exception e) {
                startNavigate(activity, chargerBean);
            }
        }
    }

    /**
     * 应用跳转地图进行导航
     *
     * @param activity    应用
     * @param chargerBean 充电站
     */
    private static void startNavigate(Activity activity, ElectricPile chargerBean) {
        LatLng myLocation = AppManager.getInst().getCurrentLatLng();
        if (myLocation != null) {
            // The geo branch is taken only when both coordinate strings equal the literal, which
            // the code's own comment treats as an invalid fix; a match on just one coordinate
            // still goes to the Baidu client.
            if (!("4.9E-324".equals(myLocation.latitude + "") && "4.9E-324".equals(myLocation.longitude + ""))) {
                // 启动百度地图客户端进行导航
                startNativeNavigate(activity, chargerBean);
            } else {
                // 定位无效时通过geo链接打开地图应用
                try {
                    Uri uri = Uri.parse("geo:" + chargerBean.getLatitude() + ", " + chargerBean.getLongitude() + ", " + chargerBean.getName());
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    activity.startActivity(it);
                } catch (Exception e) {
                    e.printStackTrace();
                    startNativeNavigate(activity, chargerBean);
                }
            }
        }
    }

    /**
     * 本地百度地图导航
     *
     * @param activity    应用
     * @param chargerBean 充电站
     */
    private static void startNativeNavigate(Activity activity, ElectricPile chargerBean) {
        // Like the other paths, this needs a stored position. It builds a fresh start point named
        // 我的位置 from it, and an end point named after the pile.
        LatLng myLocation = AppManager.getInst().getCurrentLatLng();
        if (myLocation != null) {
            NaviParaOption para = new NaviParaOption();

            LatLng startPoint = new LatLng(myLocation.latitude, myLocation.longitude);
            para.startPoint(startPoint);
            para.startName("我的位置");

            LatLng endPoint = new LatLng(chargerBean.getLatitude(), chargerBean.getLongitude());
            para.endPoint(endPoint);
            para.endName(chargerBean.getName());

            BaiduMapNavigation.openBaiduMapNavi(para, activity);
        }
    }
}
