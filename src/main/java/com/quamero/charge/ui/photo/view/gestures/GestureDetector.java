package com.quamero.charge.ui.photo.view.gestures;

import android.view.MotionEvent;

/**
 * 平移与缩放检测监听器
 */
public interface GestureDetector {

    /**
     * 处理事件
     */
    boolean onTouchEvent(MotionEvent ev);

    /**
     * 是否正在缩放
     */
    boolean isScaling();

    /**
     * 设置平移与缩放监听器
     */
    void setOnGestureListener(OnGestureListener listener);
}
