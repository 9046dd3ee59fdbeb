package com.baijiayun.livecore.ppt.whiteboard.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

/** A rectangle from the point the touch started at to where it is. */
public class RectangleShape extends Shape {
    /**
     * The fixed corner; the touch's point is the opposite one, in any direction.
     */
    private final float startX, startY;

    public RectangleShape(Paint paint, float x, float y) {
        super(paint, x, y);
        startX = x;
        startY = y;
    }

    @Override
    public void touchTo(float x, float y) {
        // min and max keep the rectangle ordered when dragged up or left, e.g. from (50,50) to
        // (10,80) gives left 10, top 50, right 50, bottom 80.
        bounds.set(Math.min(startX, x), Math.min(startY, y), Math.max(startX, x), Math.max(startY, y));
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRect(bounds, paint);
    }
}
