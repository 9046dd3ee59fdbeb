package com.baijiayun.videoplayer;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * A selector of a playback room's signal events: takes the events of its kinds from the signal file
 * (doSelector) and, as the player's time moves, gives the ones of each stretch (slice).
 */
public abstract class SignalSelector {
    /** Index of the first event not yet given out. */
    protected int nextIndex;

    /**
     * PBRoom calls this before loading a signal file and on release.
     */
    public abstract void clear();

    /**
     * The events after fromTime up to toTime (seconds); onSeek: the player jumped to toTime and the
     * state up to there is replayed.
     */
    public abstract List<? extends SignalEvent> slice(int fromTime, int toTime, boolean onSeek);

    /** Takes the event when it is of this selector's kinds; false leaves it to the next selector. */
    public abstract boolean doSelector(String event_type, int time, JsonObject data);
}
