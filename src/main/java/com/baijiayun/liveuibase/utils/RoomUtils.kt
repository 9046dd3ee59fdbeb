package com.baijiayun.liveuibase.utils

import android.content.Context
import android.view.ViewGroup
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livecore.context.LiveRoom
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.speaklist.Switchable
import com.baijiayun.liveuibase.viewmodel.RouterViewModel

/**
 * A view without a parent is left as is.
 */
fun Switchable.removeSwitchableFromParent() {
    (view.parent as? ViewGroup)?.removeView(view)
}

/** The room lets the camera be turned on for a preview before the class starts. */
fun RouterViewModel.enableVideoPreviewBeforeClass(): Boolean =
    liveRoom.partnerConfig.enableVideoPreviewBeforeClass && !liveRoom.isClassStarted

/** The capture definitions the room offers; an audio room has none. */
fun LiveRoom.getResolutionList(): List<LPConstants.LPResolutionType> =
    if (roomMediaType == LPConstants.LPMediaType.Audio) emptyList() else LPConstants.LPResolutionType.values().toList()

/** The names of the room's definitions, in the same order. */
fun Context.getResolutionList(liveRoom: LiveRoom): List<String> = liveRoom.getResolutionList().map {
    // The names follow LPResolutionType.values(), so index i here and in
    // LiveRoom.getResolutionList mean the same definition. An audio room gives an empty list.
    getString(
        when (it) {
            // This when must cover every resolution type, so a new type needs its string here.
            LPConstants.LPResolutionType.LOW -> R.string.bjy_base_definition_low
            LPConstants.LPResolutionType.HIGH -> R.string.bjy_base_definition_high
            LPConstants.LPResolutionType._720 -> R.string.bjy_base_definition_720
        }
    )
}
