package com.baijiayun.videoplayer.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.baijiayun.livecore.network.LPNetwork;
import com.baijiayun.videoplayer.player.PlayerStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import standin.cloud.CloudServer;
import standin.cloud.VideoCloud;

/**
 * Start of the on-demand video screen: fills the video cloud stand-in with three videos in album
 * "course-1" (the first with a marquee and key frames), sends the intent a launcher would (the
 * album number), plays 5 s and prints the screen, writing target/video-play.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp-land")
public class VideoPlayStart {
    @Test
    public void start() throws Exception {
        VideoCloud cloud = new VideoCloud();
        VideoCloud.Video welcome = cloud.video(101, "tok-101", 600, "Course 1: Welcome");
        welcome.horseLamp = new JSONObject().fluentPut("value", "viewer 1024").fluentPut("color", "#FFEB3B");
        for (int time : new int[] {60, 240, 480}) welcome.keyFrames.add(new JSONObject().fluentPut("time", time));
        cloud.video(102, "tok-102", 900, "Course 1: Basics");
        cloud.video(103, "tok-103", 1200, "Course 1: Practice");
        cloud.album("course-1", 101L, 102L, 103L);
        CloudServer server = new CloudServer().route("/vod/", cloud);
        LPNetwork.setBaseUrl(server.start());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class).putExtra("album_no", "course-1");
        // Animation frames wait for the clock instead of running the marquee to its end at once
        // (so the loop below lets the clock go on by a frame while the cloud answers).
        ShadowChoreographer.setPaused(true);
        VideoPlayActivity activity = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        for (int i = 0; i < 500 && activity.bjyVideoPlayer.getPlayerStatus() != PlayerStatus.STATE_STARTED; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        // The 5.5 s go in steps, so the cloud's answers to the prepared video (key frames) come in.
        for (int i = 0; i < 55; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        System.out.println("player: video " + activity.bjyVideoPlayer.getVideoId() + ", "
                + activity.bjyVideoPlayer.getPlayerStatus() + " at " + activity.bjyVideoPlayer.getCurrentPosition() + " s");
        screen(activity, "video-play.png");
        server.stop();
    }

    /** Prints the screen's texts and writes it to target/name. */
    public static void screen(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1280, 720);
        print(root);
        Bitmap bitmap = Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/" + name);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to " + png.getAbsolutePath());
    }

    /** The texts on screen with the ids of their views (or of the nearest parent with one). */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            View named = view;
            while (named.getId() == View.NO_ID && named.getParent() instanceof View) named = (View) named.getParent();
            System.out.println("  " + view.getResources().getResourceEntryName(named.getId()) + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
