/*
 * Responds to the teaching-state flag by toggling the start-class button when the room allows
 * starting class. It also re-enables clear-screen dragging if the activity permits it.
 */
package com.baijiayun.liveshow.ui

import android.view.View
import android.widget.Button

import com.baijiayun.liveshow.ui.view.clearscreen.ClearScreenLayout
import com.baijiayun.liveuibase.utils.enableStartClass
import com.baijiayun.liveuibase.viewmodel.RouterViewModel

internal class StartClassButtonObserver(
        private val routerViewModel: RouterViewModel,
        private val activity: LiveShowActivity
) : (Boolean?) -> Unit {

    override fun invoke(isTeaching: Boolean?) {
        if (enableStartClass(routerViewModel.liveRoom)) {
            // Only true hides the button; false and null both show it.
            activity.findViewById<Button>(R.id.btnStartClass).visibility = if (isTeaching == true) View.GONE else View.VISIBLE
        }

        if (activity.isClearScreenDragEnable) {
            activity.findViewById<ClearScreenLayout>(R.id.clearScreenContainer).enableDrag(true)
        }
    }
}
