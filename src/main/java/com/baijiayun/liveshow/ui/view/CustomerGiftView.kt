package com.baijiayun.liveshow.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** Where the gifts sent in the room are listed. */
class CustomerGiftView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs)
