/*
 * Stand-in for the Baidu navigation SDK's com.baidu.navisdk.adapter.BNRoutePlanNode (the SDK is
 * not served to this build): one point of a route.
 */
package com.baidu.navisdk.adapter;

import java.io.Serializable;

public class BNRoutePlanNode implements Serializable {

    public enum CoordinateType {
        WGS84, GCJ02, BD09LL
    }

    private double mLongitude;
    private double mLatitude;
    private String mName;
    private String mDescription;
    private CoordinateType mCoordinateType;

    public BNRoutePlanNode(double longitude, double latitude, String name, String description,
                           CoordinateType coordinateType) {
        mLongitude = longitude;
        mLatitude = latitude;
        mName = name;
        mDescription = description;
        mCoordinateType = coordinateType;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public String getName() {
        return mName;
    }
}
