/*
 * A free-hand stroke kept as a Path through every touch point. Its bounds grow to each point, so
 * hit tests cover the whole stroke.
 */
package com.baijiayun.livecore.ppt.whiteboard.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/** A free-hand stroke (pen or marker, by its paint). */
public class DoodleShape extends Shape {
    private final Path path = new Path();

    public DoodleShape(Paint paint, float x, float y) {
        super(paint, x, y);
        path.moveTo(x, y);
    }

    @Override
    public void touchTo(float x, float y) {
        path.lineTo(x, y);
        bounds.union(x, y);
    }

    @Override
    public void offset(float dx, float dy) {
        super.offset(dx, dy);
        // Shifts the path along with the bounds, which super moves, so drawing and hit tests stay
        // in step.
        path.offset(dx, dy);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }
}
