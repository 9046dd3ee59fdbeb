package com.baijiayun.videoplayer.bean;

/** An error of the player: the cloud's code and message, or a local one. */
public class PlayerError {
    /**
     * Both fields are final; an error never changes after it is made.
     */
    private final int code;
    private final String message;

    public PlayerError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
