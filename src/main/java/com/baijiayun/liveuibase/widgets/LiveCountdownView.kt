package com.baijiayun.liveuibase.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The count-down shown before class starts.
 */
class LiveCountdownView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
