package com.baijiayun.liveuibase.liveshow.like

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

/** Where the hearts of likes float up. */
class TCHeartLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs)
