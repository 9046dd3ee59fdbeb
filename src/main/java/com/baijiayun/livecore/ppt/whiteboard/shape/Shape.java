package com.baijiayun.livecore.ppt.whiteboard.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/** A shape on the whiteboard, drawn from the point a touch starts at. */
public abstract class Shape {
    protected final Paint paint;
    protected final RectF bounds;

    protected Shape(Paint paint, float x, float y) {
        this.paint = paint;
        // Starts as an empty rectangle at the touch point, which subclasses grow.
        this.bounds = new RectF(x, y, x, y);
    }

    /** The touch that draws the shape moved to (x, y). */
    public abstract void touchTo(float x, float y);

    public abstract void draw(Canvas canvas);

    public void offset(float dx, float dy) {
        bounds.offset(dx, dy);
    }

    /** Whether (x, y) is on the shape, allowing slop around its bounds. */
    public boolean contains(float x, float y, float slop) {
        // Tests the bounds, not the stroke, widened by slop; e.g. bounds 10 to 50 with slop 8
        // match x from 2 to 58.
        return x >= bounds.left - slop && x <= bounds.right + slop
                && y >= bounds.top - slop && y <= bounds.bottom + slop;
    }
}
