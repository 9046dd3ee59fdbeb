/*
 * Maps the three RTC severities onto android.util.Log's info, warning and error levels, writing
 * the message under the caller's tag.
 */
package com.baijiayun;

import android.util.Log;

/**
 * Log sink of the RTC layer, ordered by severity.
 */
public class Logging {

    public enum Severity {LS_INFO, LS_WARNING, LS_ERROR}

    /**
     * A null severity throws from the switch instead of logging.
     */
    public static void log(Severity severity, String tag, String message) {
        switch (severity) {
            case LS_INFO:
                Log.i(tag, message);
                break;
            case LS_WARNING:
                Log.w(tag, message);
                break;
            case LS_ERROR:
                Log.e(tag, message);
                break;
        }
    }
}
