package com.baijiayun.videoplayer.bean;

import java.io.Serializable;

/** One video of an album; the token may be missing until it is asked for by album number. */
public class AlbumInfoModel implements Serializable {
    /**
     * Serializable because album lists travel inside VideoPlayerConfig in the intent.
     */
    public long videoUnique;
    public String playerToken;
    public String title;
}
