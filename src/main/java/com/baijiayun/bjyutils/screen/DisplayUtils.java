/*
 * Reads the screen size in pixels and converts scaled pixels, all from the context's display
 * metrics.
 */
package com.baijiayun.bjyutils.screen;

import android.content.Context;

public class DisplayUtils {
    public static int getScreenHeightPixels(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidthPixels(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Scaled pixels to pixels at the screen's font scale and density. */
    public static int sp2px(Context context, float sp) {
        // Adding 0.5 before the cast rounds to nearest: 14 sp at scaledDensity 2.75 is 38.5,
        // giving 39.
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
