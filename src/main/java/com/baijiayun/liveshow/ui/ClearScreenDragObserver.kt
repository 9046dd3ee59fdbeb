/*
 * Reacts to a Unit event by locking the clear-screen container against dragging whenever the speak
 * queue reports that the warm-up video is enabled.
 */
package com.baijiayun.liveshow.ui

import com.baijiayun.liveshow.ui.view.clearscreen.ClearScreenLayout
import com.baijiayun.liveuibase.viewmodel.RouterViewModel

internal class ClearScreenDragObserver(
        private val routerViewModel: RouterViewModel,
        private val activity: LiveShowActivity
) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {

        // This only ever disables drag; StartClassButtonObserver turns it back on when the
        // activity allows it.
        if (routerViewModel.liveRoom.speakQueueVM.enableWarmingUpVideo()) {
            activity.findViewById<ClearScreenLayout>(R.id.clearScreenContainer).enableDrag(false)
        }
    }

}
