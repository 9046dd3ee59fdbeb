/*
 * Runs the plug-in module and view component the way a page would, against a local HTTP server
 * whose video cloud holds video 301, and prints what each step causes. Each VideoPlayerModule
 * start call is followed by printStarted, which pops the next intent the page activity started and
 * lists its extras, so each call's output sits next to its own launch, or next to the note that
 * nothing was launched. The component is then placed in a FrameLayout set as the page's content
 * and given its videoConfig. It is driven through pause, seek, rate and play while the main looper
 * and simulated clock are advanced, and events reaching the shared UniSDKInstance's handler are
 * printed as they come.
 */
package com.baijiayun.uniplugin.liveui;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONObject;
import com.baijiayun.livecore.network.LPNetwork;
import com.baijiayun.videoplayer.ui.activity.VideoPlayStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.Map;
import java.util.TreeSet;

import io.dcloud.feature.uniapp.UniSDKInstance;
import io.dcloud.feature.uniapp.ui.action.AbsComponentData;
import io.dcloud.feature.uniapp.ui.component.AbsVContainer;
import standin.cloud.CloudServer;
import standin.cloud.VideoCloud;

/**
 * Example of the uni-app plug-in doing uni-app's part: a page over an activity calls each method
 * of VideoPlayerModule with JSON configs, then mounts VideoPlayerViewComponent with a videoConfig
 * prop (video 301 of the video cloud stand-in) and calls play/pause/seekTo/setPlayRate. Prints the
 * activities started with their extras, the events fired and the screen; writes target/uni-plugin.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UniPluginStart {
    @Test
    public void start() throws Exception {
        VideoCloud cloud = new VideoCloud();
        cloud.video(301, "tok-301", 120, "Lesson 301");
        CloudServer server = new CloudServer().route("/vod/", cloud);
        // Requests made through LPNetwork go to the server just started, so this is set before any
        // module call or view is created.
        LPNetwork.setBaseUrl(server.start());

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTitle("uni-app page");
        UniSDKInstance instance = new UniSDKInstance(activity);
        instance.setEventHandler((ref, type, params) -> System.out.println("event " + ref + " " + type + " " + params));

        VideoPlayerModule module = new VideoPlayerModule();
        module.mUniSDKInstance = instance;
        // Parsed once and passed to each start call that takes a config.
        JSONObject config = JSONObject.parseObject("{\"isLandscape\":false,\"userName\":\"Ann\",\"supportLooping\":true}");
        System.out.println("startVideo(301, tok-301)");
        module.startVideo("301", "tok-301", config);
        // Started intents are read one at a time from a queue, so checking right after each call
        // keeps a launch from being printed under the wrong call.
        printStarted(activity);
        System.out.println("startLocalVideo(302): no such download");
        module.startLocalVideo("302", config);
        printStarted(activity);
        System.out.println("startPlayback(5001, room-token)");
        module.startPlayback("5001", "room-token", JSONObject.parseObject("{\"session_id\":\"\",\"clipedVersion\":2}"));
        printStarted(activity);
        System.out.println("startLocalPlayback(5001, 302): no such download");
        module.startLocalPlayback("5001", "302", config);
        printStarted(activity);
        System.out.println("startMixedPlayback(m-7, mixed-token)");
        module.startMixedPlayback("m-7", "mixed-token");
        printStarted(activity);
        System.out.println("startMixedPlayback2(m-8, mixed-token, config)");
        module.startMixedPlayback2("m-8", "mixed-token", config);
        printStarted(activity);

        FrameLayout page = new FrameLayout(activity);
        activity.setContentView(page);
        VideoPlayerViewComponent component = new VideoPlayerViewComponent(instance, new AbsVContainer(page), new AbsComponentData("player-1"));
        component.createView();
        System.out.println("mount videoConfig {videoId: 301, token: tok-301}");
        component.updateProperties(Map.of("videoConfig", JSONObject.parseObject("{\"videoId\":\"301\",\"token\":\"tok-301\"}")));
        instance.onActivityResume();
        // 300 rounds of a 10 ms real sleep, about 3 s of wall time, let the server threads answer,
        // and idle runs whatever they post to the main looper in between.
        for (int i = 0; i < 300; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Simulated time then moves 2.5 s so the player has advanced before the controls are used.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        System.out.println("pause()");
        component.pause();
        System.out.println("seekTo(60)");
        component.seekTo(60);
        System.out.println("setPlayRate(2)");
        component.setPlayRate(2f);
        System.out.println("play()");
        component.play();
        // Another 2.5 s of simulated time lets the effects of the four control calls reach the
        // screen before it is captured.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));

        // The screen is captured while the page is still alive, and teardown runs in reverse
        // order: first the instance, then the server.
        VideoPlayStart.screen(activity, "uni-plugin.png");
        instance.onActivityDestroy();
        server.stop();
    }

    /**
     * Pops the next started intent from the activity's shadow, and null means the call launched
     * nothing. Keys go through a TreeSet so they print in sorted order. Values of java.* classes
     * such as String or Integer print by toString, while any other class is turned into JSON by
     * fastjson so its fields show. For example, a java.lang.Boolean extra prints as true, and a
     * model object prints as {...}.
     */
    private static void printStarted(AppCompatActivity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent == null) {
            System.out.println("  no activity started");
            return;
        }
        System.out.println("  started " + intent.getComponent().getShortClassName());
        Bundle extras = intent.getExtras();
        for (String key : new TreeSet<>(extras.keySet())) {
            Object value = extras.get(key);
            // The null test comes first, since getClass on a null extra would throw.
            System.out.println("    " + key + " = " + (value == null || value.getClass().getName().startsWith("java.")
                    ? value : JSONObject.toJSONString(value)));
        }
    }
}
