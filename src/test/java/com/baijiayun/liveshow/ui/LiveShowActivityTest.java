/*
 * Tests LiveShowActivity's entry screens against a local server whose /live/ dispatcher holds
 * every request on a latch before passing it to LiveCloud. Because of the latch, a test can check
 * the loading screen before any answer, then count down to let the cloud reply. Tests that do not
 * need the wait count down before opening. The static helpers build the signed launch intent used
 * here and by GiftTest, and send touches to a view's window. A last test checks that the
 * data-binding mapper names every BR id.
 */
package com.baijiayun.liveshow.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baijiayun.livecore.LiveCoreTest;
import com.baijiayun.livecore.network.LPNetwork;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import standin.cloud.CloudServer;
import standin.cloud.LiveCloud;

@RunWith(RobolectricTestRunner.class)
public class LiveShowActivityTest {
    private final LiveCloud cloud = new LiveCloud();
    /**
     * Count 1: requests block until the single countDown, and afterwards all pass without waiting.
     */
    private final CountDownLatch answering = new CountDownLatch(1);
    private final CloudServer server = new CloudServer().route("/live/", new Dispatcher() {
        @Override
        public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
            answering.await(); // the cloud answers once the test has seen the loading screen
            return cloud.dispatch(request);
        }
    });
    /**
     * Stays null in tests that never open the activity, hence the check in tearDown.
     */
    private ActivityController<LiveShowActivity> controller;

    @Before
    public void setUp() throws Exception {
        LPNetwork.setBaseUrl(server.start());
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) controller.destroy();
        server.stop();
    }

    private void addRoom() {
        LiveCloud.Room room = cloud.addRoom(7, "key-7", "t1", "Teacher Li");
        room.announcement = "Green tea at half price";
    }

    /** What a launcher sends to open room 7 (partner key "key-7") for a user. */
    public static Intent intent(String number, String name, int type) {
        // The signature is made over the same room, number, name and type with "key-7", the key
        // addRoom registers, so the cloud accepts the entry.
        return new Intent(RuntimeEnvironment.getApplication(), LiveShowActivity.class)
                .putExtra(LiveShowActivity.EXTRA_ROOM_ID, 7L)
                .putExtra(LiveShowActivity.EXTRA_USER_NUMBER, number)
                .putExtra(LiveShowActivity.EXTRA_USER_NAME, name)
                .putExtra(LiveShowActivity.EXTRA_USER_TYPE, type)
                .putExtra(LiveShowActivity.EXTRA_SIGN, LiveCloud.sign(7, number, name, type, "key-7"));
    }

    /** The intent for the viewer Ann. */
    public static Intent viewerIntent() {
        return intent("s1", "Ann", 0);
    }

    /** A finger's touch at (x, y) of view, sent to the screen (the window) that shows it. */
    public static void touch(View view, int action, float x, float y, long downTime, long eventTime) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Coordinates are shifted from the view's own frame to the window's. For example, a view
        // at (100, 200) in the window, touched at (5, 10), gets an event at (105, 210). The meta
        // state is 0.
        MotionEvent event = MotionEvent.obtain(downTime, eventTime, action, at[0] + x, at[1] + y, 0);
        view.getRootView().dispatchTouchEvent(event);
        // The event comes from MotionEvent's pool, so it is handed back after dispatch.
        event.recycle();
    }

    private LiveShowActivity open() {
        controller = Robolectric.buildActivity(LiveShowActivity.class, viewerIntent()).setup();
        return controller.get();
    }

    private static String text(LiveShowActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void enteringShowsTheLoadingProgressThenTheMainScreenWithThePresenter() throws Exception {
        addRoom();
        LiveShowActivity activity = open();
        // Checked while every request is still held on the latch.
        assertEquals(33, ((ProgressBar) activity.findViewById(R.id.fragment_loading_progress)).getProgress());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_logo).getVisibility());
        answering.countDown();
        LiveCoreTest.await(() -> activity.findViewById(R.id.fragment_loading_progress) == null);
        assertEquals("Teacher Li", text(activity, R.id.tvPresenterName));
        assertEquals("Green tea at half price", text(activity, R.id.tvAnnouncementContent));
        // The online count arrives after the main screen shows, so it is waited for.
        LiveCoreTest.await(() -> text(activity, R.id.tvUserCount).equals("1 人在线"));
        assertEquals(Boolean.TRUE, activity.routerViewModel.actionNavigateToMain.getValue());
    }

    @Test
    public void aLaunchErrorShowsTheReasonAndRetryWithTheRoomNowThereReachesTheMainScreen() throws Exception {
        // Released before opening, so the missing room's error comes back at once.
        answering.countDown();
        LiveShowActivity activity = open();
        LiveCoreTest.await(() -> activity.findViewById(R.id.fragment_error_reason) != null
                && text(activity, R.id.fragment_error_reason).length() > 0);
        assertEquals("room 7 does not exist", text(activity, R.id.fragment_error_reason));
        assertNull(activity.findViewById(R.id.fragment_loading_progress));

        addRoom();
        // The room exists before retry is pressed, so the second entry succeeds and the error
        // screen is removed.
        activity.findViewById(R.id.fragment_error_retry).performClick();
        LiveCoreTest.await(() -> text(activity, R.id.tvPresenterName).equals("Teacher Li"));
        assertNull(activity.findViewById(R.id.fragment_error_reason));
    }

    @Test
    public void theMapperNamesEveryBrIdAsBrDoes() throws Exception {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        for (Field field : BR.class.getFields()) {
            // BR ids are static int fields, hence getInt(null); each field must map back to its
            // own name.
            assertEquals(field.getName(), mapper.convertBrIdToString(field.getInt(null)));
        }
    }
}
