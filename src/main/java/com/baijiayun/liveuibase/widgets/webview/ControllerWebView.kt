/*
 * A vertical layout with a close bar above a WebView. The bar's text calls the listener set
 * through setOnOptListener, and resetUrl loads a page into the WebView.
 */
package com.baijiayun.liveuibase.widgets.webview

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.TextView
import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.liveuibase.R

/** A web page under a bar whose close button tells the listener (the host hides the view). */
class ControllerWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    private val webView = WebView(context)
    private var onOptListener: (() -> Unit)? = null

    init {
        orientation = VERTICAL
        setBackgroundColor(Color.WHITE)
        val close = TextView(context).apply {
            setText(R.string.bjy_base_close)
            gravity = Gravity.CENTER_VERTICAL or Gravity.END
            setPadding(getDp(12), 0, getDp(12), 0)
            // Clicks do nothing until a listener is set.
            setOnClickListener { onOptListener?.invoke() }
        }
        addView(close, LayoutParams(LayoutParams.MATCH_PARENT, getDp(44)))
        // A plain WebViewClient keeps followed links loading inside this view instead of handing
        // them to another app.
        webView.webViewClient = WebViewClient()
        // Height 0 with weight 1 lets the page fill whatever the 44 dp bar leaves.
        addView(webView, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
    }

    fun setOnOptListener(listener: () -> Unit) {
        onOptListener = listener
    }

    /** Shows the page at url from its start. */
    fun resetUrl(url: String) {
        webView.clearHistory()
        webView.loadUrl(url)
    }
}
