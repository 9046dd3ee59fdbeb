package com.baijiayun.videoplayer.ui.bean;

import java.io.Serializable;

/** A sign-in the viewer is asked for at seconds. */
public class SignModel implements Serializable {
    /**
     * Serializable so the list can travel in VideoPlayerConfig's intent extra.
     */
    public int seconds;
    public String title;
}
