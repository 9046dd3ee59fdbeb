/*
 * Checks two main-video-panel parts on their own, without a room: how VideoLayer divides its area
 * among one to four children, and when PlayerGestureListener reports a horizontal scroll. layOut
 * builds a layer with the given number of plain views, measures and lays it out at 1000 by 800,
 * and returns each child's frame.
 */
package com.baijiayun.liveshow.ui.mainvideopanel;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainVideoPanelTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private List<Rect> layOut(int children) {
        VideoLayer layer = new VideoLayer(context);
        for (int i = 0; i < children; i++) {
            layer.addView(new View(context));
        }
        layer.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        layer.layout(100, 50, 1100, 850); // at an offset in its parent: the cells stay the layer's own
        List<Rect> cells = new ArrayList<>();
        for (int i = 0; i < children; i++) {
            View v = layer.getChildAt(i);
            // Child frames are relative to the layer, so the layer's 100, 50 offset never appears
            // in them.
            cells.add(new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom()));
        }
        return cells;
    }

    @Test
    public void videoLayerPutsOneToFourChildrenInTheirCells() {
        assertEquals(List.of(new Rect(0, 0, 1000, 800)), layOut(1));
        assertEquals(List.of(new Rect(0, 0, 500, 800), new Rect(500, 0, 1000, 800)), layOut(2));
        // With three children the first takes the left half and the other two stack in the right
        // half, 400 px each.
        assertEquals(List.of(new Rect(0, 0, 500, 800), new Rect(500, 0, 1000, 400),
                new Rect(500, 400, 1000, 800)), layOut(3));
        // With four children each takes a 500 by 400 quarter in row order.
        assertEquals(List.of(new Rect(0, 0, 500, 400), new Rect(500, 0, 1000, 400),
                new Rect(0, 400, 500, 800), new Rect(500, 400, 1000, 800)), layOut(4));
    }

    @Test
    public void gestureListenerReportsScrollPastTheSlopFromTheFirstDown() {
        List<Integer> scrolls = new ArrayList<>();
        PlayerGestureListener listener = new PlayerGestureListener(context);
        listener.setPlayerListener(new PlayerGestureListener.PlayerListener() {
            @Override public void onScrollX(int distance) { scrolls.add(distance); }
            @Override public void onSingleTapConfirmed() { }
        });
        int slop = ViewConfiguration.get(context).getScaledTouchSlop();
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0);
        // A move of exactly the slop from the down is not reported, while a move of 60 + slop past
        // the down's x is reported.
        MotionEvent within = MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100 + slop, 100, 0);
        MotionEvent past = MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 160 + slop, 100, 0);
        listener.onScroll(down, within, 5, 0);
        listener.onScroll(down, past, 5, 0);
        // Only the second move is reported, and its distance is measured from the down's x of 100
        // rather than taken from the distanceX of 5 passed in.
        assertEquals(List.of(60 + slop), scrolls);
    }
}
