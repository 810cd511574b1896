package com.quamero.charge.ui.photo.view.gestures;

/**
 * 平移与缩放监听回调
 */
public interface OnGestureListener {

    /**
     * 拖拽平移时调用
     *
     * @param deltaX 在x轴方向平移的距离
     * @param deltaY 在y轴方向平移的距离
     */
    void onDrag(float deltaX, float deltaY);

    /**
     * 甩动滑行时调用
     *
     * @param velocityX 在x轴方向上滑行的速度
     * @param velocityY 在y轴方向上滑行的速度
     */
    void onFling(float startX, float startY, float velocityX,
                 float velocityY);

    /**
     * 手势缩放时调用
     *
     * @param scaleFactor 当前视图相对于原视图的缩放倍率
     * @param focusX      缩放焦点在x轴上的坐标
     * @param focusY      缩放焦点在y轴上的坐标
     */
    void onScale(float scaleFactor, float focusX, float focusY);
}
