package com.baijiayun.liveuibase.widgets.common

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * A circular progress (count-down) indicator.
 */
class ProgressCircleView(context: Context, attrs: AttributeSet?) : View(context, attrs)
