package com.baijiayun.videoplayer.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** Key frames of a video: marked times (seconds). */
public class KeyFrameModel implements Serializable {
    public int total;
    /**
     * Starts empty rather than null, so callers can loop without a null check.
     */
    public List<KeyFrame> list = new ArrayList<>();

    public static class KeyFrame implements Serializable {
        public int time;
    }
}
