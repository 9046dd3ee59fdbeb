package com.baijiayun.liveuibase.widgets.common

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * A circular progress (count-down) indicator.
 */
class ProgressCircleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr)
