package com.baijiayun.download;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baijiayun.bjyutils.log.LPLogger;
import com.baijiayun.download.constant.TaskStatus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okio.BufferedSource;
import okio.Okio;

/**
 * The downloads in the target folder. Each download leaves there, beside its files, a
 * "&lt;name&gt;.task" record: {"status": "Finish", "video": {...}, "signal": {...}} with the
 * {@link DownloadModel} fields (the files are taken from this folder).
 */
public class DownloadManager {
    private static final String TAG = "DownloadManager";
    private static DownloadManager instance;
    private final List<DownloadTask> tasks = new ArrayList<>();
    private String targetFolder;

    private DownloadManager() {
    }

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) instance = new DownloadManager();
        return instance;
    }

    /**
     * Takes effect at the next loadDownloadInfo; models loaded earlier keep the folder they were
     * loaded with.
     */
    public void setTargetFolder(String targetFolder) {
        this.targetFolder = targetFolder;
    }

    /** Reads the records of the target folder, replacing the tasks known before. */
    public void loadDownloadInfo() {
        // Cleared first, so an unset or missing folder leaves no tasks at all.
        tasks.clear();
        // listFiles returns null when the folder does not exist or cannot be read.
        File[] files = targetFolder == null ? null : new File(targetFolder).listFiles((dir, name) -> name.endsWith(".task"));
        if (files == null) return;
        // The order follows listFiles, which is unspecified, and the lookups below return the
        // first match.
        for (File file : files) {
            try (BufferedSource source = Okio.buffer(Okio.source(file))) {
                JSONObject record = JSON.parseObject(source.readUtf8());
                // An unknown or missing status, or malformed JSON, throws; only that record is
                // skipped.
                tasks.add(new DownloadTask(TaskStatus.valueOf(record.getString("status")),
                        model(record.getJSONObject("video")), model(record.getJSONObject("signal"))));
            } catch (Exception e) {
                LPLogger.e(TAG, "bad download record " + file + ": " + e.getMessage());
            }
        }
    }

    private DownloadModel model(JSONObject json) {
        if (json == null) return null;
        // Fields are matched by name, and the stored folder is replaced by the current target
        // folder.
        DownloadModel model = json.toJavaObject(DownloadModel.class);
        model.targetFolder = targetFolder;
        return model;
    }

    /** The download of the video. */
    public DownloadTask getTaskByVideoId(long videoId) {
        for (DownloadTask task : tasks) {
            if (task.video.videoId == videoId) return task;
        }
        return null;
    }

    /** The download of the class playback of the room with the video. */
    public DownloadTask getTaskByRoom(long roomId, long videoId) {
        for (DownloadTask task : tasks) {
            // Both ids must match; a plain video download can be found by videoId alone.
            if (task.video.roomId == roomId && task.video.videoId == videoId) return task;
        }
        return null;
    }
}
