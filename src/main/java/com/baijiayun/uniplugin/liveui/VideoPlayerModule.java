/*
 * Exposes JS-callable methods that open native player screens: VideoPlayActivity for a single
 * video, and PBRoomActivity for room playback (online, downloaded or mixed). Each method acts only
 * when the uni instance exists and its context is an Activity; otherwise the call silently does
 * nothing. When an optional config JSON object is given, parseVideoConfigJson turns it into a
 * VideoPlayerConfig, which is passed as the "videoPlayerConfig" extra. The offline methods first
 * point the shared DownloadManager at the app's files/download folder and reload its records. If
 * no task is found for the given ids, they log an error and return without opening a screen.
 */
package com.baijiayun.uniplugin.liveui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baijiayun.download.DownloadManager;
import com.baijiayun.download.DownloadTask;
import com.baijiayun.videoplayer.ui.activity.PBRoomActivity;
import com.baijiayun.videoplayer.ui.activity.VideoPlayActivity;
import com.baijiayun.videoplayer.ui.bean.VideoPlayerConfig;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.common.UniModule;

import java.io.File;

public class VideoPlayerModule extends UniModule {
    private static final String TAG = "VideoPlayerModule";

    /**
     * Opens online playback of one video; the string id must be a decimal long, or Long.parseLong
     * throws NumberFormatException before any screen opens.
     */
    @UniJSMethod(uiThread = true)
    public void startVideo(String videoId, String token, JSONObject config) {
        // The instanceof test is also false for a null context, so the same guard covers both
        // cases.
        if (mUniSDKInstance != null && mUniSDKInstance.getContext() instanceof Activity) {
            Intent intent = new Intent(mUniSDKInstance.getContext(), VideoPlayActivity.class);
            intent.putExtra("isOffline", false);
            intent.putExtra("videoId", Long.parseLong(videoId));
            intent.putExtra("token", token);
            // config is optional; without it the screen uses the default player config.
            if (config != null)
                intent.putExtra("videoPlayerConfig", parseVideoConfigJson(config));
            mUniSDKInstance.getContext().startActivity(intent);
        }
    }

    @UniJSMethod(uiThread = true)
    public void startLocalVideo(String videoId, JSONObject config) {
        if (mUniSDKInstance != null && mUniSDKInstance.getContext() instanceof Activity) {
            // initVideoDownloader
            @NonNull DownloadManager downloadManager = DownloadManager.getInstance(mUniSDKInstance.getContext());
            // The folder is set before loadDownloadInfo so that the records are read from
            // <filesDir>/download, the same path VideoPlayerViewComponent uses.
            downloadManager.setTargetFolder(new File(mUniSDKInstance.getContext().getFilesDir(), "download").getAbsolutePath());
            downloadManager.loadDownloadInfo();
            // get downloadTask from downloadManager by videoId
            DownloadTask downloadTask = downloadManager.getTaskByVideoId(Long.parseLong(videoId));
            if (downloadTask == null) {
                Log.e(TAG, "startLocalVideo downloadTask is null");
                return;
            }
            Intent intent = new Intent(mUniSDKInstance.getContext(), VideoPlayActivity.class);
            intent.putExtra("isOffline", true);
            // The task's video download info lets the screen play from local files instead of
            // fetching by id and token.
            intent.putExtra("videoDownloadModel", downloadTask.getVideoDownloadInfo());
            if (config != null)
                intent.putExtra("videoPlayerConfig", parseVideoConfigJson(config));
            mUniSDKInstance.getContext().startActivity(intent);
        }
    }

