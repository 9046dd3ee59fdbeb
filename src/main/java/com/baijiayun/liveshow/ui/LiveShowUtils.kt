/*
 * Top-level helpers that read live room state: whether the show is in PPT mode, how many distinct
 * users have media, and whether a 3x3 mixed stream should play.
 */
package com.baijiayun.liveshow.ui

import com.baijiayun.livebase.models.imodels.IUserModel
import com.baijiayun.livecore.context.LiveRoom
import com.baijiayun.liveuibase.viewmodel.RouterViewModel

fun isPPTMode(routerViewModel: RouterViewModel) = routerViewModel.liveRoom.liveShowVM.liveShowType == 2

fun getMediaUserCount(liveRoom: LiveRoom): Int {
    // Keyed by userId, so a user with several active entries counts once; presenters count even
    // with audio and video off.
    val mediaUsers = mutableMapOf<String, IUserModel>()
    for (media in liveRoom.speakQueueVM.activeUserList) {
        if (media.isAudioOn || media.isVideoOn || liveRoom.speakQueueVM.isPresenterUser(media.user)) {
            mediaUsers[media.user.userId] = media.user
        }
    }
    return mediaUsers.size
}

/**
 * 混流开启、媒体用户多于1人且混流模板为3x3时返回true
 */
fun playMixStreamWith3x3Mode(liveRoom: LiveRoom): Boolean {
    return liveRoom.speakQueueVM.isMixModeOn && getMediaUserCount(liveRoom) > 1 && "3x3" == liveRoom.speakQueueVM.mixTemplate
}
