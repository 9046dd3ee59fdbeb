package com.baijiayun.livecore.utils;

public class LPSdkVersionUtils {
    private static final String SDK_VERSION = "4.0.0";

    public static String getSdkVersion() {
        return SDK_VERSION;
    }
}
