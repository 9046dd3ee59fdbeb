/*
 * Handles the phone-binding dialog result. On success it saves the returned token and phone as
 * reward config, then reopens the gift menu by clicking its button. On failure it shows a retry
 * toast.
 */
package com.baijiayun.liveshow.ui

import androidx.appcompat.widget.AppCompatImageView

import com.baijiayun.liveshow.ui.toolbox.reward.dialog.PhoneBindDialog
import com.baijiayun.liveuibase.viewmodel.RouterViewModel

class PhoneBindCallback(
    private val activity: LiveShowActivity,
    private val routerViewModel: RouterViewModel
) : PhoneBindDialog.BindPhoneCallback {
    override fun bindSucceed(phone: String, token: String) {
        activity.routerViewModel.saveRewardConfig(token, phone)
        activity.findViewById<AppCompatImageView>(R.id.gift_menu_iv).performClick()
    }

    override fun bindFailed(errMessage: String) {
        routerViewModel.showToast("绑定失败，请重试")
    }

}
