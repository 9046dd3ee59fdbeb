/*
 * Robolectric tests for the video-view path from BRTCAdapter and BRTCVloudCanvas down to the
 * VloudViewRenderer they place in a container. Each test reads the renderer's public fields and
 * its init and release counts. These show what reached the renderer and how many times it was set
 * up or torn down. Work posted to the main looper only counts after idle() runs. The renderer is
 * expected to be the container's first child.
 */
package org.jaltavia.sdk.adapter.vloudcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.baijiayun.RendererCommon;

import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.sdk.BRTCVideoView;
import org.jaltavia.webrtc.sdk.VloudViewRenderer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BRTCVloudCanvasTest {
    /**
     * JUnit makes a new test instance for each test method, so each test gets its own set-up
     * activity and adapter.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final BRTCAdapter adapter = new BRTCAdapter(activity);

    /**
     * Setting the container as content view attaches it to the window. Renderer init and release
     * are expected on attach and detach, so a detached container would show no init.
     */
    private FrameLayout attachedContainer() {
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        return container;
    }

    /**
     * Runs everything queued on the main looper. Each assert placed after it expects the view's
     * posted work to have finished.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void videoViewInitsItsRendererOnceWithTheUserOnAttachAndReleasesOnDetach() {
        FrameLayout container = attachedContainer();
        adapter.createVideoView("teacher-1", container, true);
        idle();
        VloudViewRenderer renderer = (VloudViewRenderer) container.getChildAt(0);
        // One attach gives exactly one init. The user id becomes the renderer name, and the third
        // argument (true) becomes preview.
        assertEquals(1, renderer.initCount);
        assertEquals("teacher-1", renderer.name);
        assertTrue(renderer.preview);

        // Removing detaches the renderer. The test expects one release and no second init.
        adapter.removeVideoView("teacher-1");
        idle();
        assertEquals(0, container.getChildCount());
        assertEquals(1, renderer.releaseCount);
        assertEquals(1, renderer.initCount);
    }

    @Test
    public void fillOrFitAndRotationReachTheRenderer() {
        FrameLayout container = attachedContainer();
        BRTCVideoView view = adapter.createVideoView("u", container, false);
        VloudViewRenderer renderer = (VloudViewRenderer) container.getChildAt(0);
        view.setRenderMode(BRTCDef.BRTCVideoFillMode.BRTCVideoFillMode_Fill);
        // Rotation is passed as the enum's ordinal. The check below expects BRTCVideoRotation_90
        // to end as View rotation 90f, compared with zero tolerance.
        view.setRenderRotation(BRTCDef.BRTCVideoRotation.BRTCVideoRotation_90.ordinal());
        idle();
        assertEquals(RendererCommon.ScalingType.SCALE_ASPECT_FILL, renderer.scalingType);
        assertEquals(90f, renderer.getRotation(), 0f);

        view.setRenderMode(BRTCDef.BRTCVideoFillMode.BRTCVideoFillMode_Fit);
        idle();
        assertEquals(RendererCommon.ScalingType.SCALE_ASPECT_FIT, renderer.scalingType);
    }

    @Test
    public void mirrorFillAndRotationSetBeforeARebuildAndTheContainerReachTheNewRenderer() {
        // Mirror, fill and rotation are set before init and before any container. The renderer
        // built on setViewContainer must still carry all three.
        BRTCVloudCanvas canvas = new BRTCVloudCanvas(activity);
        canvas.setMirror(true, false);
        canvas.setRenderMode(BRTCDef.BRTCVideoFillMode.BRTCVideoFillMode_Fill);
        canvas.setRenderRotation(BRTCDef.BRTCVideoRotation.BRTCVideoRotation_270.ordinal());
        canvas.init();
        FrameLayout container = attachedContainer();
        canvas.setViewContainer(container);
        idle();
        VloudViewRenderer renderer = (VloudViewRenderer) container.getChildAt(0);
        assertTrue(renderer.mirror);
        assertEquals(RendererCommon.ScalingType.SCALE_ASPECT_FILL, renderer.scalingType);
        assertEquals(270f, renderer.getRotation(), 0f);
    }

    @Test
    public void changingZOrderReAddsTheViewSoItsRendererIsRebuilt() {
        FrameLayout container = attachedContainer();
        BRTCVideoView view = adapter.createVideoView("u", container, false);
        VloudViewRenderer renderer = (VloudViewRenderer) container.getChildAt(0);
        // A z-order change is expected to re-add the same renderer. Detach and attach give one
        // release and a second init (1 and 2).
        view.setZOrderMediaOverlay(true);
        idle();
        assertTrue(renderer.zOrderMediaOverlay);
        assertSame(renderer, container.getChildAt(0));
        assertEquals(1, renderer.releaseCount);
        assertEquals(2, renderer.initCount);

        // Setting the same z-order again must not rebuild the renderer, so initCount stays at 2.
        view.setZOrderMediaOverlay(true);
        idle();
        assertEquals(2, renderer.initCount);
    }

    @Test
    public void aContainerOtherThanFrameLayoutIsIgnored() {
        // A non-FrameLayout container gets no child, even after render-mode and z-order calls.
        LinearLayout container = new LinearLayout(activity);
        activity.setContentView(container);
        BRTCVideoView view = adapter.createVideoView("u", container, false);
        view.setRenderMode(BRTCDef.BRTCVideoFillMode.BRTCVideoFillMode_Fill);
        view.setZOrderMediaOverlay(true);
        idle();
        assertEquals(0, container.getChildCount());
    }
}
