/*
 * Forwards live room lifecycle callbacks to LiveShowActivity. Launch progress goes to the loading
 * fragment, and launch and in-room errors go to the activity's handlers. A successful launch moves
 * the activity to the main screen.
 */
package com.baijiayun.liveshow.ui

import com.baijiayun.livebase.context.LPError
import com.baijiayun.livecore.context.LiveRoom
import com.baijiayun.livecore.listener.LPRoomStatusListener

/**
 * 直播间相关状态事件回调
 */
class LiveShowRoomStatusListener(private val activity: LiveShowActivity) : LPRoomStatusListener {
    /**
     * 启动步骤回调
     * @param [step] 当前执行到的步骤
     * @param [totalStep] 总步骤数
     * */
    override fun onLaunchSteps(step: Int, totalStep: Int) {
        activity.loadingFragment.onLaunchSteps(step, totalStep)
    }

    /**
     * 直播间启动失败
     * @param [error] 失败的原因
     * */
    override fun onLaunchError(error: LPError) {
        activity.handleLaunchError(error)
    }

    /**
     * 直播间启动成功，进入主界面
     * */
    override fun onLaunchSuccess(liveRoom: LiveRoom?) {
        // Marks in the router view model that the main screen is reached, before the activity
        // switches to it and sets up sharing.
        activity.routerViewModel.actionNavigateToMain.value = true
        activity.navigateToMain()
        activity.initShare()
    }

    /**
     * 直播过程中错误
     * */
    override fun onLivingError(error: LPError) {
        activity.handleLivingError(error)
    }

    /**
     * 退出房间
     * */
    override fun onQuitRoom() {

    }

}
