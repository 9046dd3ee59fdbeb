/*
 * For teachers and assistants, reacts to speak queue changes by resetting the router view model's
 * pending application count to zero once the apply list is empty.
 */
package com.baijiayun.liveshow.ui

import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.liveuibase.viewmodel.RouterViewModel

internal class SpeakQueueObserver(
        private val routerViewModel: RouterViewModel,
        private val activity: LiveShowActivity
) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        if (routerViewModel.liveRoom.isTeacherOrAssistant) {
            val speakList = routerViewModel.liveRoom.speakQueueVM.speakQueueList
            val applyCount = routerViewModel.liveRoom.speakQueueVM.applyList.size
            speakList.forEach {
                when {
                    it.user.type == LPConstants.LPUserType.Teacher -> {
                    }
                    it.user.type == LPConstants.LPUserType.Assistant -> {
                    }
                }
            }
            // 没有申请时清零申请计数
            if (applyCount <= 0) {
                // Nonzero counts are not written here, so a non-empty apply list leaves
                // speakApplyCount as it was.
                activity.routerViewModel.speakApplyCount.value = 0
            }
        }
    }
}
