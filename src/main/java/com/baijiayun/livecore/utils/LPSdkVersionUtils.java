package com.baijiayun.livecore.utils;

/**
 * The live core's SDK version, sent in the User-Agent of every core request.
 */
public class LPSdkVersionUtils {
    /**
     * Fixed in code; nothing reads it from the build.
     */
    private static final String SDK_VERSION = "4.0.0";

    public static String getSdkVersion() {
        return SDK_VERSION;
    }
}
