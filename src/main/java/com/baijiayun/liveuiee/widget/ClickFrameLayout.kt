package com.baijiayun.liveuiee.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The main-video container of the room, which takes clicks.
 */
class ClickFrameLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
