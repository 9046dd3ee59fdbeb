package com.baijiayun.liveshow.ui.mainvideopanel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.baijiayun.liveshow.ui.R
import com.baijiayun.liveshow.ui.databinding.BjyShowMainVideoBinding
import com.baijiayun.liveshow.ui.getMediaUserCount
import com.baijiayun.liveshow.ui.isPPTMode
import com.baijiayun.liveshow.ui.playMixStreamWith3x3Mode
import com.baijiayun.liveuibase.viewmodel.RouterViewModel

/**
 * The main video in its container: each media user of the room in an RTC video view in a cell of the
 * VideoLayer (at most four), or the one mixed stream when the room mixes them 3x3; the placeholder
 * while no one publishes. In PPT mode it sits below the PPT.
 */
class MainVideoPanel(private val routerViewModel: RouterViewModel, container: ViewGroup) {
    val binding = BjyShowMainVideoBinding.inflate(LayoutInflater.from(container.context), container, true)
    private val remoteUserIds = mutableListOf<String>()

    /**
     * In PPT mode the container stretches from the PPT guideline to the parent's bottom. Height 0
     * lets the constraints set it.
     */
    init {
        val params = container.layoutParams
        if (isPPTMode(routerViewModel) && params is ConstraintLayout.LayoutParams) {
            params.height = 0
            params.topToBottom = R.id.pptGuideline
            params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            container.layoutParams = params
        }
    }

    /** Shows the room's media users as they are now. */
    fun update() {
        val liveRoom = routerViewModel.liveRoom
        val adapter = liveRoom.recorder.adapter
        // Remote views from the last update are removed from the engine before new ones are made.
        remoteUserIds.forEach { adapter.removeVideoView(it) }
        remoteUserIds.clear()
        binding.videoLayer.removeAllViews()
        binding.placeHolderContainer.visibility = if (getMediaUserCount(liveRoom) == 0) View.VISIBLE else View.GONE
        // When mixing 3x3, only the one mixed stream is shown. Otherwise the panel shows users
        // with audio or video on, plus the presenter, each id once, the first four.
        val userIds = if (playMixStreamWith3x3Mode(liveRoom)) listOf(MIX_STREAM_ID) else
            liveRoom.speakQueueVM.activeUserList
                .filter { it.isAudioOn || it.isVideoOn || liveRoom.speakQueueVM.isPresenterUser(it.user) }
                .map { it.user.userId }.distinct().take(4)
        for (userId in userIds) {
            // The preview is first taken from its old parent, since a view can have only one.
            val cell = if (userId == liveRoom.currentUser.userId) {
                // this user's own camera already renders into the recorder's preview
                liveRoom.recorder.preview.also { (it.parent as? ViewGroup)?.removeView(it) }
            } else {
                FrameLayout(binding.root.context).also {
                    adapter.createVideoView(userId, it, false)
                    // Only remote ids are tracked. The own preview is never removed from the
                    // engine here.
                    remoteUserIds.add(userId)
                }
            }
            binding.videoLayer.addView(cell)
        }
    }

    companion object {
        /** The stream the room's media users are mixed into. */
        const val MIX_STREAM_ID = "mix"
    }
}
