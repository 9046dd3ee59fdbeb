package com.baijiayun.bjyutils.kt

import android.content.res.Resources

/** dp in pixels on this device's screen. */
fun getDp(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density

/** dp in whole pixels on this device's screen. */
fun getDp(dp: Int): Int = getDp(dp.toFloat()).toInt()
