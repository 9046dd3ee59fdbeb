/*
 * Tests the features that pause the video screen at given times: quizzes with answer submission,
 * sign-in, the visitor limit and the refused forward drag. It also tests comments in portrait and
 * FLAG_SECURE following each video. Every test plays video 9 with the shared config, whose user is
 * u1 named Ann. Helpers find a dialog fragment by tag after idling, click a view by its text, and
 * drag the seek bar as a touch release would.
 */
package com.baijiayun.videoplayer.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.baijiayun.videoplayer.player.PlayerStatus;
import com.baijiayun.videoplayer.ui.R;
import com.baijiayun.videoplayer.ui.bean.SignModel;
import com.baijiayun.videoplayer.ui.bean.VideoPlayerConfig;
import com.baijiayun.videoplayer.ui.bean.VisitorModel;
import com.baijiayun.videoplayer.ui.listener.CallbackManager;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import standin.cloud.VideoCloud;

public class VideoPlayFeaturesTest extends VideoCloudCase {
    /**
     * A new config per test, changed by each test before playVideo reads it.
     */
    private final VideoPlayerConfig config = new VideoPlayerConfig();

    @Before
    public void setUser() {
        config.userId = "u1";
        config.userName = "Ann";
    }

    private VideoPlayActivity playVideo() throws Exception {
        // The cloud must already know video 9 with token t9, or awaitPlaying times out.
        VideoPlayActivity activity = open(VideoPlayActivity.class, videoIntent(9, "t9", config));
        awaitPlaying(activity, 9);
        return activity;
    }

    private static View shown(VideoPlayActivity activity, String tag) {
        // Idles first so that a pending fragment transaction has committed before the lookup by
        // tag.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag + " not shown", fragment);
        return fragment.getView();
    }

