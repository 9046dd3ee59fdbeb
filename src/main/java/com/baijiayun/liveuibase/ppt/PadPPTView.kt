package com.baijiayun.liveuibase.ppt

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import com.baijiayun.liveuibase.speaklist.SwitchableStatus

/** The pad room's PPT: shown at max screen, or moved to the main slot or the speak list. */
class PadPPTView(context: Context) : com.baijiayun.livecore.ppt.PPTView(context) {

    /**
     * A new PPT view starts at max screen.
     */
    var pptStatus = SwitchableStatus.MaxScreen

    /** Where the PPT shows at max screen. */
    var maxScreenContainer: ViewGroup? = null

    /** Moves the PPT back to max screen on this screen only (nothing is sent to the room). */
    fun switch2MaxScreenLocal() {
        // Without a container nothing moves and the status is unchanged.
        val container = maxScreenContainer ?: return
        (parent as? ViewGroup)?.removeView(this)
        // The view was removed from its old parent first, since addView throws for a view that
        // still has one.
        container.addView(this, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        pptStatus = SwitchableStatus.MaxScreen
    }
}
