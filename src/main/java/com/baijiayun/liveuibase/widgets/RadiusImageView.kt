/*
 * Gives the image view a rounded-rectangle outline and clips drawing to it, so the image's corners
 * are cut.
 */
package com.baijiayun.liveuibase.widgets

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.appcompat.widget.AppCompatImageView
import com.baijiayun.bjyutils.kt.getDp

/** An image view with rounded corners (clipped to a rounded outline). */
class RadiusImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {
    init {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // Built from the current size each time the outline is asked for, with radius
                // getDp(6f).
                outline.setRoundRect(0, 0, view.width, view.height, getDp(6f))
            }
        }
        // Without this the outline would only shape the shadow, and drawing would keep square
        // corners.
        clipToOutline = true
    }
}
