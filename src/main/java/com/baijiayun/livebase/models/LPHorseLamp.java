package com.baijiayun.livebase.models;

import java.io.Serializable;

/** A marquee: its text, colour ("#RRGGBB") and font size in sp. */
public class LPHorseLamp implements Serializable {
    public String value;
    /**
     * Must be a colour Color.parseColor can read, or startHorseLamp throws.
     */
    public String color = "#FFFFFF";
    public int fontSize = 14;
}
