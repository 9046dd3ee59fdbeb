/*
 * Opens a viewer room whose liveShowType is 2 and drives its whiteboard with synthetic touches
 * sent through LiveShowActivityTest.touch, so the events pass through the controls lying above the
 * page. setUp waits for the PPT view, idles the main looper so views have sizes, and records a
 * base time. touch places each event relative to that base, so the test sets gesture timing, and
 * tests reset time before a gesture that must not be read as part of an earlier one. shapes reads
 * PPTView's private shapes list by reflection to count what the page holds.
 */
package com.baijiayun.liveshow.ui.ppt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.baijiayun.livecore.LiveCoreTest;
import com.baijiayun.livecore.network.LPNetwork;
import com.baijiayun.livecore.ppt.PPTView;
import com.baijiayun.livecore.ppt.whiteboard.shape.Shape;
import com.baijiayun.livecore.ppt.whiteboard.shape.TextShape;
import com.baijiayun.liveshow.ui.LiveShowActivity;
import com.baijiayun.liveshow.ui.LiveShowActivityTest;
import com.baijiayun.liveshow.ui.R;
import com.baijiayun.liveuibase.widgets.common.CheckImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import standin.cloud.CloudServer;
import standin.cloud.LiveCloud;

/** The whiteboard of a PPT-mode room, touched through the room's screen (the controls lie over it). */
@RunWith(RobolectricTestRunner.class)
public class LiveShowPPTFragmentTest {
    private final LiveCloud cloud = new LiveCloud();
    private final CloudServer server = new CloudServer().route("/live/", cloud);
    private ActivityController<LiveShowActivity> controller;
    private LiveShowActivity activity;
    private LiveShowPPTFragment fragment;
    private PPTView page;
    /**
     * Base uptime in millis; touch uses it as the down time and adds each event's offset to it.
     */
    private long time;

