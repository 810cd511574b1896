/*
 * Holds the last known device position for the process. It stays null until setCurrentLatLng is
 * called, and the navigation helpers in LocationUtil do nothing while it is null.
 */
package com.quamero.charge.util.manager;

import com.baidu.mapapi.model.LatLng;

/**
 * 瞬态数据管理
 */
public class AppManager {

    private static AppManager sInst;
    private LatLng mCurrentLatLng; // 当前位置

    public static AppManager getInst() {
        if (sInst == null) {
            synchronized (AppManager.class) {
                if(sInst == null){
                    sInst = new AppManager();
                }
            }
        }
        return sInst;
    }

    private AppManager() {
    }

    /**
     * 设置当前位置
     *
     * @param currentLoc 当前位置
     */
    public void setCurrentLatLng(LatLng currentLoc) {
        // Overwrites the previous position; passing null clears it.
        mCurrentLatLng = currentLoc;
    }

    /**
     * 获取当前位置
     *
     * @return 当前位置
     */
    public LatLng getCurrentLatLng() {
        return mCurrentLatLng;
    }
}
