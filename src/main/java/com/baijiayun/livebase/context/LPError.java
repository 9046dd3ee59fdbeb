package com.baijiayun.livebase.context;

/**
 * An error of the live core: the message to show (the server's reason where it gave one).
 */
public class LPError extends Exception {
    /**
     * The message may be null when the cause carried none.
     */
    public LPError(String message) {
        super(message);
    }
}
