package com.baijiayun.videoplayer.ui.utils;

import android.text.TextUtils;

import com.baijiayun.livebase.models.LPHorseLamp;
import com.baijiayun.videoplayer.ui.bean.VideoPlayerConfig;

public class PBUtils {
    /** The marquee to show: none without text or when the config turns it off. */
    public static LPHorseLamp checkHorseLampConfig(LPHorseLamp horseLamp, VideoPlayerConfig config) {
        if (horseLamp == null || TextUtils.isEmpty(horseLamp.value)) {
            return null;
        }
        // A null config keeps the marquee; only a config that turns it off hides it.
        if (config != null && !config.enableHorseLamp) {
            return null;
        }
        return horseLamp;
    }
}
