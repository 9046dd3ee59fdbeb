/*
 * A ConstraintLayout the finger can drag. It takes a gesture from its children once the finger
 * moves past the touch slop from where it went down, then moves itself by changing its
 * translation.
 */
package com.baijiayun.liveuibase.widgets.toolbar

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.math.abs

/**
 * The whiteboard's tool menu, which the user may drag: a move past the touch slop, also one
 * starting on a tool, moves the layout with the finger.
 */
class DragConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var lastX = 0f
    private var lastY = 0f

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // lastX and lastY are set here as well, so the first move handled after
                // interception covers the whole distance from the down point.
                downX = ev.rawX; downY = ev.rawY; lastX = downX; lastY = downY
            }
            // Raw screen coordinates are used because translating the view would shift its local
            // ones; with a slop of 8 px, a 10 px move intercepts.
            MotionEvent.ACTION_MOVE -> return abs(ev.rawX - downX) > touchSlop || abs(ev.rawY - downY) > touchSlop
        }
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            lastX = event.rawX; lastY = event.rawY
        } else if (event.actionMasked == MotionEvent.ACTION_MOVE) {
            // Each move adds the finger's step since the last event, so the layout keeps its
            // offset to the finger.
            translationX += event.rawX - lastX
            translationY += event.rawY - lastY
            lastX = event.rawX; lastY = event.rawY
        }
        return true
    }
}
