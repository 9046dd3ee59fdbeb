/*
 * onCreate wires the big video view to the inherited player, forces landscape, then creates a
 * PBRoom on the same player and enters it one of three ways. The room reports signal batches and
 * errors through its listener. showSignal turns quiz and answer start and end events into the
 * open-questions map, and gift events into the gift view; any error reveals the empty view.
 * openQuestions is the state shared by showSignal and showQuestionTool, and onDestroy releases the
 * room before the base teardown.
 */
package com.baijiayun.videoplayer.ui.activity;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baijiayun.download.DownloadModel;
import com.baijiayun.videoplayer.PBRoom;
import com.baijiayun.videoplayer.bean.PlayerError;
import com.baijiayun.videoplayer.SignalEvent;
import com.baijiayun.videoplayer.ui.databinding.BjyPbActivityPlaybackBinding;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The class playback page: the class's video in the big area and its signal events on the screen
 * at their time (quizzes and answers in the question tool, gifts in the gift view). Opened online
 * by "pb_room_id" and "pb_room_token" (with "pb_room_session_id", "pb_room_version"), mixed by
 * "pb_room_mixed_id" and "pb_room_mixed_token" ("pb_room_is_mixed"), or offline ("isOffline") from
 * "videoDownloadModel" and "signalDownloadModel".
 */
public class PBRoomActivity extends BaseActivity {
    protected BjyPbActivityPlaybackBinding binding;
    protected PBRoom room;
    /**
     * Keyed by "quiz" or "answer", so at most one title of each kind is open; the linked order
     * keeps lines in the order they opened.
     */
    private final Map<String, String> openQuestions = new LinkedHashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = BjyPbActivityPlaybackBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        baseVideoView = binding.pbBjyVideoview;
        baseVideoView.initPlayer(bjyVideoPlayer);
        baseVideoView.setComponentEventListener((eventCode, bundle) -> {
            // -80007 is the controller's back button and -80006 its screen toggle; the toggle
            // flips from isLandscape rather than reading bool_data.
            if (eventCode == -80007) {
                finish();
            } else if (eventCode == -80006) {
                setRequestedOrientation(isLandscape ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        });
        // Set before any configuration change arrives, so the first toggle press asks for
        // portrait.
        isLandscape = true;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        requestLayout(true);

        room = new PBRoom(this, bjyVideoPlayer);
        room.addListener(new PBRoom.Listener() {
            @Override
            public void onSignal(List<SignalEvent> events, boolean onSeek) {
                showSignal(events, onSeek);
            }

            @Override
            public void onError(PlayerError error) {
                binding.albumEmptyView.getRoot().setVisibility(View.VISIBLE);
            }
        });
        // Offline wins over mixed; both flags default to false, leaving the online room as the
        // fallback.
        if (getIntent().getBooleanExtra("isOffline", false)) {
            room.enterLocalRoom((DownloadModel) getIntent().getSerializableExtra("videoDownloadModel"),
                    (DownloadModel) getIntent().getSerializableExtra("signalDownloadModel"));
        } else if (getIntent().getBooleanExtra("pb_room_is_mixed", false)) {
            room.enterMixedRoom(getIntent().getStringExtra("pb_room_mixed_id"), getIntent().getStringExtra("pb_room_mixed_token"));
        } else {
            // An empty or missing session id is sent as "0", and a missing version as -1.
            String sessionId = getIntent().getStringExtra("pb_room_session_id");
            room.enterRoom(getIntent().getStringExtra("pb_room_id"), getIntent().getStringExtra("pb_room_token"),
                    TextUtils.isEmpty(sessionId) ? "0" : sessionId, getIntent().getIntExtra("pb_room_version", -1));
        }
    }

    /** After a seek the question tool is rebuilt from the replayed events. */
    private void showSignal(List<SignalEvent> events, boolean onSeek) {
        // A seek replays the events up to the new position, so stale entries are dropped first and
        // rebuilt from this batch.
        if (onSeek) openQuestions.clear();
        for (SignalEvent event : events) {
            switch (event.getType()) {
                case "quiz_start":
                case "answer_start":
                    // The kind is the type up to its first underscore, e.g. "quiz_start" gives
                    // "quiz"; starts pass the title and ends pass null to close that kind.
                    showQuestionTool(event.getType().substring(0, event.getType().indexOf('_')), text(event.data, "title"));
                    break;
                case "quiz_end":
                case "answer_end":
                    showQuestionTool(event.getType().substring(0, event.getType().indexOf('_')), null);
                    break;
                case "live_gift_broadcast":
                    binding.pbBjyGiftView.showGift(text(event.data, "userName"), text(event.data, "giftName"),
                            event.data.has("count") ? event.data.get("count").getAsInt() : 1);
                    break;
                default:
                    break;
            }
        }
    }

    /** The open quiz and answer sheet of the class, a line each; a null title closes one. */
    private void showQuestionTool(String kind, String title) {
        if (title == null) {
            // Closing a kind that was never opened leaves the map unchanged.
            openQuestions.remove(kind);
        } else {
            openQuestions.put(kind, title);
        }
        // The single TextView is created on first use and reused for every later update.
        if (binding.activityDialogQuestionTool.getChildCount() == 0) {
            TextView line = new TextView(this);
            line.setTextColor(Color.WHITE);
            binding.activityDialogQuestionTool.addView(line);
        }
        ((TextView) binding.activityDialogQuestionTool.getChildAt(0)).setText(TextUtils.join("\n", openQuestions.values()));
        // Hidden as soon as nothing is open.
        binding.activityDialogQuestionTool.setVisibility(openQuestions.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private static String text(JsonObject data, String key) {
        // A missing key yields an empty string instead of failing on the lookup.
        return data.has(key) ? data.get(key).getAsString() : "";
    }

    @Override
    protected void onDestroy() {
        // The room is released before super.onDestroy tears down the media session and
        // subscriptions.
        room.release();
        super.onDestroy();
    }
}
