/*
 * Tests entering a live room through LiveSDK against a local HTTP server that routes /live/ to an
 * in-memory LiveCloud. Events records each callback as a short string in arrival order, and the
 * static await drives the main looper until a condition holds. GiftTest and LiveShowActivityTest
 * also use await. Each room entered is kept in rooms so tearDown can quit it before the server
 * stops.
 */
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
    /**
     * Room 7 is registered with this key, and entry signatures are made with it, so both must
     * agree.
     */
    private static final String KEY = "key-7";
    private final LiveCloud cloud = new LiveCloud();
    private final CloudServer server = new CloudServer().route("/live/", cloud);
    private final List<LiveRoom> rooms = new ArrayList<>();

    /** Records what the core reports. */
    public static class Events implements LPRoomStatusListener {
        final List<String> seen = new ArrayList<>();
        public LiveRoom room;

        @Override public void onLaunchSteps(int step, int totalStep) { seen.add(step + "/" + totalStep); }
        @Override public void onLaunchError(LPError error) { seen.add("error " + error.getMessage()); }
        /**
         * The room is kept so the test can read its view models after success.
         */
        @Override public void onLaunchSuccess(LiveRoom liveRoom) { room = liveRoom; seen.add("in"); }
        @Override public void onLivingError(LPError error) { seen.add("living error " + error.getMessage()); }
        @Override public void onQuitRoom() { }
    }

    @Before
    public void setUp() throws Exception {
        // The base URL is set before the room is added and before any entry.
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
        // 500 rounds of a 10 ms sleep give about 5 s. Idling before each check runs the callbacks
        // that network threads posted to the main looper.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(10);
        }
        fail("timed out");
    }

    @Test
    public void enteringReportsTheStepsAndSuccessAndCoreRequestsCarryTheHeaders() throws Exception {
        Events events = new Events();
        rooms.add(LiveSDK.enterRoom(RuntimeEnvironment.getApplication(), 7, "s1", "Ann", LPUserType.Student,
                LiveCloud.sign(7, "s1", "Ann", 0, KEY), events));
        await(() -> events.seen.contains("in"));
        // The three launch steps are expected in order, followed by a single success.
        assertEquals(List.of("1/3", "2/3", "3/3", "in"), events.seen);
        assertEquals("Teacher Li", events.room.getSpeakQueueVM().getPresenterUser().getName());
        // takeRequest returns requests in arrival order, so the first one is the room info call
        // made on entry.
        RecordedRequest info = server.takeRequest();
        assertEquals("/live/room/info", info.getPath());
        assertEquals("4.0.0", info.getHeader("version"));
        assertEquals("20231212", info.getHeader("VERSION-CODE"));
        // The header text is the assertion message, so a failure shows the whole User-Agent.
        assertTrue(info.getHeader("User-Agent"), info.getHeader("User-Agent").endsWith("|4.0.0"));
    }
}
