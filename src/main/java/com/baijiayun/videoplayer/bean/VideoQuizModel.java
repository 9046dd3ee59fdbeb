package com.baijiayun.videoplayer.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A quiz shown at showTime (seconds); after it the video goes to relateTime (-1: stays where it
 * is).
 */
public class VideoQuizModel implements Serializable {
    public String id;
    public int showTime;
    /**
     * Defaults to -1, so a quiz whose data has no jump leaves the position alone.
     */
    public int relateTime = -1;
    public String question;
    public List<String> options = new ArrayList<>();
}
