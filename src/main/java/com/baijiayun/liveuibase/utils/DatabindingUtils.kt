package com.baijiayun.liveuibase.utils

import android.widget.ImageView
import com.baijiayun.glide.Glide

/**
 * Binding adapters of the data-binding layouts.
 */
object DatabindingUtils {
    /** Loads the image at [url] into [imageView]. */
    @JvmStatic
    fun loadImg(imageView: ImageView, url: String?) {
        Glide.with(imageView.context).load(url).into(imageView)
    }
}
