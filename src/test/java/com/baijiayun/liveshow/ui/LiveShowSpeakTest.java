/*
 * Opens several LiveShowActivity instances against a local LiveCloud server, each as a different
 * user in room 7, to check the speak-apply badge, the class-start button with its effect on the
 * clear-screen drag, and how published streams fill the video layer. setUp points LPNetwork at the
 * server before any activity opens, and tearDown destroys every activity opened through open
 * before it stops the server. Tests drive each client's LiveRoom through its routerViewModel and
 * use LiveCoreTest.await for updates that arrive asynchronously.
 */
package com.baijiayun.liveshow.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baijiayun.livebase.models.imodels.IMediaModel;
import com.baijiayun.livecore.LiveCoreTest;
import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.network.LPNetwork;
import com.baijiayun.livecore.wrapper.LPRecorder;
import com.baijiayun.liveshow.ui.view.clearscreen.ClearScreenLayout;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import standin.cloud.CloudServer;
import standin.cloud.LiveCloud;

/** Speak applies, class start and clear screen, and the main video in the live-show room. */
@RunWith(RobolectricTestRunner.class)
public class LiveShowSpeakTest {
    private final LiveCloud cloud = new LiveCloud();
    /**
     * Every request under /live/ is answered by cloud, so rooms and config changed on cloud are
     * what the activities see.
     */
    private final CloudServer server = new CloudServer().route("/live/", cloud);
    /**
     * Collects every controller built by open, so tearDown can destroy all of them.
     */
    private final List<ActivityController<LiveShowActivity>> controllers = new ArrayList<>();
    /**
     * The room created in setUp; tests change its config before opening any client so the entered
     * rooms pick the change up.
     */
    private LiveCloud.Room room;

    @Before
    public void setUp() throws Exception {
        // Must run before any activity is built, because open enters the room over the network at
        // this base URL.
        LPNetwork.setBaseUrl(server.start());
        room = cloud.addRoom(7, "key-7", "t1", "Teacher Li");
    }

    @After
    public void tearDown() throws Exception {
        // Destroying the activities before the server stops means no client is left in a room
        // whose server is already gone.
        for (ActivityController<LiveShowActivity> controller : controllers) controller.destroy();
        server.stop();
    }

    /**
     * Builds the activity through its full lifecycle with an intent for the given user (tests pass
     * 1 for the teacher and 0 for students), keeps the controller for tearDown, and returns once
     * the router has posted true to actionNavigateToMain.
     */
    private LiveShowActivity open(String number, String name, int type) throws Exception {
        ActivityController<LiveShowActivity> controller =
                Robolectric.buildActivity(LiveShowActivity.class, LiveShowActivityTest.intent(number, name, type)).setup();
        controllers.add(controller);
        LiveShowActivity activity = controller.get();
        // Boolean.TRUE.equals also covers the null value the LiveData holds before anything is
        // posted.
        LiveCoreTest.await(() -> Boolean.TRUE.equals(activity.routerViewModel.actionNavigateToMain.getValue()));
        return activity;
    }

    private static LiveRoom room(LiveShowActivity activity) {
        return activity.routerViewModel.getLiveRoom();
    }

