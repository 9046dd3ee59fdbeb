/*
 * Updates the speak-application badge for teachers and assistants when student speaking is enabled
 * in the partner config.
 */
package com.baijiayun.liveshow.ui

import android.view.View
import android.widget.TextView

import com.baijiayun.liveuibase.viewmodel.RouterViewModel

internal class SpeakApplyNumberObserver(
        private val routerViewModel: RouterViewModel,
        private val activity: LiveShowActivity
) : (Int?) -> Unit {
    override fun invoke(number: Int?) {
        if (routerViewModel.liveRoom.isTeacherOrAssistant && activity.routerViewModel.liveRoom.partnerConfig.enableSellLiveStudentSpeak) {
            // Zero hides the badge; any other count shows it, capped in text at "99+", so 150
            // displays as "99+" and 7 as "7".
            if (number != null && number == 0) {
                activity.findViewById<TextView>(R.id.speak_apply_number_tv).visibility = View.GONE
            } else {
                activity.findViewById<TextView>(R.id.speak_apply_number_tv).visibility = View.VISIBLE
                activity.findViewById<TextView>(R.id.speak_apply_number_tv).text = if (number!! > 99) "99+" else number.toString()
            }
        }
    }

}
