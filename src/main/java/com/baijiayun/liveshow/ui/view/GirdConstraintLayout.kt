package com.baijiayun.liveshow.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The grid of choices in the settings panel (definitions, CDN lines).
 */
class GirdConstraintLayout(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs)
