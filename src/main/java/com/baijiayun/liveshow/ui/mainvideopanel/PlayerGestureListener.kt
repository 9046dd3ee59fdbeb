/*
 * Turns GestureDetector events into player callbacks: horizontal drags beyond the system touch
 * slop report a pixel offset, and confirmed single taps pass through to the listener last given to
 * setPlayerListener.
 */
package com.baijiayun.liveshow.ui.mainvideopanel

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ViewConfiguration

class PlayerGestureListener(val context: Context): GestureDetector.SimpleOnGestureListener() {

    interface PlayerListener {
        fun onScrollX(distance: Int)

        fun onSingleTapConfirmed()
    }

    private var playerListener: PlayerListener? = null

    private val touchSlop by lazy {
        ViewConfiguration.get(context).scaledTouchSlop
    }

    override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        // The offset is taken from the down event, not the last step, so each call carries the
        // whole drag: down at x 100 and now at 160 gives 60.
        val distanceScrollX = e2.x - e1.x
        //滑动距离大于触摸边距时才回调，否则视为抖动
        if (Math.abs(distanceScrollX) <= touchSlop) {
            return true
        }
        playerListener?.onScrollX(distanceScrollX.toInt())
        return true
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        playerListener?.onSingleTapConfirmed()
        return super.onSingleTapUp(e)
    }

    fun setPlayerListener(playerStateListener: PlayerListener?) {
        playerListener = playerStateListener
    }
}
