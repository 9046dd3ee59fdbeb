/*
 * A seek bar that, while enabled, measures and draws itself. It sizes the track within min/max
 * width and height limits, reserves a band on top for the progress number, then draws track, thumb
 * and number. While disabled it leaves measuring and drawing to AppCompatSeekBar. Both onMeasure
 * and onDraw refresh progressText and textRect from the current progress before using them.
 * drawText must run after drawThumb because it centres on the thumb bounds that drawThumb sets.
 */
package com.baijiayun.liveuibase.widgets.common

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar
import com.baijiayun.bjyutils.screen.DisplayUtils
import com.baijiayun.liveuibase.R

/**
 * 带指示器文字的seekbar
 * [textSizePx]指示器文字大小
 */
class IndicatorSeekBar : AppCompatSeekBar {

    private var maxWidthF: Float = 0f
    private var minWidthF: Float = 0f
    private var maxHeightF: Float = 0f
    private var minHeightF: Float = 0f
    private var minTextSizePx = 30f
    /**
     * Pixel bounds for the text size; the upper bound is later replaced by 4/7 of the thumb width
     * in setTextSize and drawText.
     */
    private var maxTextSizePx = 100f

    private var progressText = "0"
    private val textRect: Rect = Rect()

    /**
     * Lazy, so textSize is read on first access; later changes reach the paint only through
     * setTextSize or drawText.
     */
    private val paint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            textSize = textSizePx
        }
    }

    var textSizePx: Float = minTextSizePx

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        val array: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.IndicatorSeekBar)
        minWidthF = array.getDimensionPixelSize(R.styleable.IndicatorSeekBar_android_minWidth, 24).toFloat()
        maxWidthF = array.getDimensionPixelSize(R.styleable.IndicatorSeekBar_android_maxWidth, 48).toFloat()
        minHeightF = array.getDimensionPixelSize(R.styleable.IndicatorSeekBar_android_minHeight, 24).toFloat()
        maxHeightF = array.getDimensionPixelSize(R.styleable.IndicatorSeekBar_android_maxHeight, 48).toFloat()
        // Clamps the attribute into [30, 100] px: 120 gives 100, and an absent attribute gives the
        // default 30.
        textSizePx = maxOf(
            minTextSizePx,
            minOf(maxTextSizePx, array.getDimension(R.styleable.IndicatorSeekBar_progress_text_size, 30f))
        )
        array.recycle()
    }

    fun setTextSize(textSizeSp: Float) {
        // A 70 px wide thumb gives 70 / 7 * 4 = 40 px as the largest allowed text size.
        maxTextSizePx = thumb.intrinsicWidth / 7f * 4
        textSizePx = maxOf(
            minTextSizePx,
            minOf(maxTextSizePx, DisplayUtils.sp2px(context, textSizeSp) * 1F)
        )
        paint.textSize = textSizePx
        // Text height feeds onMeasure, so a new size needs a fresh layout.
        requestLayout()
    }

    fun setMinHeightF(minHeightF: Float) {
        this.minHeightF = minHeightF
    }

    fun setMaxHeightF(maxHeightF: Float) {
        this.maxHeightF = maxHeightF
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (isEnabled) {
            val d: Drawable? = progressDrawable ?: indeterminateDrawable
            val thumbHeight: Int = thumb?.intrinsicHeight ?: 0
            var dw = 0
            var dh = 0
            if (d != null) {
                dw = maxOf(minWidthF, minOf(maxWidthF, d.intrinsicWidth * 1.0f)).toInt()
                // Height is clamped to the min/max range, then raised to the thumb height:
                // intrinsic 10, min 24, max 48 gives 24, and a 40 px thumb lifts it to 40.
                dh = maxOf(thumbHeight, maxOf(minHeightF, minOf(maxHeightF, d.intrinsicHeight * 1.0f)).toInt())
            }
            dw += paddingLeft + paddingRight
            dh += paddingTop + paddingBottom
            // Measurement needs the text bounds before any draw has run, so they are computed here
            // as well.
            progressText = progress.toString()
            paint.getTextBounds(progressText, 0, progressText.length, textRect)
            // Extra height is the text band above the track.
            val height = dh + textRect.height()
            setMeasuredDimension(resolveSizeAndState(dw, widthMeasureSpec, 0),
                resolveSizeAndState(height, heightMeasureSpec, 0))
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun onDraw(canvas: Canvas?) {
        if (isEnabled) {
            progressText = progress.toString()
            paint.getTextBounds(progressText, 0, progressText.length, textRect)
            drawTrack(canvas)
            drawThumb(canvas)
            drawText(canvas)
        } else {
            super.onDraw(canvas)
        }
    }

    /**
     * progress画布
     */
    private fun drawTrack(canvas: Canvas?) {
        if (canvas == null) return
        canvas.save()
        val progressDrawable: Drawable = progressDrawable ?: indeterminateDrawable
        val thumb = thumb
        // Track height is capped to what remains of the canvas after padding and the text band.
        var trackHeight = maxHeightF.toInt()
            .coerceAtMost(canvas.height - paddingTop - paddingBottom - textRect.height())
        val thumbHeight = thumb.intrinsicHeight
        val thumbWidth = thumb.intrinsicWidth
        // When the thumb is taller, the track moves down by half the difference: thumb 40 and
        // track 24 puts the track top 8 px below the text band.
        val thumbTop = if (thumbHeight > trackHeight) {
            (thumbHeight - trackHeight) / 2 + textRect.height()
        } else {
            textRect.height()
        }
        // The track is inset by half the thumb width. With width 300, no padding and a 40 px thumb
        // it spans 20 to 280, matching the thumb centre's travel.
        val trackLeft = thumbWidth / 2 + paddingLeft
        progressDrawable.setBounds(
            trackLeft, thumbTop, canvas.width - paddingLeft - paddingRight - thumbWidth + trackLeft,
            trackHeight + thumbTop
        )
        progressDrawable.draw(canvas)
        canvas.restore()
    }

    /**
     * thumb画布
     */
    private fun drawThumb(canvas: Canvas?) {
        if (canvas == null) return
        canvas.save()
        val thumb = thumb
        var trackHeight = maxHeightF.toInt()
            .coerceAtMost(canvas.height - paddingTop - paddingBottom - textRect.height())
        val thumbHeight = thumb.intrinsicHeight
        val thumbTop = if (thumbHeight > trackHeight) {
            textRect.height()
        } else {
            (trackHeight - thumbHeight) / 2 + textRect.height()
        }
        val progressRate = progress * 1.0f / max
        // Equals rate * (content width - thumb width) + paddingLeft: at rate 0.5, width 300 and
        // thumb 40 this is 130, so the centre is at 150.
        val thumbLeft = progressRate * (canvas.width - paddingLeft - paddingRight) + paddingLeft - progressRate * thumb.intrinsicWidth
        thumb.setBounds(
            thumbLeft.toInt(), thumbTop, (thumbLeft + thumb.intrinsicWidth).toInt(),
            thumbTop + thumbHeight
        )
        thumb.draw(canvas)
        canvas.restore()
    }

    /**
     * 指示器文字画布
     */
    private fun drawText(canvas: Canvas?) {
        if (canvas == null) return
        canvas.save()
        val thumb = thumb
        val textLeft = thumb.bounds.centerX() - textRect.width() / 2
        val textRight = thumb.bounds.centerX() + textRect.width() / 2
        textRect.set(textLeft, textRect.top, textRight, textRect.bottom)
        // Re-clamps the paint size each draw against the thumb's actual drawn width.
        maxTextSizePx = thumb.bounds.width() / 7f * 4
        paint.textSize = maxOf(minTextSizePx, minOf(maxTextSizePx, paint.textSize))
        // The baseline sits at the text height, keeping the number inside the band reserved above
        // the track.
        canvas.drawText(progressText, textRect.left * 1.0f, textRect.height() * 1.0f, paint)
        canvas.restore()
    }

}
