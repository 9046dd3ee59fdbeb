package com.baijiayun.liveshow.ui.ppt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.baijiayun.livecore.ppt.PPTView;
import com.baijiayun.livecore.ppt.whiteboard.shape.TextShape;
import com.baijiayun.liveshow.ui.R;
import com.baijiayun.liveuibase.widgets.common.CheckImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LiveShowPPTFragmentTest {
    private AppCompatActivity activity;
    private LiveShowPPTFragment fragment;
    private PPTView page;
    private long time;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        fragment = new LiveShowPPTFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        page = activity.findViewById(R.id.bjy_show_ppt_view);
        time = SystemClock.uptimeMillis();
    }

    private void touch(int action, float x, float y, long at) {
        MotionEvent event = MotionEvent.obtain(time, time + at, action, x, y, 0);
        page.dispatchTouchEvent(event);
        event.recycle();
    }

    private void doubleTap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y, 0);
        touch(MotionEvent.ACTION_UP, x, y, 50);
        touch(MotionEvent.ACTION_DOWN, x, y, 120);
        touch(MotionEvent.ACTION_UP, x, y, 170);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private CheckImageView tool(int id) {
        return activity.findViewById(id);
    }

    @Test
    public void penDrawsEraserRemovesClearAllEmpties() {
        tool(R.id.ciPen).performClick();
        assertTrue(tool(R.id.ciPen).isChecked());
        touch(MotionEvent.ACTION_DOWN, 100, 100, 0);
        touch(MotionEvent.ACTION_MOVE, 150, 140, 20);
        touch(MotionEvent.ACTION_UP, 200, 120, 40);
        touch(MotionEvent.ACTION_DOWN, 300, 300, 60);
        touch(MotionEvent.ACTION_UP, 340, 320, 80);
        assertEquals(2, page.getShapes().size());

        tool(R.id.ciPenClear).performClick();
        assertFalse(tool(R.id.ciPen).isChecked());
        touch(MotionEvent.ACTION_DOWN, 320, 310, 500);
        touch(MotionEvent.ACTION_UP, 320, 310, 520);
        assertEquals(1, page.getShapes().size());

        activity.findViewById(R.id.ciClearAll).performClick();
        assertTrue(page.getShapes().isEmpty());
    }

    @Test
    public void doubleTappedTextOpensTheEditorWithTheWordToolChecked() {
        tool(R.id.ciWord).performClick();
        touch(MotionEvent.ACTION_DOWN, 50, 60, 0);
        touch(MotionEvent.ACTION_UP, 50, 60, 40);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(1, page.getShapes().size());
        TextShape text = (TextShape) page.getShapes().get(0);

        time = SystemClock.uptimeMillis();
        doubleTap(55, 65);
        ViewGroup editor = activity.findViewById(R.id.text_edit_container);
        EditText input = (EditText) editor.getChildAt(0);
        input.setText("Hello");
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("Hello", text.getText());
        assertEquals(0, editor.getChildCount());

        tool(R.id.ciSelect).performClick();
        time = SystemClock.uptimeMillis() + 1000;
        doubleTap(55, 65);
        assertEquals("Hello", fragment.getRouterViewModel().editTextShape.getValue());
        assertEquals("Hello", ((EditText) editor.getChildAt(0)).getText().toString());
        assertTrue(tool(R.id.ciWord).isChecked());
        assertFalse(tool(R.id.ciSelect).isChecked());
        assertEquals(1, page.getShapes().size());
    }
}
