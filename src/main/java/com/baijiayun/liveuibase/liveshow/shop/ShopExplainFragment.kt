/*
 * Shows a live-sale "product being explained" card to viewers and keeps it in step with Rx streams
 * from the room's liveShowVM. Once actionNavigateToMain emits true, initSuccess subscribes to the
 * explained-product stream and the sell-products list. A new product id fills the card through
 * initProduct, then shows it either large with a 15-second countdown or as a small corner card.
 * The current product and isShowSmallWindow are shared by the stream handlers, the layout methods
 * and the full-screen observer, and onDestroyView disposes every subscription.
 */
package com.baijiayun.liveuibase.liveshow.shop

import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer

import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.bjyutils.screen.DisplayUtils
import com.baijiayun.glide.Glide
import com.baijiayun.livecore.models.LPLiveProductModel
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.BasePadFragment
import com.baijiayun.liveuibase.listeners.CallbackManager
import com.baijiayun.liveuibase.widgets.RadiusImageView
import com.baijiayun.liveuibase.widgets.webview.ControllerWebView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.text.DecimalFormat
import java.util.concurrent.TimeUnit

class ShopExplainFragment : BasePadFragment() {

    /**
     * Explained-product subscription, assigned in initSuccess and disposed in onDestroyView.
     */
    private var disposableOfExplain: Disposable? = null
    /**
     * Countdown of the large card; it is disposed before each restart, on close, and when the
     * explained product is cleared.
     */
    private var disposableOfTimer: Disposable? = null
    private var disposableOfProductUpdate: Disposable? = null
    /**
     * Product now on the card, or null when none is shown; it is compared by id against new
     * explain events and the shelf list.
     */
    private var product: LPLiveProductModel? = null
    /**
     * True once the small layout is applied; the switch2FullScreen observer only re-lays out the
     * card in that state.
     */
    private var isShowSmallWindow = false

    companion object {
        fun newInstance(): ShopExplainFragment {
            return ShopExplainFragment()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.bjy_base_shop_explain_fragment
    }

    override fun init(view: View) {
        super.init(view)
        // Both containers stay hidden until an explained product arrives.
        requireView().findViewById<ConstraintLayout>(R.id.shop_explain_product_container).visibility = View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.shop_explain_close_container).visibility = View.GONE
        // Draws the list price struck through, next to the discounted price.
        requireView().findViewById<TextView>(R.id.shop_explain_product_price).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
    }

    override fun observeActions() {
        // observeForever is not tied to the view lifecycle, so onDestroyView removes it; each true
        // value calls initSuccess again and replaces the stored subscriptions.
        getRouterViewModel().actionNavigateToMain.observeForever(navigateToMainObserver)
    }

    private fun initSuccess() {
        // Teachers and assistants are filtered out, so only other roles ever see this card.
        disposableOfExplain = getRouterViewModel()
            .liveRoom
            .liveShowVM
            .observableOfProductExplain
            .observeOn(AndroidSchedulers.mainThread())
            .filter { !getRouterViewModel().liveRoom.isTeacherOrAssistant }
            .subscribe {
                if (TextUtils.isEmpty(it.id)) {
                    //关闭
                    RxUtils.dispose(disposableOfTimer)
                    requireView().findViewById<ConstraintLayout>(R.id.shop_explain_product_container).visibility = View.GONE
                    requireView().findViewById<ConstraintLayout>(R.id.shop_explain_close_container).visibility = View.GONE
                    product = null
                    return@subscribe
                }

                // Repeats of the current id are dropped so the countdown is not restarted; with
                // product null, ?.id is null and any non-empty id passes.
                if (it.id == product?.id) {
                    //一致 无需更新
                    return@subscribe
                }

                product = it
                initProduct(it)
                // A partner config flag chooses between the large card with countdown and going
                // straight to the small card.
                if (getRouterViewModel().getLiveRoom().partnerConfig.enableLiveSellrecommendProductPopup) {
                    showExplainProductBig()
                } else {
                    showExplainProductSmall()
                }
            }

        // Each shelf list is scanned for the current product; if it is missing or off shelf, the
        // card is hidden and product cleared. Example: the list holds the same id with isOnShelf
        // false, so found stays false and the card closes.
        disposableOfProductUpdate = getRouterViewModel()
            .liveRoom
            .liveShowVM
            .observableOfSellProducts
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                var found = false
                it.forEach { item ->
                    if (item.id == product?.id && item.isOnShelf) {
                        //存在该商品 不处理
                        found = true
                    }
                }
                if (!found) {
                    //商品被删除
                    requireView().findViewById<ConstraintLayout>(R.id.shop_explain_product_container).visibility = View.GONE
                    requireView().findViewById<ConstraintLayout>(R.id.shop_explain_close_container).visibility = View.GONE
                    product = null
                }
            }