    /** Clicks the view showing this text. */
    private static boolean click(View view, String text) {
        // Depth-first: the first TextView whose text equals the given text exactly is clicked. It
        // returns false when nothing matches.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            view.performClick();
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (click(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    private static void drag(VideoPlayActivity activity, int seconds) {
        SeekBar bar = activity.findViewById(R.id.cover_player_controller_seek_bar);
        bar.setProgress(seconds);
        // Sets the progress, then calls the listener's stop-tracking callback directly, which is
        // where the player acts on the new position.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    private static void assertPausedAt(VideoPlayActivity activity, int seconds) {
        assertEquals(PlayerStatus.STATE_PAUSED, activity.bjyVideoPlayer.getPlayerStatus());
        assertEquals(seconds, activity.bjyVideoPlayer.getCurrentPosition());
    }

    @Test
    public void eachQuizPausesAtItsTimeSendsTheAnswerAndFinishGoesToItsRelateTime() throws Exception {
        // q1 shows at 10 s and jumps back to 4 s on finish. q2 shows at 20 s with relateTime -1.
        VideoCloud.Video video = cloud.video(9, "t9", 60, "Quiz video");
        video.quizzes.add(new JSONObject().fluentPut("id", "q1").fluentPut("showTime", 10)
                .fluentPut("relateTime", 4).fluentPut("question", "2 + 2 = ?").fluentPut("options", List.of("3", "4")));
        video.quizzes.add(new JSONObject().fluentPut("id", "q2").fluentPut("showTime", 20)
                .fluentPut("relateTime", -1).fluentPut("question", "3 + 3 = ?").fluentPut("options", List.of("6", "7")));
        VideoPlayActivity activity = playVideo();
        // 11.5 s of play passes 10 s, and the player is paused exactly at 10.
        play(11);
        assertPausedAt(activity, 10);
        View quiz = shown(activity, "VideoQuizDialogFragment");
        assertTrue(click(quiz, "4"));
        assertTrue(click(quiz, activity.getString(R.string.bjy_pb_quiz_submit)));
        await(() -> cloud.answers.size() == 1);
        JSONObject answer = cloud.answers.get(0);
        // The answer carries the config's user id as userNumber, plus its name and the video's
        // token.
        assertEquals(List.of("q1", "4", "u1", "Ann", "t9"), List.of(answer.getString("quizId"), answer.getString("answer"),
                answer.getString("userNumber"), answer.getString("userName"), answer.getString("token")));
        assertTrue(click(quiz, activity.getString(R.string.bjy_pb_quiz_finish)));
        assertEquals(PlayerStatus.STATE_STARTED, activity.bjyVideoPlayer.getPlayerStatus());
        // Finish resumes at q1's relateTime of 4 s.
        assertEquals(4, activity.bjyVideoPlayer.getCurrentPosition());
        // From 4 s, 16.5 s more reaches 20.5, past q2's showTime, so the player is paused at 20.
        play(16);
        assertPausedAt(activity, 20);
        quiz = shown(activity, "VideoQuizDialogFragment");
        assertTrue(click(quiz, "6"));
        assertTrue(click(quiz, activity.getString(R.string.bjy_pb_quiz_submit)));
        await(() -> cloud.answers.size() == 2);
        assertEquals(List.of("q2", "6"), List.of(cloud.answers.get(1).getString("quizId"), cloud.answers.get(1).getString("answer")));
    }

    @Test
    public void signDialogOpensAtItsTime() throws Exception {
        cloud.video(9, "t9", 60, "Signed video");
        SignModel sign = new SignModel();
        // The sign dialog is due at 5 s; 6.5 s of play pauses exactly there.
        sign.seconds = 5;
        config.signModelList = new ArrayList<>(List.of(sign));
        VideoPlayActivity activity = playVideo();
        play(6);
        assertPausedAt(activity, 5);
        assertTrue(click(shown(activity, "SignDialogFragment"), activity.getString(R.string.bjy_pb_sign)));
        assertEquals(PlayerStatus.STATE_STARTED, activity.bjyVideoPlayer.getPlayerStatus());
    }

    @Test
    public void visitorStopsAtTheLimitWithTheDialogAndStaysStopped() throws Exception {
        cloud.video(9, "t9", 60, "Trial video");
        config.visitorModel = new VisitorModel();
        // The visitor limit is 8 s; 9.5 s of play stops there and shows the dialog with "Log in".
        config.visitorModel.seconds = 8;
        config.visitorModel.content = "Log in to watch on";
        config.visitorModel.positiveText = "Log in";
        VideoPlayActivity activity = playVideo();
        play(9);
        assertPausedAt(activity, 8);
        assertTrue(click(shown(activity, "CustomUserDialog"), "Log in"));
        shadowOf(Looper.getMainLooper()).idle();
        // A drag to 30 s and a press on play after the limit still leave the player paused at 8,
        // and the dialog shows again with its content text.
        drag(activity, 30);
        activity.findViewById(R.id.cover_player_controller_image_view_play_state).performClick();
        play(2);
        assertPausedAt(activity, 8);
        assertTrue(click(shown(activity, "CustomUserDialog"), "Log in to watch on"));
    }

    @Test
    public void withDragControlOffAForwardSeekPastTheWatchedTimeIsRefused() throws Exception {
        cloud.video(9, "t9", 60, "Drag video");
        // With dragging off, a drag to 20 s after watching 5 s stays at 5 and shows
        // DragControllerDialog. The consumer is told once when OK is pressed.
        config.enableDragController = false;
        List<Object> told = new ArrayList<>();
        CallbackManager.getInstance().setDragConsumer(told::add);
        VideoPlayActivity activity = playVideo();
        play(5);
        drag(activity, 20);
        assertEquals(5, activity.bjyVideoPlayer.getCurrentPosition());
        assertTrue(click(shown(activity, "DragControllerDialog"), activity.getString(android.R.string.ok)));
        assertEquals(1, told.size());
        // A backward drag to 2 s, within the time already watched, is allowed.
        drag(activity, 2);
        assertEquals(2, activity.bjyVideoPlayer.getCurrentPosition());
    }

    @Test
    public void commentsShowInPortraitForAVideoWithCommentsAndALoginToken() throws Exception {
        VideoCloud.Video video = cloud.video(9, "t9", 60, "Discussed video");
        // Comments need both enableComment on the video and a login token known to the cloud.
        video.enableComment = true;
        video.comments.add(new JSONObject().fluentPut("userName", "Bob").fluentPut("content", "Nice"));
        cloud.login("L1", "Ann");
        config.loginToken = "L1";
        VideoPlayActivity activity = playVideo();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        shadowOf(Looper.getMainLooper()).idle();
        // The comment list is the first child of the first fragment's view. Its rows load from the
        // cloud, so the count is polled.
        ListView list = (ListView) ((ViewGroup) activity.getSupportFragmentManager().getFragments().get(0).getView()).getChildAt(0);
        await(() -> list.getCount() == 1);
        // Each row is "userName: content".
        assertEquals("Bob: Nice", list.getItemAtPosition(0));
        assertEquals(View.VISIBLE, ((View) list.getParent().getParent()).getVisibility());
    }

    @Test
    public void flagSecureFollowsEachVideosCapturePrevention() throws Exception {
        cloud.video(9, "t9", 60, "Protected video").preventScreenCapture = true;
        cloud.video(10, "t10", 60, "Open video");
        cloud.album("A9", 9L, 10L);
        VideoPlayActivity activity = open(VideoPlayActivity.class, new Intent().putExtra("album_no", "A9"));
        awaitPlaying(activity, 9);
        // Video 9 prevents capture, so the window's FLAG_SECURE bit is set; after next, video 10
        // clears it.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        activity.findViewById(R.id.cover_player_controller_image_view_play_next).performClick();
        awaitPlaying(activity, 10);
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE);
    }
}
