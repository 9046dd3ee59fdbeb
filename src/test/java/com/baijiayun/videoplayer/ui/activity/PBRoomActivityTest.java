/*
 * Tests the playback room activity: signal events of a cloud playback reach the listener and the
 * screen in time order as the player moves. A seek replays a reduced set of the events. Offline
 * playback from download files is covered, as is a mixed playback opened by its own id and token.
 * Each test records every listener delivery into `deliveries` and checks the question tool and
 * gift views.
 */
package com.baijiayun.videoplayer.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.baijiayun.download.DownloadManager;
import com.baijiayun.download.DownloadTask;
import com.baijiayun.download.constant.TaskStatus;
import com.baijiayun.videoplayer.PBRoom;
import com.baijiayun.videoplayer.bean.PlayerError;
import com.baijiayun.videoplayer.event.BundlePool;
import com.baijiayun.videoplayer.SignalEvent;
import com.baijiayun.videoplayer.player.PlayerStatus;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;


public class PBRoomActivityTest extends VideoCloudCase {
    /** Each delivery: "seek:" or "play:", then the events' types and times. */
    private final List<String> deliveries = new ArrayList<>();

    /**
     * The listener is added after setup, so it gets deliveries from the first playback onward.
     * onError is deliberately empty.
     */
    private PBRoomActivity open(Intent intent) {
        PBRoomActivity activity = open(PBRoomActivity.class, intent);
        activity.room.addListener(new PBRoom.Listener() {
            @Override
            public void onSignal(List<SignalEvent> events, boolean onSeek) {
                // A delivery of quiz_start at 2 s during playback becomes "play: quiz_start@2".
                StringBuilder line = new StringBuilder(onSeek ? "seek:" : "play:");
                for (SignalEvent event : events) line.append(' ').append(event.getType()).append('@').append(event.time);
                deliveries.add(line.toString());
            }

            @Override
            public void onError(PlayerError error) {
            }
        });
        return activity;
    }

    private static String questionTool(PBRoomActivity activity) {
        View tool = activity.binding.activityDialogQuestionTool;
        // Gives "" whenever the tool isn't VISIBLE, so a hidden tool and an empty text read the
        // same.
        return tool.getVisibility() != View.VISIBLE ? "" : ((TextView) activity.binding.activityDialogQuestionTool.getChildAt(0)).getText().toString();
    }

    private static JSONObject title(String title) {
        return new JSONObject().fluentPut("title", title);
    }

    private static JSONObject gift(String user, String gift) {
        // The count of 2 is what appears as "x2" in the gift text.
        return new JSONObject().fluentPut("userName", user).fluentPut("giftName", gift).fluentPut("count", 2);
    }

    @Test
    public void eventsReachTheScreenInTimeOrderAsThePlayerMoves() throws Exception {
        cloud.video(30, "tv", 60, "Class 1");
        // The events are registered out of order (6, 2, 4) and still arrive sorted by time. The
        // playback wraps video 30; the last flag is false here and true in the mixed test.
        cloud.playback("room-1", "rt", 30, false).event(6, "quiz_end", null)
                .event(2, "quiz_start", title("Quiz 1")).event(4, "live_gift_broadcast", gift("Ann", "Rose"));
        PBRoomActivity activity = open(new Intent().putExtra("pb_room_id", "room-1").putExtra("pb_room_token", "rt"));
        awaitPlaying(activity, 30);
        // 3.5 s passes quiz_start@2 but not the gift at 4, so the gift view is still empty. The
        // next 2 s reach 5.5 and show the gift, and the 2 s after that reach 7.5, where quiz_end@6
        // hides the tool.
        play(3);
        assertEquals("Quiz 1", questionTool(activity));
        assertEquals(0, activity.binding.pbBjyGiftView.getChildCount());
        play(2);
        assertEquals("Ann sent Rose x2", ((TextView) activity.binding.pbBjyGiftView.getChildAt(0)).getText().toString());
        play(2);
        assertEquals("", questionTool(activity));
        assertEquals(List.of("play: quiz_start@2", "play: live_gift_broadcast@4", "play: quiz_end@6"), deliveries);
    }

