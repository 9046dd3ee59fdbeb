package com.baijiayun.videoplayer;

import com.google.gson.JsonObject;

/** One signal event of a playback room: its data, its time (seconds into the class) and its type. */
public class f1 {
    public final JsonObject data;
    public final int time;
    public final String type;

    public f1(JsonObject data, int time, String type) {
        this.data = data;
        this.time = time;
        this.type = type;
    }

    /** The type. */
    public String a() {
        return type;
    }
}
