package io.dcloud.feature.uniapp.common;

import io.dcloud.feature.uniapp.UniSDKInstance;

/** Stand-in for the uni-app host API: a module; the host sets the page's instance on it. */
public class UniModule {
    public UniSDKInstance mUniSDKInstance;
}
