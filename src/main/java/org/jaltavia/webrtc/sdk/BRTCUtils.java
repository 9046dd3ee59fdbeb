package org.jaltavia.webrtc.sdk;

import com.baijiayun.Logging;

public class BRTCUtils {

    /**
     * Writes the message to the RTC log at its severity.
     */
    public static void reportAndLogout(Logging.Severity severity, String tag, String message) {
        // Only writes the log; nothing else is reported.
        Logging.log(severity, tag, message);
    }
}
