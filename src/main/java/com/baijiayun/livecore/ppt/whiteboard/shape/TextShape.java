package com.baijiayun.livecore.ppt.whiteboard.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

/** A text placed at a point; its box is at least one text size wide so an empty text can be hit. */
public class TextShape extends Shape {
    private String text;

    public TextShape(Paint paint, float x, float y, String text) {
        super(paint, x, y);
        setText(text);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        float size = paint.getTextSize();
        // E.g. an empty text at size 54 px gets a box 54 wide and 54 high.
        bounds.right = bounds.left + Math.max(paint.measureText(text), size);
        bounds.bottom = bounds.top + size;
    }

    @Override
    public void touchTo(float x, float y) {
    }

    @Override
    public void draw(Canvas canvas) {
        // drawText takes the baseline, so the box's bottom is passed.
        canvas.drawText(text, bounds.left, bounds.bottom, paint);
    }
}