    @Before
    public void setUp() throws Exception {
        LPNetwork.setBaseUrl(server.start());
        cloud.addRoom(7, "key-7", "t1", "Teacher Li").liveShowType = 2;
        controller = Robolectric.buildActivity(LiveShowActivity.class, LiveShowActivityTest.viewerIntent()).setup();
        activity = controller.get();
        LiveCoreTest.await(() -> activity.findViewById(R.id.bjy_show_ppt_view) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // laid out
        // The fragment placed in pptContainer, whose router is read in the editor test.
        fragment = (LiveShowPPTFragment) activity.getSupportFragmentManager().findFragmentById(R.id.pptContainer);
        page = activity.findViewById(R.id.bjy_show_ppt_view);
        time = SystemClock.uptimeMillis();
    }

    @After
    public void tearDown() throws Exception {
        controller.destroy();
        server.stop();
    }

    private void touch(int action, float x, float y, long at) {
        LiveShowActivityTest.touch(page, action, x, y, time, time + at);
    }

    /** A tap in the middle of a tool. */
    private void tap(int id) {
        View tool = activity.findViewById(id);
        long now = SystemClock.uptimeMillis();
        // A down at the tool's centre and an up 50 ms later at the same point, then an idle so its
        // click handlers run.
        LiveShowActivityTest.touch(tool, MotionEvent.ACTION_DOWN, tool.getWidth() / 2f, tool.getHeight() / 2f, now, now);
        LiveShowActivityTest.touch(tool, MotionEvent.ACTION_UP, tool.getWidth() / 2f, tool.getHeight() / 2f, now, now + 50);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void doubleTap(float x, float y) {
        // Two 50 ms taps 120 ms apart at one point, all relative to the current base time.
        touch(MotionEvent.ACTION_DOWN, x, y, 0);
        touch(MotionEvent.ACTION_UP, x, y, 50);
        touch(MotionEvent.ACTION_DOWN, x, y, 120);
        touch(MotionEvent.ACTION_UP, x, y, 170);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shapes on the page (the view keeps them to draw). */
    @SuppressWarnings("unchecked")
    private List<Shape> shapes() {
        try {
            Field shapes = PPTView.class.getDeclaredField("shapes");
            shapes.setAccessible(true);
            return (List<Shape>) shapes.get(page);
        } catch (ReflectiveOperationException e) {
            // A missing or inaccessible field fails the test instead of returning no shapes.
            throw new AssertionError(e);
        }
    }

    private CheckImageView tool(int id) {
        return activity.findViewById(id);
    }

    @Test
    public void penDrawsEraserRemovesClearAllEmpties() {
        tap(R.id.ciPen);
        assertTrue(tool(R.id.ciPen).isChecked());
        // Two strokes, one with a move and one without, leave two shapes on the page.
        touch(MotionEvent.ACTION_DOWN, 100, 100, 0);
        touch(MotionEvent.ACTION_MOVE, 150, 140, 20);
        touch(MotionEvent.ACTION_UP, 200, 120, 40);
        touch(MotionEvent.ACTION_DOWN, 230, 60, 60);
        touch(MotionEvent.ACTION_UP, 270, 80, 80);
        assertEquals(2, shapes().size());
        View controls = activity.findViewById(R.id.dragContainer);
        assertEquals(0, controls.getTranslationX(), 0);
        // a swipe below the whiteboard still slides the controls away
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // Down at x 50 and move and up at x 300, all 100 px below the page's bottom, slide the
            // controls right by their own width.
            touch(action, action == MotionEvent.ACTION_DOWN ? 50 : 300, page.getHeight() + 100, 100);
        }
        assertEquals(controls.getWidth(), controls.getTranslationX(), 0);

        // Choosing the eraser unchecks the pen; a tap at (250, 70), the midpoint of the second
        // stroke from (230, 60) to (270, 80), removes that stroke and leaves one shape.
        tap(R.id.ciPenClear);
        assertFalse(tool(R.id.ciPen).isChecked());
        touch(MotionEvent.ACTION_DOWN, 250, 70, 500);
        touch(MotionEvent.ACTION_UP, 250, 70, 520);
        assertEquals(1, shapes().size());

        // Clear-all empties the page in one step.
        tap(R.id.ciClearAll);
        assertTrue(shapes().isEmpty());
    }

    @Test
    public void doubleTappedTextOpensTheEditorWithTheWordToolChecked() {
        tap(R.id.ciWord);
        // A single tap with the word tool adds a text shape once the 400 ms idle has passed.
        touch(MotionEvent.ACTION_DOWN, 50, 60, 0);
        touch(MotionEvent.ACTION_UP, 50, 60, 40);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(1, shapes().size());
        TextShape text = (TextShape) shapes().get(0);

        // A fresh base time keeps the double tap from pairing with the earlier tap.
        time = SystemClock.uptimeMillis();
        doubleTap(55, 65);
        ViewGroup editor = activity.findViewById(R.id.text_edit_container);
        EditText input = (EditText) editor.getChildAt(0);
        // Done in the editor's EditText commits Hello to the shape and empties the editor
        // container.
        input.setText("Hello");
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("Hello", text.getText());
        assertEquals(0, editor.getChildCount());

        tap(R.id.ciSelect);
        // The base moves one second ahead, so this double tap stands apart from the last one.
        time = SystemClock.uptimeMillis() + 1000;
        doubleTap(55, 65);
        // Double-tapping the text while selecting posts its text to editTextShape, refills the
        // editor and switches the checked tool from select to word without adding a shape.
        assertEquals("Hello", fragment.getRouterViewModel().editTextShape.getValue());
        assertEquals("Hello", ((EditText) editor.getChildAt(0)).getText().toString());
        assertTrue(tool(R.id.ciWord).isChecked());
        assertFalse(tool(R.id.ciSelect).isChecked());
        assertEquals(1, shapes().size());
    }
}
