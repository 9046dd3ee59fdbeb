/*
 * Tests the video screen against the loopback cloud: time and title display, album navigation with
 * clamping and wrap-around, tokens fetched by album, the empty-album error, the marquee, and the
 * player's size for each orientation. Each test opens the activity with an intent, waits for a
 * given video to be started, and then reads views or player state.
 */
package com.baijiayun.videoplayer.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.baijiayun.livebase.widgets.HorseLampView;
import com.baijiayun.videoplayer.bean.AlbumInfoModel;
import com.baijiayun.videoplayer.ui.R;
import com.baijiayun.videoplayer.ui.bean.VideoPlayerConfig;

import org.junit.Test;

import java.util.ArrayList;

public class VideoPlayActivityTest extends VideoCloudCase {
    private static String text(View root, int id) {
        // Reads the text of the view with this id under root; the view must be a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void videoFromTheIntentPlaysAndItsTimeMoves() throws Exception {
        cloud.video(7, "tok7", 60, "Lesson one");
        VideoPlayActivity activity = open(VideoPlayActivity.class, videoIntent(7, "tok7", new VideoPlayerConfig()));
        awaitPlaying(activity, 7);
        play(3);
        // 3.5 s of looper time leaves the position at whole second 3.
        assertEquals(3, activity.bjyVideoPlayer.getCurrentPosition());
        assertEquals("Lesson one", text(activity.rootContainer, R.id.cover_player_controller_text_view_video_title));
        assertEquals("00:03", text(activity.rootContainer, R.id.cover_player_controller_text_view_curr_time));
        // The 60 s duration is shown as minutes and seconds, "01:00".
        assertEquals("01:00", text(activity.rootContainer, R.id.cover_player_controller_text_view_total_time));
    }

    @Test
    public void previousAndNextClampAtTheEndsAndCompletionWrapsToTheFirst() throws Exception {
        // Three 10 s parts with their tokens set. The intent carries only the config, so playback
        // starts from the first album item.
        VideoPlayerConfig config = new VideoPlayerConfig();
        config.albumItemDataList = new ArrayList<>();
        for (long id = 1; id <= 3; id++) {
            cloud.video(id, "t" + id, 10, "Part " + id);
            AlbumInfoModel item = new AlbumInfoModel();
            item.videoUnique = id;
            item.playerToken = "t" + id;
            config.albumItemDataList.add(item);
        }
        VideoPlayActivity activity = open(VideoPlayActivity.class, new Intent().putExtra("videoPlayerConfig", config));
        awaitPlaying(activity, 1);
        View previous = activity.findViewById(R.id.cover_player_controller_image_view_play_previous);
        View next = activity.findViewById(R.id.cover_player_controller_image_view_play_next);
        // Previous at index 0 stays on video 1, and next at index 2 stays on video 3. When video 3
        // runs its 10 s to the end, playback wraps to index 0.
        previous.performClick();
        awaitPlaying(activity, 1);
        assertEquals(0, activity.currentAlbumIndex);
        next.performClick();
        awaitPlaying(activity, 2);
        next.performClick();
        awaitPlaying(activity, 3);
        next.performClick();
        awaitPlaying(activity, 3);
        assertEquals(2, activity.currentAlbumIndex);
        play(10);
        awaitPlaying(activity, 1);
        assertEquals(0, activity.currentAlbumIndex);
    }

    @Test
    public void albumItemsWithoutTokenAreAskedForByAlbum() throws Exception {
        cloud.video(1, "t1", 30, "One");
        cloud.video(2, "t2", 30, "Two");
        // Album A1 holds videos 1 and 2 without tokens, so the screen must ask the cloud. After
        // next, the token t2 comes from that answer.
        cloud.album("A1", 1L, 2L);
        VideoPlayActivity activity = open(VideoPlayActivity.class, new Intent().putExtra("album_no", "A1"));
        awaitPlaying(activity, 1);
        activity.findViewById(R.id.cover_player_controller_image_view_play_next).performClick();
        awaitPlaying(activity, 2);
        assertEquals("t2", activity.bjyVideoPlayer.getToken());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cover_player_controller_album).getVisibility());
    }

    @Test
    public void unknownAlbumShowsTheAlbumErrorLayout() throws Exception {
        VideoPlayActivity activity = open(VideoPlayActivity.class, new Intent().putExtra("album_no", "missing"));
        // The wait ends when the video view is gone; the error layout is then the root container's
        // first child.
        await(() -> activity.findViewById(R.id.bjyvideoview) == null);
        View error = activity.rootContainer.getChildAt(0);
        assertEquals(activity.getString(R.string.bjy_pb_album_empty), ((TextView) ((ViewGroup) error).getChildAt(0)).getText());
    }

    /**
     * A depth-first search for the first HorseLampView, returning its first child as a TextView.
     * It returns null when there is none.
     */
    private static TextView marquee(View view) {
        if (view instanceof HorseLampView) return (TextView) ((ViewGroup) view).getChildAt(0);
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = marquee(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void marqueeStartsOnPreparedWhenTheConfigAllowsItAndStopsForAVideoWithout() throws Exception {
        // Only video 5 has a horseLamp value, "viewer 42".
        cloud.video(5, "t5", 60, "Marked").horseLamp = new JSONObject().fluentPut("value", "viewer 42");
        cloud.video(6, "t6", 60, "Unmarked");
        cloud.album("A5", 5L, 6L);
        VideoPlayActivity shown = open(VideoPlayActivity.class, new Intent().putExtra("album_no", "A5"));
        awaitPlaying(shown, 5);
        // The same text view is kept across the switch, so the GONE check applies to the view that
        // showed video 5's text.
        TextView lamp = marquee(shown.rootContainer);
        assertEquals(View.VISIBLE, lamp.getVisibility());
        assertEquals("viewer 42", lamp.getText().toString());
        shown.findViewById(R.id.cover_player_controller_image_view_play_next).performClick();
        awaitPlaying(shown, 6);
        assertEquals(View.GONE, lamp.getVisibility());

        VideoPlayerConfig off = new VideoPlayerConfig();
        off.enableHorseLamp = false;
        // enableHorseLamp false hides the marquee even for video 5, which has a value.
        VideoPlayActivity hidden = open(VideoPlayActivity.class, videoIntent(5, "t5", off));
        awaitPlaying(hidden, 5);
        assertEquals(View.GONE, marquee(hidden.rootContainer).getVisibility());
    }

    @Test
    public void landscapeFillsTheScreenAndPortraitIs16To9OfTheWidth() {
        VideoPlayerConfig landscape = new VideoPlayerConfig();
        landscape.isLandscape = true;
        RelativeLayout.LayoutParams full = (RelativeLayout.LayoutParams)
                open(VideoPlayActivity.class, videoIntent(0, null, landscape)).findViewById(R.id.bjyvideoview).getLayoutParams();
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, full.width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, full.height);

        VideoPlayerConfig portrait = new VideoPlayerConfig();
        portrait.isLandscape = false;
        VideoPlayActivity activity = open(VideoPlayActivity.class, videoIntent(0, null, portrait));
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.findViewById(R.id.bjyvideoview).getLayoutParams();
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        assertEquals(width, params.width);
        // Integer division, e.g. a 1080 px width gives 1080 * 9 / 16 = 607.
        assertEquals(width * 9 / 16, params.height);
    }
}
