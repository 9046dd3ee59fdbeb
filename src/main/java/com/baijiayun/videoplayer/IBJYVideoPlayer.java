package com.baijiayun.videoplayer;

import androidx.core.util.Consumer;

import com.baijiayun.download.DownloadModel;
import com.baijiayun.livebase.models.LPHorseLamp;
import com.baijiayun.network.request.VideoQuizAnswerModel;
import com.baijiayun.videoplayer.bean.KeyFrameModel;
import com.baijiayun.videoplayer.bean.PlayerError;
import com.baijiayun.videoplayer.bean.VideoInfo;
import com.baijiayun.videoplayer.bean.VideoQuizModel;
import com.baijiayun.videoplayer.player.PlayerStatus;

import java.util.List;

import io.reactivex.Observable;

/** The on-demand player: one video at a time, online by id and token or local from a download. */
public interface IBJYVideoPlayer {

    /**
     * In VideoPlayer this is called on every status set, including the return to idle when a new
     * video is set up.
     */
    interface OnPlayerStatusChangeListener {
        void onStatusChange(PlayerStatus status);
    }

    /** Position and duration in seconds, each second while playing and after every seek. */
    interface OnPlayingTimeChangeListener {
        void onPlayingTimeChange(int position, int duration);
    }

    interface OnPlayerErrorListener {
        void onError(PlayerError error);
    }

    /** Position in seconds after a seek. */
    interface OnSeekCompleteListener {
        void onSeekComplete(int position);
    }

    /** Asks the video cloud for the play info, then prepares (and plays when auto-play is on). */
    void setupOnlineVideoWithId(long videoId, String token);

    /** Prepares a finished download's file. */
    void setupLocalVideoWithDownloadModel(DownloadModel downloadModel);

    /**
     * In VideoPlayer this acts only when prepared, paused or completed. Otherwise it is ignored.
     */
    void play();

    void pause();

    /** Seconds. */
    void seek(int position);

    void stop();

    /**
     * The rate is kept and applied again each time a video is prepared.
     */
    void setPlayRate(float rate);

    /**
     * Read when preparation ends. It is on by default.
     */
    void setAutoPlay(boolean autoPlay);

    /**
     * Seconds, the same unit as seek.
     */
    int getCurrentPosition();

    /**
     * Seconds. 0 with no video.
     */
    int getDuration();

    PlayerStatus getPlayerStatus();

    /** The current video's play info, null before one is set up. */
    VideoInfo getVideoInfo();

    /**
     * 0 with no video.
     */
    long getVideoId();

    /** The token the current online video was set up with (null for local videos). */
    String getToken();

    LPHorseLamp getHorseLamp();

    boolean isEnableVideoComment();

    boolean isEnablePreventScreenCapture();

    void addOnPlayerStatusChangeListener(OnPlayerStatusChangeListener listener);

    void addOnPlayingTimeChangeListener(OnPlayingTimeChangeListener listener);

    void addOnPlayerErrorListener(OnPlayerErrorListener listener);

    void addOnSeekCompleteListener(OnSeekCompleteListener listener);

    /** The video's quizzes for the user; an empty list when it has none or they cannot be had. */
    void getVideoQuizList(String videoId, String userId, String token, Consumer<List<VideoQuizModel>> callback);

    /**
     * An answer with videoId 0 is sent with the current video's id. A failure is only logged.
     */
    void sendVideoQuizAnswer(VideoQuizAnswerModel answerModel);

    /** The video's key frames on the main thread; nothing when they cannot be had. */
    Observable<KeyFrameModel> getObservableOfRequestKeyFrameModel(String videoId);

    /**
     * Drops the current video and every listener.
     */
    void release();
}