    /**
     * Unlike startVideo, the room id and token are passed through as strings without parsing.
     */
    @UniJSMethod(uiThread = true)
    public void startPlayback(String roomId, String token, JSONObject config) {
        if (mUniSDKInstance != null && mUniSDKInstance.getContext() instanceof Activity) {
            Intent intent = new Intent(mUniSDKInstance.getContext(), PBRoomActivity.class);

            intent.putExtra("pb_room_id", roomId);
            intent.putExtra("pb_room_token", token);
            if (config != null) {
                intent.putExtra("videoPlayerConfig", parseVideoConfigJson(config));
                String sessionId = config.getString("session_id");
                // An absent or empty session_id is sent as "0", e.g. {"session_id":""} becomes
                // "0"; with no config at all, no session extra is put.
                intent.putExtra("pb_room_session_id", TextUtils.isEmpty(sessionId) ? "0" : sessionId);
                // The version extra is added only when the key yields a non-null integer.
                if (config.getInteger("clipedVersion") != null)
                    intent.putExtra("pb_room_version", config.getInteger("clipedVersion"));
            }
            mUniSDKInstance.getContext().startActivity(intent);
        }
    }

    @UniJSMethod(uiThread = true)
    public void startLocalPlayback(String classId, String videoId, JSONObject config) {
        if (mUniSDKInstance != null && mUniSDKInstance.getContext() instanceof Activity) {
            // initVideoDownloader
            @NonNull DownloadManager downloadManager = DownloadManager.getInstance(mUniSDKInstance.getContext());
            downloadManager.setTargetFolder(new File(mUniSDKInstance.getContext().getFilesDir(), "download").getAbsolutePath());
            downloadManager.loadDownloadInfo();
            // get downloadTask from downloadManager by room
            DownloadTask downloadTask = downloadManager.getTaskByRoom(Long.parseLong(classId), Long.parseLong(videoId));
            if (downloadTask == null) {
                Log.e(TAG, "startLocalPlayback downloadTask is null");
                return;
            }
            Intent intent = new Intent(mUniSDKInstance.getContext(), PBRoomActivity.class);
            intent.putExtra("isOffline", true);
            intent.putExtra("videoDownloadModel", downloadTask.getVideoDownloadInfo());
            // Room playback needs the signal download info as well as the video file.
            intent.putExtra("signalDownloadModel", downloadTask.getSignalDownloadInfo());

            if (config != null) {
                intent.putExtra("videoPlayerConfig", parseVideoConfigJson(config));
                // Unlike startPlayback, an empty session id is left out rather than sent as "0".
                if (!TextUtils.isEmpty(config.getString("session_id")))
                    intent.putExtra("pb_room_session_id", config.getString("session_id"));
                if (config.getInteger("clipedVersion") != null)
                    intent.putExtra("pb_room_version", config.getInteger("clipedVersion"));
            }
            mUniSDKInstance.getContext().startActivity(intent);
        }

    }

    /**
     * Delegates with a null config, so the mixed room gets a default VideoPlayerConfig.
     */
    @UniJSMethod(uiThread = true)
    public void startMixedPlayback(String id, String token) {
        startMixedPlayback2(id, token, null);
    }

    @UniJSMethod(uiThread = true)
    public void startMixedPlayback2(String id, String token, JSONObject config) {
        if (mUniSDKInstance != null && mUniSDKInstance.getContext() instanceof Activity) {
            Intent intent = new Intent(mUniSDKInstance.getContext(), PBRoomActivity.class);

            intent.putExtra("pb_room_mixed_id", id);
            intent.putExtra("pb_room_mixed_token", token);
            intent.putExtra("pb_room_is_mixed", true);

            // Mixed playback always puts a config extra, a freshly built default one when none is
            // given.
            VideoPlayerConfig videoPlayerConfig = new VideoPlayerConfig();
            if (config != null) {
                videoPlayerConfig = parseVideoConfigJson(config);
            }
            intent.putExtra("videoPlayerConfig", videoPlayerConfig);
            mUniSDKInstance.getContext().startActivity(intent);
        }
    }

    /**
     * Converts by writing the JSON object to text and reading it back with fastjson, which maps
     * keys onto VideoPlayerConfig fields; the argument must be non-null, which every caller checks
     * first.
     */
    public VideoPlayerConfig parseVideoConfigJson(JSONObject videoPlayerConfigJson) {
        return JSON.parseObject(videoPlayerConfigJson.toJSONString(), VideoPlayerConfig.class);
    }
}
