/*
 * Plays a class playback room from a local HTTP server and prints the signals, errors and final
 * player state. The cloud ties room-2024 and its token to video 2024 and to a list of timed signal
 * events. The activity is launched with the room id and token extras, and a listener is attached
 * to its room. The main looper then runs until the player reports STATE_STARTED, and after that
 * for 6.5 s of simulated time. VideoPlayStart.screen lays out and captures the result.
 */
package com.baijiayun.videoplayer.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.baijiayun.livecore.network.LPNetwork;
import com.baijiayun.videoplayer.PBRoom;
import com.baijiayun.videoplayer.bean.PlayerError;
import com.baijiayun.videoplayer.SignalEvent;
import com.baijiayun.videoplayer.player.PlayerStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.List;

import standin.cloud.CloudServer;
import standin.cloud.VideoCloud;

/**
 * Start of the class playback screen: fills the video cloud stand-in with class room "room-2024"
 * (its video and a signal file with a quiz, an answer sheet and gifts), sends the intent the
 * plug-in would (room id and token), plays 6 s and prints the screen, writing target/pb-room.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp-land")
public class PBRoomStart {
    @Test
    public void start() throws Exception {
        VideoCloud cloud = new VideoCloud();
        cloud.video(2024, "vt-2024", 2700, "Geometry, lesson 3");
        // Events are keyed by second, as the listener's print shows, so the quiz_end at 20 s lies
        // past the 6.5 s the clock is advanced after start.
        cloud.playback("room-2024", "pt-2024", 2024, false)
                .event(2, "quiz_start", new JSONObject().fluentPut("title", "Quiz: which shape has three sides?"))
                .event(3, "live_gift_broadcast", new JSONObject().fluentPut("userName", "Mia").fluentPut("giftName", "Rose").fluentPut("count", 3))
                .event(4, "answer_start", new JSONObject().fluentPut("title", "Answer sheet: A  B  C  D"))
                .event(5, "live_gift_broadcast", new JSONObject().fluentPut("userName", "Leo").fluentPut("giftName", "Star").fluentPut("count", 1))
                .event(20, "quiz_end", null);
        CloudServer server = new CloudServer().route("/vod/", cloud);
        LPNetwork.setBaseUrl(server.start());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PBRoomActivity.class)
                .putExtra("pb_room_id", "room-2024").putExtra("pb_room_token", "pt-2024");
        PBRoomActivity activity = Robolectric.buildActivity(PBRoomActivity.class, intent).setup().get();
        // Attached after setup, so it reports the signals and errors of the playback driven below;
        // the onSeek flag is not printed.
        activity.room.addListener(new PBRoom.Listener() {
            @Override
            public void onSignal(List<SignalEvent> events, boolean onSeek) {
                for (SignalEvent event : events) System.out.println("signal at " + event.time + " s: " + event.getType());
            }

            @Override
            public void onError(PlayerError error) {
                System.out.println("error: " + error.getMessage());
            }
        });
        // Waits up to 500 rounds of 10 ms real time and leaves early once STATE_STARTED is seen.
        // The sleep gives the server threads time to answer between idles. If the state is never
        // reached, the loop simply ends and the run goes on.
        for (int i = 0; i < 500 && activity.bjyVideoPlayer.getPlayerStatus() != PlayerStatus.STATE_STARTED; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Advances the simulated clock 6.5 s in one step, running the delayed main-looper tasks
        // that fall due within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6500));

        // Reports the video id, status and position actually reached, so a run that never started
        // still shows where the player stood.
        System.out.println("player: video " + activity.bjyVideoPlayer.getVideoId() + ", "
                + activity.bjyVideoPlayer.getPlayerStatus() + " at " + activity.bjyVideoPlayer.getCurrentPosition() + " s");
        VideoPlayStart.screen(activity, "pb-room.png");
        server.stop();
    }
}
