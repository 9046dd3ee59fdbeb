package com.baijiayun.livebase.context;

/**
 * An error of the live core: a code and the message to show (the server's reason where it gave one).
 */
public class LPError extends Exception {
    public static final int CODE_ERROR_NETWORK_FAILURE = -1;

    private final long code;

    public LPError(long code, String message) {
        super(message);
        this.code = code;
    }

    public long getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "LPError{code=" + code + ", message=" + getMessage() + "}";
    }
}
