package com.baijiayun.download;

import java.io.Serializable;

/** A downloaded video: where its file is and what it is. */
public class DownloadModel implements Serializable {
    /**
     * The key getTaskByVideoId and getTaskByRoom match on.
     */
    public long videoId;
    /** The class's room, for a playback download. */
    public long roomId;
    public String videoName;
    public int videoDuration;
    public String targetFolder;
    public String targetName;
}
