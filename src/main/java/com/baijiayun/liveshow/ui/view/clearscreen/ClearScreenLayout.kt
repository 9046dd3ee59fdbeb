package com.baijiayun.liveshow.ui.view.clearscreen

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * Holds the room's controls over the video: while drag is enabled, a swipe to the right slides them
 * out (a clear screen) and a swipe to the left brings them back. A touch that begins over [touchThroughView], a
 * sibling under this layout (the whiteboard), is left to it.
 */
class ClearScreenLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var dragEnabled = true
    private var downX = 0f
    private val touchThroughRect = Rect()
    var touchThroughView: View? = null

    fun enableDrag(enable: Boolean) {
        dragEnabled = enable
    }

    /**
     * downX is recorded here because a child may consume the down before onTouchEvent sees it.
     * Only a move whose horizontal distance passes the touch slop is taken from the children, so
     * taps and small moves still reach them.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!dragEnabled) return false
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) downX = ev.x
        return ev.actionMasked == MotionEvent.ACTION_MOVE && abs(ev.x - downX) > touchSlop
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!dragEnabled) return false
        // The hit rect is in the parent's coordinates, so this layout's left and top are added to
        // the event's own coordinates. Returning false on the down gives up the whole gesture.
        if (event.actionMasked == MotionEvent.ACTION_DOWN && touchThroughView?.let {
                it.getHitRect(touchThroughRect)
                touchThroughRect.contains((left + event.x).toInt(), (top + event.y).toInt())
            } == true) return false
        // A release past the slop slides every child out by the full width when the finger moved
        // right, and back to 0 when it moved left.
        if (event.actionMasked == MotionEvent.ACTION_UP && abs(event.x - downX) > touchSlop) {
            val cleared = event.x > downX
            for (i in 0 until childCount) getChildAt(i).translationX = if (cleared) width.toFloat() else 0f
        }
        return true
    }
}
