package com.quamero.charge.ui.widget.recycler;

/**
 * item触摸事件回调接口
 */

public interface ItemTouchHelperAdapter {
    /**
     * 响应拖拽的移动位置
     *
     * @param fromPosition 原来的位置
     * @param toPosition   当前移动到的位置
     */
    void onItemMove(int fromPosition, int toPosition);

    /**
     * 当在滑动的时候------从List中删除指定位置的子项
     *
     * @param position 需要移除的项的位置
     */
    void onItemDismiss(int position);
}
