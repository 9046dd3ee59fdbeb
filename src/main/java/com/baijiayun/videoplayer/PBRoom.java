package com.baijiayun.videoplayer;

import android.content.Context;

import com.baijiayun.bjyutils.log.LPLogger;
import com.baijiayun.bjyutils.reactivex.RxUtils;
import com.baijiayun.download.DownloadModel;
import com.baijiayun.network.VideoApi;
import com.baijiayun.videoplayer.bean.PlayerError;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import io.reactivex.disposables.Disposable;
import okio.BufferedSource;
import okio.Okio;

/**
 * A class played back: its video on the player and its signal file (events with type, time and
 * data) handed to the selectors; as the player's time moves each selector is sliced and the events
 * go to the listeners, a seek slices with onSeek. Online by room id and token, mixed by its id and
 * token (both from the video cloud), or offline from a finished download.
 */
public class PBRoom {
    private static final String TAG = "PBRoom";

    public interface Listener {
        /** The events of a stretch of time, or after a seek (onSeek) the state replayed up to there. */
        void onSignal(List<SignalEvent> events, boolean onSeek);

        void onError(PlayerError error);
    }

    private final Context context;
    private final IBJYVideoPlayer player;
    /**
     * Events go to the selectors in list order, so order decides which selector takes a shared
     * type.
     */
    private final List<SignalSelector> selectors = Collections.singletonList(new QuizMessageSelector());
    private final List<Listener> listeners = new ArrayList<>();
    /**
     * Starting at -1 makes the first tick at 0 a forward move, so events at time 0 are delivered.
     */
    private int lastTime = -1;
    private Disposable call;

    public PBRoom(Context context, IBJYVideoPlayer player) {
        this.context = context.getApplicationContext();
        this.player = player;
        // A position going back without a seek callback, such as a loop to 0, is replayed as a
        // seek. Forward ticks deliver the events after lastTime up to position, so ticks 4 then 5
        // give the events of second 5. An equal position delivers nothing.
        player.addOnPlayingTimeChangeListener((position, duration) -> {
            if (position < lastTime) {
                onSeek(position);
            } else if (position > lastTime) {
                deliver(lastTime, position, false);
            }
        });
        // After a seek, the player also sends the time. That position equals lastTime, so nothing
        // is delivered twice.
        player.addOnSeekCompleteListener(this::onSeek);
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void enterRoom(String roomId, String token, String sessionId, int version) {
        // The same query goes to both the info request and the signal request.
        load("room_id", roomId, "token", token, "session_id", sessionId, "version", String.valueOf(version));
    }

    public void enterMixedRoom(String mixedId, String token) {
        load("mixed_id", mixedId, "token", token);
    }

    public void enterLocalRoom(DownloadModel video, DownloadModel signal) {
        // The file is read whole as UTF-8 and must be an object with an "events" array.
        try (BufferedSource source = Okio.buffer(Okio.source(new File(signal.targetFolder, signal.targetName)))) {
            loadSignal(JsonParser.parseString(source.readUtf8()).getAsJsonObject().getAsJsonArray("events"));
        } catch (Exception e) {
            // On failure, the video is not set up and listeners get the error.
            fail(e);
            return;
        }
        player.setupLocalVideoWithDownloadModel(video);
    }

    private void load(String... query) {
        // A new load cancels one still pending.
        RxUtils.dispose(call);
        call = VideoApi.get(context, "vod/playback/info", query)
                .flatMap(info -> VideoApi.get(context, "vod/playback/signal", query).map(signal -> {
                    // The fastjson object is re-serialized and parsed with Gson, the type the
                    // selectors take.
                    loadSignal(JsonParser.parseString(signal.toJSONString()).getAsJsonObject().getAsJsonArray("events"));
                    return info;
                }))
                .subscribe(info -> player.setupOnlineVideoWithId(info.getLongValue("videoId"), info.getString("videoToken")), this::fail);
    }

    /** Sorts the events by time and hands each to the first selector that takes it. */
    private void loadSignal(JsonArray events) {
        List<JsonObject> sorted = new ArrayList<>();
        for (JsonElement event : events) sorted.add(event.getAsJsonObject());
        // List.sort is stable, so events with the same time keep their file order.
        sorted.sort(Comparator.comparingInt(event -> event.get("time").getAsInt()));
        // Cleared first, so a reload does not mix in events of an earlier class.
        for (SignalSelector selector : selectors) selector.clear();
        for (JsonObject event : sorted) {
            // An event without "data" gets an empty object.
            JsonObject data = event.has("data") ? event.getAsJsonObject("data") : new JsonObject();
            for (SignalSelector selector : selectors) {
                // The break gives each event to at most one selector. Events no selector takes are
                // dropped.
                if (selector.doSelector(event.get("type").getAsString(), event.get("time").getAsInt(), data)) break;
            }
        }
        // Reset so that the next tick delivers from the start.
        lastTime = -1;
    }

    private void onSeek(int position) {
        // fromTime -1 makes the slice cover everything up to the position.
        deliver(-1, position, true);
    }

    private void deliver(int fromTime, int toTime, boolean onSeek) {
        List<SignalEvent> events = new ArrayList<>();
        for (SignalSelector selector : selectors) events.addAll(selector.slice(fromTime, toTime, onSeek));
        // lastTime is set before the listeners run.
        lastTime = toTime;
        // A seek is always reported, even with no events, so listeners can rebuild their state.
        // Empty forward stretches are skipped.
        if (!onSeek && events.isEmpty()) return;
        // Iterating over a copy lets a listener add or remove listeners during the call.
        for (Listener listener : new ArrayList<>(listeners)) listener.onSignal(events, onSeek);
    }

    private void fail(Throwable e) {
        LPLogger.e(TAG, "playback: " + e.getMessage());
        // The code comes from ApiException, or is -1 for any other failure.
        PlayerError error = new PlayerError(e instanceof VideoApi.ApiException ? ((VideoApi.ApiException) e).code : -1, e.getMessage());
        for (Listener listener : new ArrayList<>(listeners)) listener.onError(error);
    }

    public void release() {
        RxUtils.dispose(call);
        listeners.clear();
        for (SignalSelector selector : selectors) selector.clear();
    }
}