        // Bound to this fragment's lifecycle; re-applying the small layout lets its end margin
        // follow the full-screen flag, but only while the small card is visible.
        getRouterViewModel().switch2FullScreen.observe(this) {
            if (it != null && isShowSmallWindow && requireView().findViewById<ConstraintLayout>(R.id.shop_explain_product_container).visibility == View.VISIBLE) {
                //此时在展示讲解商品 切换模式 调整布局
                showExplainProductSmall()
            }
        }
    }

    private fun initProduct(product: LPLiveProductModel) {
        this.product = product

        // A host-registered product callback takes priority; without one, the buy URL opens in
        // this fragment's own web view.
        requireView().findViewById<ConstraintLayout>(R.id.shop_explain_product_container).setOnClickListener {
            if (CallbackManager.getInstance().shopProductCallback != null) {
                CallbackManager.getInstance().shopProductCallback?.onExplainProduct(contextReference, product)
            } else {
                openProductDetail(product.buyUrl)
            }
        }

        requireView().findViewById<TextView>(R.id.shop_explain_product_name).text = product.name
        // Without a context the method stops after setting the name, so the prices and image are
        // left as they were.
        val context = context ?: return
        // A discount price of zero or less shows the free label; otherwise it is formatted to two
        // decimals, e.g. 9.5 becomes "9.50" inside the price prefix string.
        if (product.discountPrice <= 0) {
            requireView().findViewById<TextView>(R.id.shop_explain_product_real_price).text = "免费"
        } else {
            requireView().findViewById<TextView>(R.id.shop_explain_product_real_price).text =
                String.format(context.getString(R.string.bjy_base_sell_price_prefix), DecimalFormat("0.00").format(product.discountPrice))
        }
        requireView().findViewById<TextView>(R.id.shop_explain_product_price).text = String.format(context.getString(R.string.bjy_base_sell_price_prefix), DecimalFormat("0.00").format(product.price))
        Glide.with(context)
            .asBitmap()
            .load(product.imgUrl)
            .into(requireView().findViewById<RadiusImageView>(R.id.shop_explain_product_icon))
    }

    private fun showExplainProductBig() {
        isShowSmallWindow = false
        RxUtils.dispose(disposableOfTimer)
        // interval emits 0 at once and then each second, so the label counts 15s down to 0s; at t
        // = 15 the timer stops and the card shrinks. The old timer is disposed first so two
        // countdowns never run together.
        disposableOfTimer = Observable.interval(0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { t ->
                requireView().findViewById<TextView>(R.id.shop_explain_time).text = (15 - t).toString() + "s后 关闭"
                if (t == 15L) {
                    RxUtils.dispose(disposableOfTimer)
                    showExplainProductSmall()
                }
            }
        // Tapping the close area ends the countdown early and shrinks the card.
        requireView().findViewById<ConstraintLayout>(R.id.shop_explain_close_container).setOnClickListener {
            RxUtils.dispose(disposableOfTimer)
            showExplainProductSmall()
        }
        requireView().findViewById<AppCompatImageView>(R.id.shop_explain_close_small).visibility = View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.shop_explain_close_container).visibility = View.VISIBLE
        // Fresh params replace the old ones, so no constraint from the small layout survives. Size
        // 0 means match constraints inside the 35dp side margins.
        requireView().findViewById<ConstraintLayout>(R.id.shop_explain_product_container).layoutParams = ConstraintLayout.LayoutParams(0, 0).apply {
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            marginStart = getDp(35f).toInt()
            marginEnd = getDp(35f).toInt()
            if (getRouterViewModel().isSupportLiveShow) {
                // Width is 70 % of screen height and "h,1:1" derives a square height; e.g. a 2000
                // px screen height gives a 1400 × 1400 px card.
                width = (DisplayUtils.getScreenHeightPixels(context!!) * 0.7).toInt()
                dimensionRatio = "h,1:1"
            } else {
                dimensionRatio = "h, 296 : 319.47"
            }
        }
        requireView().findViewById<ConstraintLayout>(R.id.shop_explain_product_container).visibility = View.VISIBLE
    }

    private fun showExplainProductSmall() {
        isShowSmallWindow = true
        requireView().findViewById<AppCompatImageView>(R.id.shop_explain_close_small).visibility = View.VISIBLE
        requireView().findViewById<AppCompatImageView>(R.id.shop_explain_close_small).setOnClickListener {
            // The close icon only hides the container; product is kept, so a repeat of the same id
            // stays hidden.
            requireView().findViewById<ConstraintLayout>(R.id.shop_explain_product_container).visibility = View.GONE
        }
        requireView().findViewById<ConstraintLayout>(R.id.shop_explain_close_container).visibility = View.GONE
        // Default size is 122dp wide with a 0 height from constraints, anchored to the bottom-end
        // corner.
        requireView().findViewById<ConstraintLayout>(R.id.shop_explain_product_container).layoutParams = ConstraintLayout.LayoutParams(getDp(122), 0).apply {
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            if (getRouterViewModel().isSupportLiveShow) {
                width = getDp(100)
                height = getDp(154)
                bottomMargin = getDp(54)
                // When not in full screen (value null or first false), the end margin also clears
                // the main video column.
                if (getRouterViewModel().switch2FullScreen.value == null || !getRouterViewModel().switch2FullScreen.value!!.first) {
                    marginEnd = getDp(60) + context!!.resources.getDimensionPixelSize(R.dimen.bjy_base_main_video_width)
                } else {
                    marginEnd = getDp(60)
                }
            } else {
                // Height follows the 120 : 152 ratio of the 122dp width.
                dimensionRatio = "h, 120 : 152"
                marginEnd = getDp(8)
                bottomMargin = getDp(83)
            }
        }
        requireView().findViewById<ConstraintLayout>(R.id.shop_explain_product_container).visibility = View.VISIBLE
    }

    private fun openProductDetail(url: String) {
        // The web view's option listener hides it again; resetUrl loads the given link before the
        // view is shown.
        requireView().findViewById<ControllerWebView>(R.id.shop_explain_product_detail_webview).setOnOptListener {
            requireView().findViewById<ControllerWebView>(R.id.shop_explain_product_detail_webview).visibility = View.GONE
        }
        requireView().findViewById<ControllerWebView>(R.id.shop_explain_product_detail_webview).resetUrl(url)
        requireView().findViewById<ControllerWebView>(R.id.shop_explain_product_detail_webview).visibility = View.VISIBLE
    }

    /**
     * Lazy, so the same observer instance is both added in observeActions and removed in
     * onDestroyView.
     */
    private val navigateToMainObserver by lazy {
        Observer<Boolean> {
            if (it == true)
                initSuccess()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // All three subscriptions touch views through requireView, so they are disposed together
        // with the view.
        RxUtils.dispose(disposableOfTimer)
        RxUtils.dispose(disposableOfExplain)
        RxUtils.dispose(disposableOfProductUpdate)
        getRouterViewModel().actionNavigateToMain.removeObserver(navigateToMainObserver)
    }
}