    @Test
    public void seekReplaysOnlyTheLatestAnswerAndQuizWithTheOthersOfTheRange() throws Exception {
        cloud.video(30, "tv", 60, "Class 1");
        cloud.playback("room-1", "rt", 30, false).event(1, "answer_start", title("Answer 1")).event(2, "answer_end", null)
                .event(3, "quiz_start", title("Quiz 1")).event(4, "question_pub", null).event(5, "quiz_end", null)
                .event(6, "answer_start", title("Answer 2")).event(7, "live_gift_broadcast", gift("Bo", "Star"))
                .event(9, "quiz_start", title("Quiz 2"));
        PBRoomActivity activity = open(new Intent().putExtra("pb_room_id", "room-1").putExtra("pb_room_token", "rt"));
        awaitPlaying(activity, 30);
        // With int_data 8, the delivery that follows covers events up to second 8 and is flagged
        // seek.
        activity.baseVideoView.sendCustomEvent(-80002, BundlePool.obtain("int_data", 8));
        // Of the seven events up to 8 s, answer_start@1, answer_end@2 and quiz_start@3 drop out.
        // The others come in time order (question_pub@4, gift@7), then the latest answer event
        // (answer_start@6), then the latest quiz event (quiz_end@5).
        assertEquals(List.of("seek: question_pub@4 live_gift_broadcast@7 answer_start@6 quiz_end@5"), deliveries);
        assertEquals("Answer 2", questionTool(activity));
        play(1);
        // One more second passes quiz_start@9, and the tool lists both titles on separate lines.
        assertEquals("Answer 2\nQuiz 2", questionTool(activity));
    }

    @Test
    public void offlinePlaybackPlaysFromTheDownloadsFiles() throws Exception {
        File folder = new File(RuntimeEnvironment.getApplication().getFilesDir(), "download");
        folder.mkdirs();
        Files.writeString(new File(folder, "class5.mp4").toPath(), "video");
        Files.writeString(new File(folder, "class5.signal").toPath(), "{\"events\":[{\"type\":\"live_gift_broadcast\",\"time\":1,"
                + "\"data\":{\"userName\":\"Cy\",\"giftName\":\"Cake\",\"count\":1}}]}");
        // The task ties video 31 of room 5 to class5.mp4 and the signal file class5.signal, all in
        // the same folder.
        Files.writeString(new File(folder, "class5.task").toPath(), "{\"status\":\"Finish\","
                + "\"video\":{\"videoId\":31,\"roomId\":5,\"videoName\":\"Class 5\",\"videoDuration\":40,\"targetName\":\"class5.mp4\"},"
                + "\"signal\":{\"roomId\":5,\"targetName\":\"class5.signal\"}}");
        DownloadManager manager = DownloadManager.getInstance(RuntimeEnvironment.getApplication());
        // The target folder must be set before loadDownloadInfo so that this folder's task files
        // are the ones read.
        manager.setTargetFolder(folder.getAbsolutePath());
        manager.loadDownloadInfo();
        DownloadTask task = manager.getTaskByRoom(5, 31);
        assertEquals(TaskStatus.Finish, task.getTaskStatus());

        PBRoomActivity activity = open(new Intent().putExtra("isOffline", true)
                .putExtra("videoDownloadModel", task.getVideoDownloadInfo()).putExtra("signalDownloadModel", task.getSignalDownloadInfo()));
        awaitPlaying(activity, 31);
        // 2.5 s passes the gift at 1 s in the signal file.
        play(2);
        assertEquals("Cy sent Cake x1", ((TextView) activity.binding.pbBjyGiftView.getChildAt(0)).getText().toString());
    }

    @Test
    public void mixedPlaybackPlaysByItsIdAndTokenAndNotAsARoom() throws Exception {
        cloud.video(40, "tv40", 60, "Mixed class");
        cloud.playback("mix-9", "mt", 40, true);
        PBRoomActivity mixed = open(new Intent().putExtra("pb_room_is_mixed", true)
                .putExtra("pb_room_mixed_id", "mix-9").putExtra("pb_room_mixed_token", "mt"));
        awaitPlaying(mixed, 40);

        PBRoomActivity asRoom = open(new Intent().putExtra("pb_room_id", "mix-9").putExtra("pb_room_token", "mt"));
        // Opened as an ordinary room with the mixed id, it shows the empty view and the player
        // never leaves STATE_IDLE.
        await(() -> asRoom.binding.albumEmptyView.getRoot().getVisibility() == View.VISIBLE);
        assertEquals(PlayerStatus.STATE_IDLE, asRoom.bjyVideoPlayer.getPlayerStatus());
    }
}