    @Test
    public void aTeacherSeesTheStudentsAppliesCappedAt99AndAnEmptyApplyListClearsThem() throws Exception {
        // Set before either client opens, so both rooms enter with student speaking enabled.
        room.partnerConfig.put("enableSellLiveStudentSpeak", true);
        LiveShowActivity teacher = open("t1", "Teacher Li", 1);
        LiveShowActivity student = open("s1", "Ann", 0);
        TextView badge = teacher.findViewById(R.id.speak_apply_number_tv);
        assertEquals(View.GONE, badge.getVisibility());

        // The student's apply button sends an apply; the teacher's badge becomes visible and shows
        // 1.
        student.findViewById(R.id.speak_apply_iv).performClick();
        LiveCoreTest.await(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("1", badge.getText().toString());
        // Setting the count directly checks the badge rule: 0 hides it, and 150 is shown as 99+.
        teacher.routerViewModel.speakApplyCount.setValue(0);
        assertEquals(View.GONE, badge.getVisibility());
        teacher.routerViewModel.speakApplyCount.setValue(150);
        assertEquals("99+", badge.getText().toString());

        LiveRoom teacherRoom = room(teacher);
        // Builds a speak_response signal that carries the first applicant on the teacher's apply
        // list and marks it accepted, so the list empties and the count drops back to 0.
        JsonObject accept = LiveRoom.signal("speak_response", "user", teacherRoom.getSpeakQueueVM().getApplyList().get(0));
        accept.addProperty("accept", true);
        teacherRoom.send(accept); // a teacher client accepts the apply
        assertEquals(View.GONE, badge.getVisibility());
        assertEquals(0, (int) teacher.routerViewModel.speakApplyCount.getValue());
    }

    /**
     * Sends a down at (0, 10) and then a move 300 px to the right on the same row, and reports
     * whether the layout intercepts that move as a horizontal drag.
     */
    private static boolean dragEnabled(ClearScreenLayout layout) {
        layout.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 10, 0));
        return layout.onInterceptTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 300, 10, 0));
    }

    @Test
    public void theStartButtonShowsToATeacherBeforeClassAndStartingItHidesItAndEndsTheWarmingUpDragLock() throws Exception {
        // A warming-up video before class makes the clear-screen layout refuse the drag until
        // class starts.
        room.warmingUpVideo = true;
        LiveShowActivity teacher = open("t1", "Teacher Li", 1);
        View start = teacher.findViewById(R.id.btnStartClass);
        ClearScreenLayout clearScreen = teacher.findViewById(R.id.clearScreenContainer);
        assertEquals(View.VISIBLE, start.getVisibility());
        assertFalse(dragEnabled(clearScreen));

        // Clicking start starts class in the teacher's room, hides the button and lets the layout
        // take the drag again.
        start.performClick();
        assertTrue(room(teacher).isClassStarted());
        assertEquals(View.GONE, start.getVisibility());
        assertTrue(dragEnabled(clearScreen));
    }

    /**
     * A viewer's main video once the teacher publishes with the camera on and a student with the camera off
     * (microphone only); the viewer's room lists the teacher twice.
     */
    private LiveShowActivity viewerOfTwoPublishers() throws Exception {
        // Opened before anyone publishes, so the placeholder still shows.
        LiveShowActivity viewer = open("s1", "Ann", 0);
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.placeHolderContainer).getVisibility());
        // The viewer's live list of active users, read again after each publish.
        List<IMediaModel> media = room(viewer).getSpeakQueueVM().getActiveUserList();
        LiveShowActivity teacher = open("t1", "Teacher Li", 1);
        // The teacher publishes first with the camera attached; the student s2 publishes
        // microphone only.
        for (LiveShowActivity publisher : List.of(teacher, open("s2", "Bob", 0))) {
            LPRecorder recorder = room(publisher).getRecorder();
            recorder.publish();
            if (publisher == teacher) recorder.attachVideo();
            int before = media.size();
            // Snapshot the size, then wait until the viewer's list grows past it.
            LiveCoreTest.await(() -> media.size() > before);
            // After the teacher appears the list holds 1 entry and the teacher is added again,
            // giving 2; s2 then makes 3, which holds only two distinct users.
            if (media.size() == 1) media.add(media.get(0));
        }
        // Three entries but two distinct users, so the count is 2.
        assertEquals(2, LiveShowUtilsKt.getMediaUserCount(room(viewer)));
        assertEquals(View.GONE, viewer.findViewById(R.id.placeHolderContainer).getVisibility());
        return viewer;
    }

    @Test
    public void twoMediaUsersOneListedTwiceOneWithTheCameraOffFillTwoCellsAndNoWhiteboard() throws Exception {
        LiveShowActivity viewer = viewerOfTwoPublishers();
        // With no children in pptContainer, this room shows no whiteboard.
        assertEquals(0, ((ViewGroup) viewer.findViewById(R.id.pptContainer)).getChildCount());
        ViewGroup layer = viewer.findViewById(R.id.videoLayer);
        assertEquals(2, layer.getChildCount());
        // Each of the two cells holds exactly one view.
        for (int i = 0; i < 2; i++) assertEquals(1, ((ViewGroup) layer.getChildAt(i)).getChildCount());
    }

    @Test
    public void aPublisherWhoQuitsLeavesTheMainVideoAndThePlaceholderShowsAgain() throws Exception {
        LiveShowActivity viewer = open("s1", "Ann", 0);
        LiveRoom publisher = room(open("s2", "Bob", 0));
        // Bob publishes with video, so the viewer gets one cell.
        publisher.getRecorder().publish();
        publisher.getRecorder().attachVideo();
        ViewGroup layer = viewer.findViewById(R.id.videoLayer);
        LiveCoreTest.await(() -> layer.getChildCount() == 1);

        // Quitting drops Bob's stream, which empties the layer and brings the placeholder back.
        publisher.quitRoom();
        LiveCoreTest.await(() -> layer.getChildCount() == 0);
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.placeHolderContainer).getVisibility());
    }

    @Test
    public void mixModeWithThe3x3TemplateShowsTheOneMixedStream() throws Exception {
        // Mix mode with the 3x3 template is set before any client opens; the same two publishers
        // then fill one cell holding one view.
        room.mixModeOn = true;
        room.mixTemplate = "3x3";
        ViewGroup layer = viewerOfTwoPublishers().findViewById(R.id.videoLayer);
        assertEquals(1, layer.getChildCount());
        assertEquals(1, ((ViewGroup) layer.getChildAt(0)).getChildCount());
    }
}
