package com.baijiayun.liveuibase.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The award shown to a student who is rewarded.
 */
class AwardView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
