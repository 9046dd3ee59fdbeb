/*
 * Shows a floating gift animation for incoming reward configs while special effects are on,
 * passing the sender name and image URL to the activity.
 */
package com.baijiayun.liveshow.ui

import com.baijiayun.livecore.models.livereward.LPLiveRewardConfigModel
import com.baijiayun.liveuibase.viewmodel.RouterViewModel

internal class FloatGiftObserver(
        private val routerViewModel: RouterViewModel,
        private val activity: LiveShowActivity
) : (LPLiveRewardConfigModel?) -> Unit {
    override fun invoke(giftConfig: LPLiveRewardConfigModel?) {
        if (!routerViewModel.showSpecialEffects) return
        kotlin.run {
            // Null configs and non-floating gifts produce nothing.
            giftConfig?.run {
                if (isFloat) {
                    activity.addGiftAnim(sendUserName, imgUrl)
                }
            }
        }
    }

}
