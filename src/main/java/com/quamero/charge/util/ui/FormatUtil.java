/*
 * Formats values for display: money amounts with two decimals, the distance from the app's current
 * location to a point, millisecond timestamps as date-time text, and second counts as hour, minute
 * and second text. The kilometre distance reuses the money formatter.
 */
package com.quamero.charge.util.ui;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.quamero.charge.util.manager.AppManager;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Description
 * -----------
 * 数字工具类
 */
public class FormatUtil {

    /**
     * 仅限于金额的格式
     */
    public static String getFormatAmountStr(float amount) {
        String pattern = "###,###,###,###,##0.00";
        // Always gives two decimals and groups of three digits, using the default locale's
        // symbols; for example, 1234.5 gives 1,234.50 in an English locale.
        DecimalFormat df = new DecimalFormat(pattern);
        return df.format(amount);
    }

    /**
     * 获取距离格式
     *
     * @param destPoint 目的地点
     * @return 距离
     */
    public static String getFormatDistance(LatLng destPoint) {
        String distanceStr = "";
        LatLng currentLatLng = AppManager.getInst().getCurrentLatLng();
        // Returns an empty string when either point is missing.
        if (currentLatLng != null && destPoint != null) {
            double distance = DistanceUtil.getDistance(destPoint, currentLatLng);
            if (distance <= 0) {
                distanceStr = "0米";
            } else if (distance > 1000) {
                distance = distance / 1000;
                distanceStr = FormatUtil.getFormatAmountStr((float) distance) + "公里";
            } else {
                distanceStr = (int) distance + "米";
            }
        }
        return distanceStr;
    }

    /**
     * 将毫秒数格式化为 yyyy-MM-dd HH:mm:ss
     */
    public static String formatTime(long time) {
        Date d = new Date();
        d.setTime(time);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sf.format(d);
    }

    /**
     * 由秒数得到时分秒时间格式
     */
    public static String secToTime(int time) {
        String timeStr = null;
        int hour = 0;
        int minute = 0;
        int second = 0;
        if (time <= 0)
            return "00:00";
        else {
            // For example, 125 s gives 02分05秒. For 3725 s, hour is 1, minute is 2 and second is
            // 3725 - 3600 - 120 = 5, giving 01小时02分05秒.
            minute = time / 60;
            if (minute < 60) {
                second = time % 60;
                timeStr = unitFormat(minute) + "分" + unitFormat(second) + "秒";
            } else {
                hour = minute / 60;
                // Inputs of 360000 s (100 hours) or more return a fixed cap.
                if (hour > 99)
                    return "99:59:59";
                minute = minute % 60;
                second = time
                        - hour * 3600 - minute * 60;
                timeStr = unitFormat(hour) + "小时" + unitFormat(minute) + "分"
                        + unitFormat(second) + "秒";
            }
        }
        return timeStr;
    }

    public static String unitFormat(int i) {
        String retStr = null;
        // Only 0 to 9 gain a leading zero; negatives and larger values print as they are.
        if (i >= 0 && i < 10)
            retStr = "0" + Integer.toString(i);
        else
            retStr = "" + i;
        return retStr;
    }
}
