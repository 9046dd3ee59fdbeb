package com.baijiayun.videoplayer.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The playback gift view: each gift sent in the class shows as a line for a few seconds. */
public class CustomerGiftView extends LinearLayout {
    private static final long SHOW_MS = 5000;

    public CustomerGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void showGift(String sender, String gift, int count) {
        TextView line = new TextView(getContext());
        line.setTextColor(Color.WHITE);
        line.setText(sender + " sent " + gift + " x" + count);
        addView(line);
        // Each line removes itself on its own 5 s timer, so lines stack up while gifts come faster
        // than that.
        postDelayed(() -> removeView(line), SHOW_MS);
    }
}
