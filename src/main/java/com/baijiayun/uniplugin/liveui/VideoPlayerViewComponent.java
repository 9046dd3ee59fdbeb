/*
 * Hosts a BJYVideoView as a uni-app native component and acts as its own LifecycleOwner, so the
 * player follows page lifecycle events. initComponentHostView creates the view and prepares the
 * DownloadManager. The "videoConfig" prop then builds the player and attaches listeners that
 * forward errors, playing time, status and orientation changes to JS as events. Finally it loads
 * the video, online when a token is given and from a finished download otherwise. The JS methods
 * play, pause, seek and setPlayRate act on the player field, so that prop must be applied before
 * they are called. The Activity callbacks forward each page event to the lifecycle registry.
 */
package com.baijiayun.uniplugin.liveui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baijiayun.download.DownloadManager;
import com.baijiayun.download.DownloadTask;
import com.baijiayun.download.constant.TaskStatus;
import com.baijiayun.videoplayer.IBJYVideoPlayer;
import com.baijiayun.videoplayer.VideoPlayerFactory;
import com.baijiayun.videoplayer.event.BundlePool;
import com.baijiayun.videoplayer.render.AspectRatio;
import com.baijiayun.videoplayer.ui.bean.VideoPlayerConfig;
import com.baijiayun.videoplayer.ui.component.HorseLampComponent;
import com.baijiayun.videoplayer.ui.widget.BJYVideoView;

