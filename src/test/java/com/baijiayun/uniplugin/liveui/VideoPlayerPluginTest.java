/*
 * Tests the uni-app module's activity launches and the video view component's events, against an
 * activity that Robolectric builds and the loopback video cloud of VideoCloudCase. Every event the
 * SDK instance fires is kept in `events` as a "type detail" string, so assertions match plain
 * strings. Module tests read the next intent that the host activity started. Component tests mount
 * the component into a page, apply a videoConfig, then poll the main looper until the wanted
 * player event arrives.
 */
package com.baijiayun.uniplugin.liveui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONObject;
import com.baijiayun.videoplayer.ui.activity.PBRoomActivity;
import com.baijiayun.videoplayer.ui.activity.VideoCloudCase;
import com.baijiayun.videoplayer.ui.activity.VideoPlayActivity;
import com.baijiayun.videoplayer.ui.bean.VideoPlayerConfig;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.dcloud.feature.uniapp.UniSDKInstance;
import io.dcloud.feature.uniapp.ui.action.AbsComponentData;
import io.dcloud.feature.uniapp.ui.component.AbsVContainer;

/**
 * Extends VideoCloudCase to get its Robolectric runner and a cloud server that is started before
 * each test and stopped after it.
 */
public class VideoPlayerPluginTest extends VideoCloudCase {
    /**
     * One entry per fired event: its type, a space, then the string form of the "detail"
     * parameter, such as "onPlayerStatus {playerStatus=STATE_STARTED}".
     */
    private final List<String> events = new ArrayList<>();
    /**
     * A plain AppCompatActivity taken through setup(). It hosts the component pages, and the
     * module's launches are read back from it.
     */
    private AppCompatActivity activity;
    private UniSDKInstance instance;
    private VideoPlayerModule module;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        instance = new UniSDKInstance(activity);
        // Installed before the component exists, so even the first events are recorded. One test
        // replaces this handler with its own.
        instance.setEventHandler((ref, type, params) -> events.add(type + " " + params.get("detail")));
        module = new VideoPlayerModule();
        // Assigned before any module call. The started intents are then read back from this
        // activity.
        module.mUniSDKInstance = instance;
    }

    private Intent started() {
        // Robolectric hands out the next started intent and removes it from the queue. It returns
        // null when none was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startVideoOpensTheVideoScreenWithIdTokenAndParsedConfig() {
        // The config JSON is parsed into VideoPlayerConfig. isLandscape comes back as a boxed
        // Boolean, so the assertion compares with Boolean.FALSE.
        module.startVideo("42", "tok", JSONObject.parseObject("{\"isLandscape\":false,\"userName\":\"Ann\",\"enableHorseLamp\":false}"));
        Intent intent = started();
        assertEquals(VideoPlayActivity.class.getName(), intent.getComponent().getClassName());
        // The id arrives as the string "42" and is sent as a long extra.
        assertEquals(42L, intent.getLongExtra("videoId", 0));
        assertEquals("tok", intent.getStringExtra("token"));
        VideoPlayerConfig config = (VideoPlayerConfig) intent.getSerializableExtra("videoPlayerConfig");
        assertEquals(Boolean.FALSE, config.isLandscape);
        assertEquals("Ann", config.userName);
        assertFalse(config.enableHorseLamp);
    }

    @Test
    public void startPlaybackSendsSessionZeroForAnEmptyOneAndTheClipedVersion() {
        // An empty session_id is sent as "0", and clipedVersion 3 becomes the int extra
        // pb_room_version. The -1 default in the assertion shows whether the extra was missing.
        module.startPlayback("9001", "rt", JSONObject.parseObject("{\"session_id\":\"\",\"clipedVersion\":3}"));
        Intent intent = started();
        assertEquals(PBRoomActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("9001", intent.getStringExtra("pb_room_id"));
        assertEquals("0", intent.getStringExtra("pb_room_session_id"));
        assertEquals(3, intent.getIntExtra("pb_room_version", -1));
    }

    @Test
    public void startLocalVideoOfAnUnknownDownloadOpensNothing() {
        // No task file exists for id 77, so no intent is queued and started() returns null.
        module.startLocalVideo("77", new JSONObject());
        assertNull(started());
    }

    @Test
    public void startVideoAndStartLocalVideoWithoutAConfigOpenTheVideoScreen() throws Exception {
        // A null config still opens the video screen with the id as a long.
        module.startVideo("42", "tok", null);
        assertEquals(42L, started().getLongExtra("videoId", 0));
        File folder = new File(activity.getFilesDir(), "download");
        folder.mkdirs();
        // A task file with status Finish for video 78, in the files dir's download folder, is what
        // lets startLocalVideo("78") find a finished download. Id 77 above has no such file.
        Files.writeString(new File(folder, "v78.task").toPath(), "{\"status\":\"Finish\",\"video\":{\"videoId\":78,\"targetName\":\"v78.mp4\"}}");
        module.startLocalVideo("78", null);
        Intent intent = started();
        assertTrue(intent.getBooleanExtra("isOffline", false));
        assertEquals(VideoPlayActivity.class.getName(), intent.getComponent().getClassName());
    }

    /**
     * Setting the page as content view attaches the component's container before the view is
     * created. createView must come before updateProperties, which starts playback from the parsed
     * videoConfig.
     */
    private VideoPlayerViewComponent mount(String videoConfig) throws Exception {
        FrameLayout page = new FrameLayout(activity);
        activity.setContentView(page);
        VideoPlayerViewComponent component = new VideoPlayerViewComponent(instance, new AbsVContainer(page), new AbsComponentData("v1"));
        component.createView();
        component.updateProperties(Map.of("videoConfig", JSONObject.parseObject(videoConfig)));
        return component;
    }

    /**
     * Polls up to 500 times with a 10 ms real sleep, idling the main looper after each, because
     * the cloud answers over loopback on other threads. The final assertion lists every event on
     * failure.
     */
    private void await(String prefix) throws InterruptedException {
        for (int i = 0; i < 500 && events.stream().noneMatch(e -> e.startsWith(prefix)); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(prefix + " not fired: " + events, events.stream().anyMatch(e -> e.startsWith(prefix)));
    }

    @Test
    public void componentWithATokenPlaysAndReportsStatusAndTime() throws Exception {
        // Video 5 with token t5 and duration 60; the duration shows up as duration=60 in the time
        // events.
        cloud.video(5, "t5", 60, "Five");
        mount("{\"videoId\":\"5\",\"token\":\"t5\"}");
        await("onPlayerStatus {playerStatus=STATE_STARTED}");
        // 2500 ms of looper time holds ticks at 1 s and 2 s, so currentTime=2 must be among the
        // events.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertTrue(events.toString(), events.contains("onPlayingTimeChange {currentTime=2, duration=60}"));
    }

    @Test
    public void componentWithoutATokenAndNoFinishedDownloadFiresErrorWithANumericCode() throws Exception {
        List<Object> errors = new ArrayList<>();
        // Non-error events add null, so only onError details count. The expected detail is code -1
        // with its message.
        instance.setEventHandler((ref, type, params) -> errors.add(type.equals("onError") ? params.get("detail") : null));
        // An empty token and no finished download of video 5 lead to the error event.
        mount("{\"videoId\":\"5\",\"token\":\"\"}");
        assertTrue(errors.toString(), errors.contains(Map.of("code", -1, "message", "no local video info or not finish")));
    }

    @Test
    public void aSecondConfigLeavesOnePlayerWhichTheDestroyedPageReleases() throws Exception {
        cloud.video(7, "t7", 90, "Seven");
        cloud.video(8, "t8", 240, "Eight");
        VideoPlayerViewComponent component = mount("{\"videoId\":\"7\",\"token\":\"t7\"}");
        await("onPlayerStatus {playerStatus=STATE_STARTED}");
        events.clear();
        // A second config for video 8 is applied to the same component.
        component.updateProperties(Map.of("videoConfig", JSONObject.parseObject("{\"videoId\":\"8\",\"token\":\"t8\"}")));
        await("onPlayerStatus {playerStatus=STATE_STARTED}");
        events.clear();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        // Only ticks with video 8's duration 240 arrive in the 2.5 s window, exactly at seconds 1
        // and 2. The first player's ticks have stopped.
        assertEquals(List.of("onPlayingTimeChange {currentTime=1, duration=240}", "onPlayingTimeChange {currentTime=2, duration=240}"), events);
        assertEquals(2, ((FrameLayout) component.getHostView().getChildAt(1)).getChildCount());
        // After the page is destroyed, 2.5 s of looper time yields no events at all, so the
        // remaining player is released.
        instance.onActivityDestroy();
        events.clear();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(List.of(), events);
    }

    @Test
    public void activityPauseReachesThePlayer() throws Exception {
        cloud.video(6, "t6", 60, "Six");
        mount("{\"videoId\":\"6\",\"token\":\"t6\"}");
        await("onPlayerStatus {playerStatus=STATE_STARTED}");
        // The assertion reads the last event right after the call without idling the looper, so
        // the pause status must be fired within this call. Resume does the same.
        instance.onActivityPause();
        assertEquals("onPlayerStatus {playerStatus=STATE_PAUSED}", events.get(events.size() - 1));
        instance.onActivityResume();
        assertEquals("onPlayerStatus {playerStatus=STATE_STARTED}", events.get(events.size() - 1));
    }
}
