/*
 * Draws the scanner overlay on every onDraw: four translucent rectangles dim everything around a
 * centred square, then a white outline marks the square's edge. drawViewfinder only schedules the
 * next redraw.
 */
package com.quamero.charge.util.qrcode.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The scan frame over the camera preview: a square in the middle with the rest dimmed.
 */
public final class ViewfinderView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // Example: on a 1080x1920 view the side is 1080*3/5 = 648, giving left 216, top 636, right
        // 864 and bottom 1284.
        int side = Math.min(width, height) * 3 / 5;
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        int right = left + side;
        int bottom = top + side;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0x99000000);
        // The top and bottom strips span the full width, and the side strips only the square's
        // height, so no area is dimmed twice.
        canvas.drawRect(0, 0, width, top, mPaint);
        canvas.drawRect(0, top, left, bottom, mPaint);
        canvas.drawRect(right, top, width, bottom, mPaint);
        canvas.drawRect(0, bottom, width, height, mPaint);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(4);
        mPaint.setColor(Color.WHITE);
        canvas.drawRect(left, top, right, bottom, mPaint);
    }

    public void drawViewfinder() {
        invalidate();
    }
}
