package com.baijiayun.glide;

import android.content.Context;

import com.bumptech.glide.RequestManager;

/**
 * Stand-in for the code's repackaged Glide (com.baijiayun.glide, not served): hands on to the served
 * Glide (com.bumptech.glide).
 */
public final class Glide {
    private Glide() {
    }

    public static RequestManager with(Context context) {
        return com.bumptech.glide.Glide.with(context);
    }
}
