/*
 * Removes a switchable video item from the main video area and decides what takes its place. init
 * takes the RouterViewModel from the host activity's ViewModelProvider, so this fragment and the
 * activity share the same mainVideoItem and ppt. removeSwitchable first detaches the item from its
 * parent. If the container is then empty, the choice depends on the item's own status. Otherwise
 * it depends on the PPT's status. Every real item ends with status None, and placeholder items are
 * ignored entirely.
 */
package com.baijiayun.liveuibase.panel

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.baijiayun.bjyutils.log.LPLogger
import com.baijiayun.livebase.base.BaseViewModelFactory
import com.baijiayun.liveuibase.ppt.PadPPTView
import com.baijiayun.liveuibase.speaklist.Switchable
import com.baijiayun.liveuibase.speaklist.SwitchableStatus
import com.baijiayun.liveuibase.utils.removeSwitchableFromParent
import com.baijiayun.liveuibase.viewmodel.RouterViewModel

class MainVideoFragment : BaseMainVideoFragment() {

    private val TAG = "MainVideoFragment"

    /**
     * If the fragment has no activity yet, routerViewModel is not assigned here.
     */
    override fun init(view: View) {
        super.init(view)
        activity?.let {
            // RouterViewModel is shared with the activity
            routerViewModel = ViewModelProvider(it, BaseViewModelFactory { RouterViewModel() })[RouterViewModel::class.java]
        }
    }

    override fun removeSwitchable(switchable: Switchable) {
        // The placeholder is never removed, so it cannot be swapped out for itself.
        if (!switchable.isPlaceholderItem) {
            switchable.removeSwitchableFromParent()
            // childCount is read after removal, so zero means the removed item was the last view
            // in the main video area.
            if (videoContainer.childCount == 0) {
                if (switchable.switchableStatus === SwitchableStatus.MainVideo) {
                    // The placeholder takes over the removed item's video, becomes the main video
                    // item, and the presenter-leave state is shown.
                    placeholderItem.replaceVideoSync(switchable)
                    routerViewModel.mainVideoItem = placeholderItem
                    showPresenterLeave()
                } else if (switchable.switchableStatus === SwitchableStatus.MaxScreen) {
                    // Only a PadPPTView can be pushed to max screen locally; any other ppt leaves
                    // the max-screen slot as it is.
                    if (routerViewModel.ppt is PadPPTView) {
                        (routerViewModel.ppt!! as PadPPTView).switch2MaxScreenLocal()
                    }
                }
            } else {
                // Other views remain, so the PPT's current status decides the follow-up instead of
                // the removed item's status.
                if (routerViewModel.ppt is PadPPTView) {
                    when ((routerViewModel.ppt!! as PadPPTView).pptStatus) {
                        SwitchableStatus.SpeakList -> if (switchable.switchableStatus === SwitchableStatus.MaxScreen) {
                            (routerViewModel.ppt!! as PadPPTView).switch2MaxScreenLocal()
                        }

                        SwitchableStatus.MainVideo -> {
                            placeholderItem.replaceVideoSync(switchable)
                            routerViewModel.mainVideoItem = placeholderItem
                            showPresenterLeave()
                        }

                        else -> LPLogger.e(TAG, "removeSwitch error")
                    }
                }
            }
            // The status is reset after either branch, so the removed item no longer claims the
            // MainVideo or MaxScreen slot.
            switchable.switchableStatus = SwitchableStatus.None
        }
    }

    companion object {
        fun newInstance() = MainVideoFragment()
    }
}
