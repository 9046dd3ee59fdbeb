package com.baijiayun.livebase.widgets.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view for round pictures (avatars).
 */
public class RoundImageView extends AppCompatImageView {
    /**
     * Only the layout-inflation constructor exists, so the view cannot be built from a Context
     * alone.
     */
    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
