/*
 * Tiles up to four child views in a grid sized from the space the parent offers. onMeasure takes
 * the parent's sizes as its own and gives each child an AT_MOST bound the size of its cell.
 * onLayout then places children by index into the matching cells and ignores their measured sizes.
 * One child fills the layer, two sit side by side, three put one tall cell on the left, and four
 * form a two-by-two grid.
 */
package com.baijiayun.liveshow.ui.mainvideopanel

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.baijiayun.bjyutils.log.LPLogger

class VideoLayer : FrameLayout {

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        // The spec mode is not checked, so the layer takes the full offered size even when the
        // mode is AT_MOST.
        setMeasuredDimension(width, height)
        when (childCount) {
            1 -> {
                // AT_MOST lets a child measure smaller than its cell, but onLayout still sets its
                // bounds to the whole cell.
                val fullWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST)
                val fullHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST)
                getChildAt(0).measure(fullWidthSpec, fullHeightSpec)
            }

            2 -> {
                // With a width of 1080, each child may be at most 540 wide but keeps the full
                // height.
                val halfWidthSpec = MeasureSpec.makeMeasureSpec(width / 2, MeasureSpec.AT_MOST)
                val fullHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST)
                for (i in 0 until childCount) {
                    getChildAt(i).measure(halfWidthSpec, fullHeightSpec)
                }
            }
            3 -> {
                val halfWidthSpec = MeasureSpec.makeMeasureSpec(width / 2, MeasureSpec.AT_MOST)
                val fullHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST)
                val halfHeightSpec = MeasureSpec.makeMeasureSpec(height / 2, MeasureSpec.AT_MOST)
                for (i in 0 until childCount) {
                    val child = getChildAt(i)
                    if (i == 0) {
                        child.measure(halfWidthSpec, fullHeightSpec)
                    } else {
                        child.measure(halfWidthSpec, halfHeightSpec)
                    }
                }
                //3个宫格，左边占一半宽度和全部高度，右边两个上下各占一半
            }
            4 -> {
                val halfWidthSpec = MeasureSpec.makeMeasureSpec(width / 2, MeasureSpec.AT_MOST)
                val halfHeightSpec = MeasureSpec.makeMeasureSpec(height / 2, MeasureSpec.AT_MOST)
                // Children are measured in index order, which matches the row-major cells that
                // onLayout assigns.
                for (i in 0 until childCount) {
                    getChildAt(i).measure(halfWidthSpec, halfHeightSpec)
                }
            }

            else -> {
                // Any other count, zero included, lands here: no child is measured, and onLayout
                // places none.
                LPLogger.e("ChildCount at most 4")
            }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Children are placed in the layer's own coordinates, from 0, 0. Halving drops the
        // remainder. For example, a width of 1081 gives 540-pixel cells, and the last pixel column
        // is never covered.
        val width = right - left
        val height = bottom - top
        when (childCount) {
            1 -> {
                // A single child gets the whole layer, whatever size it measured.
                getChildAt(0).layout(0, 0, width, height)
            }
            2 -> {
                for (i in 0 until childCount) {
                    // i % 2 selects the column: child 0 sits at 0, child 1 at width / 2.
                    val leftOffset = (width / 2) * (i % 2)

                    getChildAt(i).layout(leftOffset, 0, leftOffset + width / 2, height)
                }
            }
            3 -> {
                for (i in 0 until childCount) {
                    val child = getChildAt(i)
                    if (i == 0) {
                        child.layout(0, 0, width / 2, height)
                    } else {
                        // i / 2 selects the row. With a height of 800, child 1 starts at 0 and
                        // child 2 starts at 400.
                        child.layout(width / 2, (height / 2) * (i / 2), width / 2 + width / 2, (height / 2) * (i / 2) + height / 2)
                    }

                }
            }
            4 -> {
                for (i in 0 until childCount) {
                    // For four children, i % 2 picks the column and i / 2 the row, so with 1080 by
                    // 800, child 3 covers 540 to 1080 across and 400 to 800 down.
                    val leftOffset = (width / 2) * (i % 2)

                    val topOffset = (height / 2) * (i / 2)

                    getChildAt(i).layout(leftOffset, topOffset, leftOffset + width / 2, topOffset + height / 2)
                }
            }
        }
    }
}
