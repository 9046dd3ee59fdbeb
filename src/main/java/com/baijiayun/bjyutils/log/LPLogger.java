package com.baijiayun.bjyutils.log;

import android.util.Log;

/**
 * The cores' logger: writes to android.util.Log under the core's tag or the caller's.
 */
public class LPLogger {
    private static final String TAG = "LPLogger";

    /**
     * Logs at error level under the LPLogger tag.
     */
    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
