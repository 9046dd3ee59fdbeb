package com.baijiayun.livecore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baijiayun.livebase.context.LPConstants.LPUserType;
import com.baijiayun.livebase.context.LPError;
import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.listener.LPRoomStatusListener;
import com.baijiayun.livecore.models.LPLiveProductModel;
import com.baijiayun.livecore.models.livereward.LPLiveRewardConfigModel;
import com.baijiayun.livecore.network.LPNetwork;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.RecordedRequest;
import standin.cloud.CloudServer;
import standin.cloud.LiveCloud;

@RunWith(RobolectricTestRunner.class)
public class LiveCoreTest {
    private static final String KEY = "key-7";
    private final LiveCloud cloud = new LiveCloud();
    private final CloudServer server = new CloudServer().route("/live/", cloud);
    private final List<LiveRoom> rooms = new ArrayList<>();

    /** Records what the core reports. */
    static class Events implements LPRoomStatusListener {
        final List<String> seen = new ArrayList<>();
        LiveRoom room;

        @Override public void onLaunchSteps(int step, int totalStep) { seen.add(step + "/" + totalStep); }
        @Override public void onLaunchError(LPError error) { seen.add("error " + error.getMessage()); }
        @Override public void onLaunchSuccess(LiveRoom liveRoom) { room = liveRoom; seen.add("in"); }
        @Override public void onLivingError(LPError error) { seen.add("living error " + error.getMessage()); }
        @Override public void onQuitRoom() { }
    }

    @Before
    public void setUp() throws Exception {
        LPNetwork.setBaseUrl(server.start());
        cloud.addRoom(7, KEY, "t1", "Teacher Li");
    }

    @After
    public void tearDown() throws Exception {
        for (LiveRoom room : rooms) room.quitRoom();
        server.stop();
    }

