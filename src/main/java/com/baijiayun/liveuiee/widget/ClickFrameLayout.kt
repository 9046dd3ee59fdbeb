package com.baijiayun.liveuiee.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The main-video container of the room, which takes clicks.
 */
class ClickFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
