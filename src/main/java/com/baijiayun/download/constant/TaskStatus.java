package com.baijiayun.download.constant;

/** Where a download task stands. */
public enum TaskStatus {
    /**
     * Must match the record's status string exactly, because valueOf is case-sensitive.
     */
    Downloading, Pause, Error, Finish
}