    /** Runs the main looper until the condition holds (the cloud answers on other threads). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(10);
        }
        fail("timed out");
    }

    private Events enter(long roomId, String number, String name, LPUserType type, String sign) throws Exception {
        Events events = new Events();
        rooms.add(LiveSDK.enterRoom(RuntimeEnvironment.getApplication(), roomId, number, name, type, sign, events));
        await(() -> events.seen.contains("in") || events.seen.stream().anyMatch(s -> s.startsWith("error")));
        return events;
    }

    private LiveRoom enter(String number, String name, LPUserType type) throws Exception {
        Events events = enter(7, number, name, type, LiveCloud.sign(7, number, name, type.getType(), KEY));
        assertTrue(events.seen.toString(), events.room != null);
        return events.room;
    }

    private static LPLiveProductModel product(String id) {
        LPLiveProductModel product = new LPLiveProductModel();
        product.id = id;
        product.name = "Tea " + id;
        product.isOnShelf = true;
        return product;
    }

    @Test
    public void enteringReportsTheStepsAndSuccessAndCoreRequestsCarryTheHeaders() throws Exception {
        Events events = enter(7, "s1", "Ann", LPUserType.Student, LiveCloud.sign(7, "s1", "Ann", 0, KEY));
        assertEquals(List.of("1/3", "2/3", "3/3", "in"), events.seen);
        assertEquals("Teacher Li", events.room.getSpeakQueueVM().getPresenterUser().getName());
        RecordedRequest info = server.takeRequest();
        assertEquals("/live/room/info", info.getPath());
        assertEquals("4.0.0", info.getHeader("version"));
        assertEquals("20231212", info.getHeader("VERSION-CODE"));
        assertTrue(info.getHeader("User-Agent"), info.getHeader("User-Agent").endsWith("|4.0.0"));
    }

    @Test
    public void anUnknownRoomOrABadSignIsALaunchErrorWithTheCloudsReason() throws Exception {
        assertEquals(List.of("1/3", "error room 8 does not exist"),
                enter(8, "s1", "Ann", LPUserType.Student, LiveCloud.sign(8, "s1", "Ann", 0, KEY)).seen);
        assertEquals(List.of("1/3", "error bad sign for user s1 in room 7"),
                enter(7, "s1", "Ann", LPUserType.Teacher, LiveCloud.sign(7, "s1", "Ann", 0, KEY)).seen);
    }

    @Test
    public void aStudentsApplyReachesTheTeacherAndAnAcceptedOneJoinsTheQueue() throws Exception {
        LiveRoom teacher = enter("t1", "Teacher Li", LPUserType.Teacher);
        LiveRoom student = enter("s1", "Ann", LPUserType.Student);
        student.getSpeakQueueVM().requestSpeakApply();
        await(() -> teacher.getSpeakQueueVM().getApplyList().size() == 1);
        assertEquals("Ann", teacher.getSpeakQueueVM().getApplyList().get(0).getName());

        teacher.getSpeakQueueVM().replySpeakApply(teacher.getSpeakQueueVM().getApplyList().get(0), true);
        await(() -> student.getSpeakQueueVM().getSpeakQueueList().size() == 1);
        assertEquals("s1", student.getSpeakQueueVM().getSpeakQueueList().get(0).getUser().getUserId());
        assertEquals(List.of(), teacher.getSpeakQueueVM().getApplyList());
        assertEquals(1, teacher.getSpeakQueueVM().getSpeakQueueList().size());
    }

    @Test
    public void theShopClassStartAndGiftsReachTheOtherClient() throws Exception {
        LiveRoom teacher = enter("t1", "Teacher Li", LPUserType.Teacher);
        teacher.getLiveShowVM().requestSellProducts(List.of(product("p1"), product("p2")));
        teacher.getLiveShowVM().requestProductExplain(product("p1"));
        teacher.requestClassStart();

        // joining later, the student gets the room's state replayed
        LiveRoom student = enter("s1", "Ann", LPUserType.Student);
        List<String> explained = new ArrayList<>();
        List<Integer> productCounts = new ArrayList<>();
        student.getLiveShowVM().getObservableOfProductExplain().subscribe(p -> explained.add(p.id));
        student.getLiveShowVM().getObservableOfSellProducts().subscribe(list -> productCounts.add(list.size()));
        await(() -> student.isClassStarted() && explained.contains("p1") && productCounts.contains(2));

        teacher.getLiveShowVM().requestSellProducts(List.of(product("p2")));
        teacher.getLiveShowVM().requestProductExplain(null);
        await(() -> productCounts.contains(1) && explained.size() == 2);
        assertEquals(null, explained.get(1));

        // a gift needs a bound phone: only the code the cloud texted binds
        List<Object> results = new ArrayList<>();
        student.requestPhoneCode("13800000000").subscribe(results::add);
        await(() -> results.size() == 1);
        student.requestBindPhone("13800000000", "wrong").subscribe(results::add, e -> results.add(e.getMessage()));
        await(() -> results.size() == 2);
        assertEquals("wrong verification code", results.get(1));
        student.requestBindPhone("13800000000", cloud.issuedCode("13800000000")).subscribe(results::add);
        await(() -> results.size() == 3);

        List<LPLiveRewardConfigModel> gifts = new ArrayList<>();
        teacher.getObservableOfLiveReward().subscribe(gifts::add);
        LPLiveRewardConfigModel rose = new LPLiveRewardConfigModel();
        rose.imgUrl = "rose.png";
        rose.isFloat = true;
        student.requestSendLiveReward(rose, (String) results.get(2)).subscribe();
        await(() -> gifts.size() == 1);
        assertEquals("Ann", gifts.get(0).sendUserName);
        assertEquals("rose.png", gifts.get(0).imgUrl);
    }

    @Test
    public void turningTheCameraOnReportsItOpensThePreviewAndThePublishReachesTheRoom() throws Exception {
        LiveRoom teacher = enter("t1", "Teacher Li", LPUserType.Teacher);
        LiveRoom student = enter("s1", "Ann", LPUserType.Student);
        List<Boolean> cameraOn = new ArrayList<>();
        teacher.getRecorder().getObservableOfCameraOn().subscribe(cameraOn::add);
        teacher.getRecorder().publish();
        teacher.getRecorder().attachVideo();
        assertEquals(List.of(true), cameraOn);
        assertEquals(1, teacher.getRecorder().getPreview().getChildCount());
        await(() -> student.getSpeakQueueVM().getActiveUserList().size() == 1);
        assertTrue(student.getSpeakQueueVM().getActiveUserList().get(0).isVideoOn());
        assertTrue(student.getSpeakQueueVM().isPresenterUser(student.getSpeakQueueVM().getActiveUserList().get(0).getUser()));
    }
}
