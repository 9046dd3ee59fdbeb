package com.baijiayun.livecore.ppt.whiteboard;

import com.baijiayun.livecore.ppt.whiteboard.shape.Shape;

/** Double taps on the PPT view: on a text shape, or anywhere else. */
public interface OnDoubleTapListener2 {
    void onDoubleTapConfirmed();

    /**
     * The shape is always a TextShape, and PPTView also makes it the one being edited.
     */
    void onDoubleTapOnShape(Shape shape);
}
