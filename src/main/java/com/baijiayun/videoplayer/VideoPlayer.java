/*
 * Drives the media decoder through a status machine and reports to four listener lists. Each setup
 * first resets, then either fetches play info from the video cloud or builds it from a download's
 * file; setup hands the URL to the decoder and prepares it, and onPrepared applies speed, a saved
 * break point and auto-play. While started, a runnable on the main looper reports the time each
 * second. Break points live in shared preferences keyed by video id: they are saved on reset and
 * stop and removed on completion.
 */
package com.baijiayun.videoplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.baijiayun.bjyutils.log.LPLogger;
import com.baijiayun.bjyutils.reactivex.RxUtils;
import com.baijiayun.download.DownloadModel;
import com.baijiayun.livebase.models.LPHorseLamp;
import com.baijiayun.network.VideoApi;
import com.baijiayun.network.request.VideoQuizAnswerModel;
import com.baijiayun.videoplayer.bean.KeyFrameModel;
import com.baijiayun.videoplayer.bean.PlayerError;
import com.baijiayun.videoplayer.bean.VideoInfo;
import com.baijiayun.videoplayer.bean.VideoQuizModel;
import com.baijiayun.videoplayer.player.PlayerStatus;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import standin.media.MediaDecoder;

/** The player over the media decoder; play info, quizzes and key frames come from the video cloud. */
class VideoPlayer implements IBJYVideoPlayer, LifecycleEventObserver, MediaDecoder.Listener {
    private static final String TAG = "VideoPlayer";
    private final Context context;
    private final boolean supportBackgroundAudio;
    private final boolean supportLooping;
    private final boolean supportBreakPointPlay;
    private final SharedPreferences breakPoints;
    private final MediaDecoder decoder = new MediaDecoder(this);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<OnPlayerStatusChangeListener> statusListeners = new ArrayList<>();
    private final List<OnPlayingTimeChangeListener> timeListeners = new ArrayList<>();
    private final List<OnPlayerErrorListener> errorListeners = new ArrayList<>();
    private final List<OnSeekCompleteListener> seekListeners = new ArrayList<>();
    /**
     * Starts idle; setStatus is the only writer and tells every status listener.
     */
    private PlayerStatus status = PlayerStatus.STATE_IDLE;
    private VideoInfo videoInfo;
    private String token;
    private boolean autoPlay = true;
    private float rate = 1f;
    /**
     * Set only when the page's pause stopped playback, so resuming the page restarts only that
     * pause and not one the user made.
     */
    private boolean pausedByPage;
    private Disposable playInfoCall;
    /**
     * Reposts itself every 1000 ms on the main looper; play removes it before posting, so one
     * chain runs.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            notifyTime();
            handler.postDelayed(this, 1000);
        }
    };

    VideoPlayer(Context context, boolean supportBackgroundAudio, boolean supportLooping, boolean supportBreakPointPlay) {
        this.context = context.getApplicationContext();
        this.supportBackgroundAudio = supportBackgroundAudio;
        this.supportLooping = supportLooping;
        this.supportBreakPointPlay = supportBreakPointPlay;
        // One preferences file holds every video's break point, keyed by the video id as a string.
        this.breakPoints = this.context.getSharedPreferences("bjy_video_break_point", Context.MODE_PRIVATE);
    }

    @Override
    public void setupOnlineVideoWithId(long videoId, String token) {
        // Reset first saves the old video's break point and disposes any pending play-info
        // request, so a late answer for an earlier id never reaches setup.
        reset();
        this.token = token;
        // VideoApi delivers on the main thread, so setup and fail run there; the data object maps
        // onto VideoInfo by field name.
        playInfoCall = VideoApi.get(context, "vod/play_info", "vid", String.valueOf(videoId), "token", token)
                .subscribe(data -> setup(data.toJavaObject(VideoInfo.class)), this::fail);
    }

    @Override
    public void setupLocalVideoWithDownloadModel(DownloadModel model) {
        reset();
        File file = new File(model.targetFolder, model.targetName);
        // A missing file fails at once with code -1 and error status, and nothing is prepared.
        if (!file.isFile()) {
            fail(new VideoApi.ApiException(-1, "no local video at " + file));
            return;
        }
        VideoInfo info = new VideoInfo();
        info.videoId = model.videoId;
        info.title = model.videoName;
        info.duration = model.videoDuration;
        info.url = file.getAbsolutePath();
        setup(info);
    }

    private void reset() {
        // Must come before videoInfo is cleared and the decoder reset, since the save reads both.
        saveBreakPoint();
        RxUtils.dispose(playInfoCall);
        handler.removeCallbacks(tick);
        decoder.reset();
        videoInfo = null;
        token = null;
        // Only a change to idle is announced, so listeners never get a repeated idle.
        if (status != PlayerStatus.STATE_IDLE) setStatus(PlayerStatus.STATE_IDLE);
    }

    private void setup(VideoInfo info) {
        videoInfo = info;
        // Status goes to initialized before prepareAsync; onPrepared later moves it to prepared.
        decoder.setDataSource(info.url, info.duration);
        setStatus(PlayerStatus.STATE_INITIALIZED);
        decoder.prepareAsync();
    }

    private void fail(Throwable e) {
        int code = e instanceof VideoApi.ApiException ? ((VideoApi.ApiException) e).code : -1;
        LPLogger.e(TAG, "play info: " + e.getMessage());
        setStatus(PlayerStatus.STATE_ERROR);
        PlayerError error = new PlayerError(code, e.getMessage());
        for (OnPlayerErrorListener listener : new ArrayList<>(errorListeners)) listener.onError(error);
    }

    @Override
    public void onPrepared() {
        // The rate may have been set before this video was ready, so it is applied again here.
        decoder.setSpeed(rate);
        setStatus(PlayerStatus.STATE_PREPARED);
        if (supportBreakPointPlay) {
            // A saved 125 for this video id seeks to 125 before auto-play starts; 0 or no entry
            // starts from the beginning.
            int position = breakPoints.getInt(String.valueOf(videoInfo.videoId), 0);
            if (position > 0) decoder.seekTo(position);
        }
        if (autoPlay) play();
    }

    @Override
    public void onCompletion() {
        // The tick stops and one last time report goes out, so listeners see the end position.
        handler.removeCallbacks(tick);
        notifyTime();
        // A finished video forgets its break point, so the next open starts from 0, with or
        // without looping.
        breakPoints.edit().remove(String.valueOf(videoInfo.videoId)).apply();
        if (supportLooping) {
            // Looping restarts from 0 and restarts the tick, and status stays started.
            decoder.seekTo(0);
            decoder.start();
            handler.post(tick);
        } else {
            setStatus(PlayerStatus.STATE_PLAYBACK_COMPLETED);
        }
    }

    @Override
    public void play() {
        // Only prepared, paused and completed states may start; idle, initialized, stopped or
        // error do nothing.
        if (status == PlayerStatus.STATE_PREPARED || status == PlayerStatus.STATE_PAUSED
                || status == PlayerStatus.STATE_PLAYBACK_COMPLETED) {
            // Completed at 300 of 300 seeks to 0 first; a completed status whose position is
            // before the end plays on from there.
            if (status == PlayerStatus.STATE_PLAYBACK_COMPLETED && getCurrentPosition() >= getDuration()) decoder.seekTo(0);
            decoder.start();
            setStatus(PlayerStatus.STATE_STARTED);
            handler.removeCallbacks(tick);
            handler.post(tick);
        }
    }

    @Override
    public void pause() {
        if (status == PlayerStatus.STATE_STARTED) {
            decoder.pause();
            handler.removeCallbacks(tick);
            setStatus(PlayerStatus.STATE_PAUSED);
        }
    }

    @Override
    public void seek(int position) {
        // With no video, or when stopped, the seek is ignored; otherwise the target is clamped to
        // 0..duration, so -5 goes to 0 and 400 in a 300-second video goes to 300.
        if (videoInfo == null || status == PlayerStatus.STATE_STOPPED) return;
        decoder.seekTo(Math.max(0, Math.min(position, videoInfo.duration)));
        // Seek listeners get the decoder's position after the seek, then the time listeners get it
        // too.
        for (OnSeekCompleteListener listener : new ArrayList<>(seekListeners)) listener.onSeekComplete(getCurrentPosition());
        notifyTime();
    }

    @Override
    public void stop() {
        // Saved before the decoder reset that it reads; after stop, play and seek do nothing until
        // a new setup.
        saveBreakPoint();
        handler.removeCallbacks(tick);
        decoder.reset();
        setStatus(PlayerStatus.STATE_STOPPED);
    }

    @Override
    public void setPlayRate(float rate) {
        this.rate = rate;
        decoder.setSpeed(rate);
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    @Override
    public int getCurrentPosition() {
        return decoder.getCurrentPosition();
    }

    @Override
    public int getDuration() {
        return videoInfo == null ? 0 : videoInfo.duration;
    }

    @Override
    public PlayerStatus getPlayerStatus() {
        return status;
    }

    @Override
    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    @Override
    public long getVideoId() {
        return videoInfo == null ? 0 : videoInfo.videoId;
    }

    @Override
    public String getToken() {
        return token;
    }

    @Override
    public LPHorseLamp getHorseLamp() {
        return videoInfo == null ? null : videoInfo.horseLamp;
    }

    @Override
    public boolean isEnableVideoComment() {
        return videoInfo != null && videoInfo.enableComment;
    }

    @Override
    public boolean isEnablePreventScreenCapture() {
        return videoInfo != null && videoInfo.preventScreenCapture;
    }

    @Override
    public void addOnPlayerStatusChangeListener(OnPlayerStatusChangeListener listener) {
        statusListeners.add(listener);
    }

    @Override
    public void addOnPlayingTimeChangeListener(OnPlayingTimeChangeListener listener) {
        timeListeners.add(listener);
    }

    @Override
    public void addOnPlayerErrorListener(OnPlayerErrorListener listener) {
        errorListeners.add(listener);
    }

    @Override
    public void addOnSeekCompleteListener(OnSeekCompleteListener listener) {
        seekListeners.add(listener);
    }

    @Override
    public void getVideoQuizList(String videoId, String userId, String token, Consumer<List<VideoQuizModel>> callback) {
        // A failed request gives the callback an empty list instead of an error.
        Disposable ignored = VideoApi.get(context, "vod/quiz/list", "vid", videoId, "user", userId, "token", token)
                .subscribe(data -> callback.accept(data.getJSONArray("list").toJavaList(VideoQuizModel.class)),
                        e -> callback.accept(Collections.emptyList()));
    }

    @Override
    public void sendVideoQuizAnswer(VideoQuizAnswerModel answerModel) {
        // A video id of 0 is filled from the current video, so it stays 0 when none is set up.
        if (answerModel.videoId == 0) answerModel.videoId = getVideoId();
        Disposable ignored = VideoApi.post(context, "vod/quiz/answer", answerModel)
                .subscribe(data -> { }, e -> LPLogger.e(TAG, "quiz answer: " + e.getMessage()));
    }

    @Override
    public Observable<KeyFrameModel> getObservableOfRequestKeyFrameModel(String videoId) {
        // Uses the current online video's token, not one passed in; an error ends the stream
        // empty.
        return VideoApi.get(context, "vod/key_frames", "vid", videoId, "token", token)
                .map(data -> data.toJavaObject(KeyFrameModel.class))
                .onErrorResumeNext(Observable.empty());
    }

    @Override
    public void release() {
        // Reset runs before the listeners are cleared, so they still hear the drop to idle.
        reset();
        statusListeners.clear();
        timeListeners.clear();
        errorListeners.clear();
        seekListeners.clear();
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // With background audio off, leaving the page pauses a started video and marks it; only
        // that marked pause resumes with the page.
        if (event == Lifecycle.Event.ON_PAUSE && !supportBackgroundAudio && status == PlayerStatus.STATE_STARTED) {
            pause();
            pausedByPage = true;
        } else if (event == Lifecycle.Event.ON_RESUME && pausedByPage) {
            pausedByPage = false;
            play();
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            release();
        }
    }

    private void saveBreakPoint() {
        // Only started, paused and prepared states save a position; the others keep the last saved
        // value.
        if (supportBreakPointPlay && videoInfo != null && (status == PlayerStatus.STATE_STARTED
                || status == PlayerStatus.STATE_PAUSED || status == PlayerStatus.STATE_PREPARED)) {
            breakPoints.edit().putInt(String.valueOf(videoInfo.videoId), decoder.getCurrentPosition()).apply();
        }
    }

    private void setStatus(PlayerStatus status) {
        this.status = status;
        // A copy is iterated, so a listener may add listeners while being told.
        for (OnPlayerStatusChangeListener listener : new ArrayList<>(statusListeners)) listener.onStatusChange(status);
    }

    private void notifyTime() {
        int position = decoder.getCurrentPosition();
        for (OnPlayingTimeChangeListener listener : new ArrayList<>(timeListeners)) {
            listener.onPlayingTimeChange(position, getDuration());
        }
    }
}
