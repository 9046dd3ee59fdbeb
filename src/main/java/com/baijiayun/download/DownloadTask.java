package com.baijiayun.download;

import com.baijiayun.download.constant.TaskStatus;

/** A download: its video and, for a class playback, its signal file. */
public class DownloadTask {
    /**
     * Fixed when the record is read; a reload makes new tasks instead of updating these.
     */
    final TaskStatus status;
    final DownloadModel video;
    final DownloadModel signal;

    DownloadTask(TaskStatus status, DownloadModel video, DownloadModel signal) {
        this.status = status;
        this.video = video;
        this.signal = signal;
    }

    public TaskStatus getTaskStatus() {
        return status;
    }

    public DownloadModel getVideoDownloadInfo() {
        return video;
    }

    /** Null for a plain video. */
    public DownloadModel getSignalDownloadInfo() {
        return signal;
    }
}
