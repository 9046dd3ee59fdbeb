package com.baijiayun.videoplayer;

import com.google.gson.JsonObject;

/** One signal event of a playback room: its data, its time (seconds into the class) and its type. */
public class SignalEvent {
    public final JsonObject data;
    /**
     * SignalEventSearch relies on lists sorted by this.
     */
    public final int time;
    public final String type;

    public SignalEvent(JsonObject data, int time, String type) {
        this.data = data;
        this.time = time;
        this.type = type;
    }

    /** The type. */
    public String getType() {
        return type;
    }
}
