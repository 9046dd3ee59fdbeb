/*
 * Base class for the player tests. Before each test it starts a CloudServer that routes "/vod/" to
 * a VideoCloud and points LPNetwork's base URL at it, and it stops the server after the test.
 * Static helpers open an activity through Robolectric, build the video screen's intent, poll the
 * main looper until a condition holds, and advance looper time for playback.
 */
package com.baijiayun.videoplayer.ui.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.baijiayun.livecore.network.LPNetwork;
import com.baijiayun.videoplayer.player.PlayerStatus;
import com.baijiayun.videoplayer.ui.bean.VideoPlayerConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.cloud.CloudServer;
import standin.cloud.VideoCloud;

/** The video cloud stand-in on loopback for each test, and the waits of the player's tests. */
@RunWith(RobolectricTestRunner.class)
public abstract class VideoCloudCase {
    /**
     * Instance fields, so each test gets a new server and cloud, and anything registered in one
     * test is gone in the next.
     */
    protected final CloudServer server = new CloudServer();
    protected final VideoCloud cloud = new VideoCloud();

    @Before
    public void startCloud() throws Exception {
        // start() returns the base URL after the route is added, and every LPNetwork request then
        // goes to this server.
        LPNetwork.setBaseUrl(server.route("/vod/", cloud).start());
    }

    @After
    public void stopCloud() throws Exception {
        server.stop();
    }

    static <T extends BaseActivity> T open(Class<T> page, Intent intent) {
        // The page class is set on the intent, so callers pass only extras. setup() runs create,
        // start and resume.
        intent.setClass(RuntimeEnvironment.getApplication(), page);
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    static Intent videoIntent(long id, String token, VideoPlayerConfig config) {
        // A null token or config is put in as a null extra.
        return new Intent().putExtra("videoId", id).putExtra("token", token).putExtra("videoPlayerConfig", config);
    }

    /** Idles the main looper until the cloud's answers have been handled. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of a 10 ms real sleep and a looper idle, about 5 s. The check after
        // the loop turns a timeout into a failure.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    static void awaitPlaying(BaseActivity activity, long videoId) throws InterruptedException {
        // Both the id and STARTED must match, so a previous video that is still started doesn't
        // end the wait after a switch.
        await(() -> activity.bjyVideoPlayer.getVideoId() == videoId
                && activity.bjyVideoPlayer.getPlayerStatus() == PlayerStatus.STATE_STARTED);
    }

    /** Plays on for the seconds and half a second more, so the last second's tick is in. */
    static void play(int seconds) {
        // play(3) advances 3500 ms. The long multiply keeps the product in long arithmetic.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(seconds * 1000L + 500));
    }
}