import io.dcloud.feature.uniapp.UniSDKInstance;
import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.ui.action.AbsComponentData;
import io.dcloud.feature.uniapp.ui.component.AbsVContainer;
import io.dcloud.feature.uniapp.ui.component.UniComponent;
import io.dcloud.feature.uniapp.ui.component.UniComponentProp;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class VideoPlayerViewComponent extends UniComponent<BJYVideoView> implements LifecycleOwner {
    /**
     * This single registry receives the page events and is passed to the player builder, so the
     * player sees the same lifecycle.
     */
    private LifecycleRegistry lifecycleRegistry;
    /**
     * Null until the videoConfig prop is applied; each later apply releases this player and
     * replaces it.
     */
    private IBJYVideoPlayer videoPlayer;
    private DownloadManager downloadManager;
    /**
     * Read only in initComponentHostView: 0 selects FILL_PARENT and any other value FIT_PARENT, so
     * the initial 1 fits the video inside the view.
     */
    private int aspectRatio = 1;
    private VideoPlayerConfig videoPlayerConfig = new VideoPlayerConfig();

    public VideoPlayerViewComponent(UniSDKInstance instance, AbsVContainer parent, int ref, AbsComponentData basicComponentData) {
        super(instance, parent, ref, basicComponentData);
        getLifecycle();
    }

    public VideoPlayerViewComponent(UniSDKInstance instance, AbsVContainer parent, @NonNull AbsComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
        getLifecycle();
    }

    @Override
    protected BJYVideoView initComponentHostView(@NonNull Context context) {
        @NonNull BJYVideoView bjyVideoView = new BJYVideoView(context);
        // The scale mode is fixed when the view is created, so a later change to the field does
        // not affect an existing view.
        if (aspectRatio == 0) {
            bjyVideoView.setAspectRatio(AspectRatio.AspectRatio_FILL_PARENT);
        } else {
            bjyVideoView.setAspectRatio(AspectRatio.AspectRatio_FIT_PARENT);
        }
        // initVideoDownloader
        downloadManager = DownloadManager.getInstance(mUniSDKInstance.getContext());
        // Done at view creation so that setupLocalVideo can look up tasks; it uses the same folder
        // as VideoPlayerModule.
        downloadManager.setTargetFolder(new File(mUniSDKInstance.getContext().getFilesDir(), "download").getAbsolutePath());
        downloadManager.loadDownloadInfo();
        return bjyVideoView;
    }

    @UniComponentProp(name = "videoConfig")
    public void initVideoConfig(JSONObject videoConfigJson) {
        // videoId is parsed as a long on both the online and the local path, so a missing or
        // non-numeric id throws NumberFormatException.
        String videoId = videoConfigJson.getString("videoId");
        String token = videoConfigJson.getString("token");
        boolean autoplay = true;
        // Autoplay defaults to true and is overridden only when the key is present.
        if (videoConfigJson.containsKey("autoplay")) {
            autoplay = videoConfigJson.getBoolean("autoplay");
        }
        // The parsed config is kept in a field: its flags shape the player built below, and it is
        // also sent to the view in a bundle.
        videoPlayerConfig = parseVideoConfigJson(videoConfigJson);

        // Background audio, looping and breakpoint play are fixed when the player is built; a
        // later config change needs a new player, and the one it replaces is released.
        if (videoPlayer != null) {
            videoPlayer.release();
        }
        videoPlayer = new VideoPlayerFactory.Builder()
                .setContext(mUniSDKInstance.getContext())
                .setSupportBackgroundAudio(videoPlayerConfig.supportBackgroundAudio)
                .setSupportLooping(videoPlayerConfig.supportLooping)
                .setSupportBreakPointPlay(videoPlayerConfig.supportBreakPointPlay)
                .setLifecycle(getLifecycle()).build();

        // Each event payload nests its data under "detail", e.g. onError sends {detail:{code,
        // message}}.
        videoPlayer.addOnPlayerErrorListener(error -> {
            Map<String, Object> params = new HashMap<>();
            Map<String, Object> errorDetail = new HashMap<>();
            errorDetail.put("code", error.getCode());
            errorDetail.put("message", error.getMessage());
            params.put("detail", errorDetail);
            fireEvent("onError", params);
        });
        videoPlayer.addOnPlayingTimeChangeListener((position, duration) -> {
            Map<String, Object> params = new HashMap<>();
            Map<String, Object> playingTimeChangeDetail = new HashMap<>();
            playingTimeChangeDetail.put("currentTime", position);
            playingTimeChangeDetail.put("duration", duration);
            params.put("detail", playingTimeChangeDetail);
            fireEvent("onPlayingTimeChange", params);
        });
        videoPlayer.addOnPlayerStatusChangeListener(playerStatus -> {
            Map<String, Object> params = new HashMap<>();
            Map<String, Object> playerStatusDetail = new HashMap<>();
            // The status is sent as its enum constant name, a string.
            playerStatusDetail.put("playerStatus", playerStatus.name());
            params.put("detail", playerStatusDetail);
            fireEvent("onPlayerStatus", params);
        });

        // ON_CREATE is sent after the listeners are attached and before the player is handed to
        // the view; on a resumed page the registry goes on to RESUMED, so the page's pause reaches it.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        // The page state is read only when the context is itself a LifecycleOwner; otherwise the
        // registry stays at CREATED until onActivityResume.
        if (getContext() instanceof LifecycleOwner && ((LifecycleOwner) getContext()).getLifecycle()
                .getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        }

        // Autoplay is set before the player is attached and a video is loaded, so it applies to
        // that first load.
        videoPlayer.setAutoPlay(autoplay);
        getHostView().initPlayer(videoPlayer);
        getHostView().sendCustomEvent(-80037, BundlePool.obtain(false));
        getHostView().addComponent("horse_lamp_component", new HorseLampComponent(getContext())); //showHorseLampView
        Bundle bundle = BundlePool.obtain();
        bundle.putSerializable("videoConfig", videoPlayerConfig);
        getHostView().sendCustomEvent(-80049, bundle);
        // Only event code -80006 is forwarded to JS; all other component events are ignored.
        getHostView().setComponentEventListener((eventCode, eventBundle) -> {
            // screen orientation toggled
            if (eventCode == -80006) {
                Map<String, Object> params = new HashMap<>();
                Map<String, Object> toggleScreenDetail = new HashMap<>();
                toggleScreenDetail.put("isLandscape", eventBundle.getBoolean("bool_data"));
                params.put("detail", toggleScreenDetail);
                fireEvent("onToggleScreen", params);
            }
        });
        // A null or empty token selects local playback, e.g. {videoId:"123", token:""} calls
        // setupLocalVideo("123"); otherwise the video is loaded online by id.
        if (TextUtils.isEmpty(token)) {
            setupLocalVideo(videoId);
        } else {
            getHostView().setupOnlineVideoWithId(Long.parseLong(videoId), token);
        }
    }

    /**
     * Loads into the host view; the player itself is attached only when the videoConfig prop is
     * applied.
     */
    @UniJSMethod(uiThread = true)
    public void setupOnlineVideo(String videoId, String token) {
        getHostView().setupOnlineVideoWithId(Long.parseLong(videoId), token);
    }

    @UniJSMethod(uiThread = true)
    public void setupLocalVideo(String videoId) {
        // A task must exist and be in Finish status; a missing or unfinished task is reported as
        // an onError event with code -1 instead of an exception.
        DownloadTask downloadTask = downloadManager.getTaskByVideoId(Long.parseLong(videoId));
        if (downloadTask != null && downloadTask.getTaskStatus() == TaskStatus.Finish) {
            getHostView().setupLocalVideoWithDownloadModel(downloadTask.getVideoDownloadInfo());
        } else {
            // callback error
            Map<String, Object> params = new HashMap<>();
            Map<String, Object> errorDetail = new HashMap<>();
            errorDetail.put("code", -1);
            errorDetail.put("message", "no local video info or not finish");
            params.put("detail", errorDetail);
            fireEvent("onError", params);
        }
    }

    /**
     * videoPlayer is null until the videoConfig prop is applied, so these controls need that prop
     * first.
     */
    @UniJSMethod(uiThread = true)
    public void play() {
        videoPlayer.play();
    }

    @UniJSMethod(uiThread = true)
    public void pause() {
        videoPlayer.pause();
    }

    @UniJSMethod(uiThread = true)
    public void seekTo(int time) {
        // The int time is passed to the player unchanged.
        videoPlayer.seek(time);
    }

    @UniJSMethod(uiThread = true)
    public void setPlayRate(float rate) {
        videoPlayer.setPlayRate(rate);
    }

    /**
     * Each page callback is forwarded as the matching registry event after the superclass handles
     * it, and through the registry the player receives it as well.
     */
    @Override
    public void onActivityCreate() {
        super.onActivityCreate();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @Override
    public void onActivityPause() {
        super.onActivityPause();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
    }

    @Override
    public void onActivityStop() {
        super.onActivityStop();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }

    @Override
    public void onActivityResume() {
        super.onActivityResume();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    }

    /**
     * Same fastjson round trip as VideoPlayerModule.parseVideoConfigJson; the argument must be
     * non-null.
     */
    public VideoPlayerConfig parseVideoConfigJson(JSONObject videoPlayerConfigJson) {
        return JSON.parseObject(videoPlayerConfigJson.toJSONString(), VideoPlayerConfig.class);
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        // The first call stores the one registry in the field; the constructors call it so the
        // field is set before any lifecycle event is handled.
        if (lifecycleRegistry == null) {
            lifecycleRegistry = new LifecycleRegistry(this);
        }
        return lifecycleRegistry;
    }
}
