/*
 * Chooses how to display a received gift while special effects are on: the animated SVGA player
 * when the gift URL ends in svga and memory allows, otherwise a static image.
 */
package com.baijiayun.liveshow.ui

import com.baijiayun.livecore.models.livereward.LPLiveRewardConfigModel
import com.baijiayun.liveuibase.viewmodel.RouterViewModel

internal class GiftEffectObserver(
        private val routerViewModel: RouterViewModel,
        private val activity: LiveShowActivity
) : (LPLiveRewardConfigModel?) -> Unit {
    override fun invoke(giftConfig: LPLiveRewardConfigModel?) {
        if (!routerViewModel.showSpecialEffects) return
        // Drops null configs and those with neither an image URL nor a gift URL.
        giftConfig?.takeIf {
            !(giftConfig.imgUrl.isNullOrBlank() && giftConfig.giftUrl.isNullOrBlank())
        }?.run {
            if (!giftConfig.giftUrl.isNullOrBlank()) {
                // Example: giftUrl "a.svga" with low memory falls back to the static image, or to
                // nothing if imgUrl is blank.
                if (giftConfig.giftUrl.endsWith("svga") && activity.hasEnoughMemory())
                    activity.showSVGAGift(giftConfig.giftUrl, giftConfig.imgUrl)
                else if (!giftConfig.imgUrl.isNullOrBlank())
                    activity.showStaticGift(giftConfig.imgUrl)
            } else if (!giftConfig.imgUrl.isNullOrBlank())
                activity.showStaticGift(giftConfig.imgUrl)
        }
    }

}
