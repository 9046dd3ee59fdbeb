package com.baijiayun.videoplayer.bean;

import com.baijiayun.livebase.models.LPHorseLamp;

import java.io.Serializable;

/** Play info of a video as the video cloud gives it (or as a finished download holds it). */
public class VideoInfo implements Serializable {
    public long videoId;
    public String title;
    /**
     * The controller uses this as the seek bar maximum and formats it as seconds.
     */
    public int duration;
    public String url;
    public LPHorseLamp horseLamp;
    public boolean enableComment;
    public boolean preventScreenCapture;
}
