package com.baijiayun.glide;

import android.content.Context;

import com.bumptech.glide.RequestManager;

/**
 * Stand-in for the code's repackaged Glide image loader (not served): hands on to the served
 * com.bumptech.glide.Glide.
 */
public class Glide {
    public static RequestManager with(Context context) {
        return com.bumptech.glide.Glide.with(context);
    }
}
