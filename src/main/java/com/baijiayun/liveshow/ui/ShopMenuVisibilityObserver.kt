/*
 * Shows or hides the shop menu icon, for students only, following a nullable visibility flag.
 */
package com.baijiayun.liveshow.ui

import android.view.View

import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.liveuibase.viewmodel.RouterViewModel
import com.opensource.svgaplayer.SVGAImageView

internal class ShopMenuVisibilityObserver(
        private val routerViewModel: RouterViewModel,
        private val activity: LiveShowActivity
) : (Boolean?) -> Unit {
    override fun invoke(isVisible: Boolean?) {
        if (routerViewModel.liveRoom.currentUser.type == LPConstants.LPUserType.Student) {
            // Only an explicit false hides the icon; null and true both leave it visible.
            activity.findViewById<SVGAImageView>(R.id.shop_menu_iv).visibility = if (isVisible == false) View.GONE else View.VISIBLE
        }
    }

}
