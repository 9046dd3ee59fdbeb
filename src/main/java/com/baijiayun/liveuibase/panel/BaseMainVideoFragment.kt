/*
 * Gives the main video slot a bare FrameLayout as its view; init takes it as videoContainer and
 * builds the placeholder, so both lateinit fields are set only once onViewCreated has run. The
 * placeholder is an inner class, which lets it reach videoContainer; subclasses implement
 * removeSwitchable.
 */
package com.baijiayun.liveuibase.panel

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.speaklist.Switchable
import com.baijiayun.liveuibase.speaklist.SwitchableStatus
import com.baijiayun.liveuibase.utils.removeSwitchableFromParent
import com.baijiayun.liveuibase.viewmodel.RouterViewModel

/** The main video slot: videoContainer holds the main item, or the placeholder when no one is there. */
abstract class BaseMainVideoFragment : Fragment() {

    lateinit var routerViewModel: RouterViewModel
    lateinit var videoContainer: FrameLayout
    lateinit var placeholderItem: PlaceholderItem

    /** Stands in the main slot for a presenter who is not there. */
    inner class PlaceholderItem(context: Context) : TextView(context), Switchable {
        override val view: View get() = this
        /**
         * Marks this item as the placeholder rather than a user's video; its status starts as
         * None.
         */
        override val isPlaceholderItem = true
        override var switchableStatus = SwitchableStatus.None

        init {
            gravity = Gravity.CENTER
            setTextColor(android.graphics.Color.WHITE)
        }

        /** Takes the place the item held (the main slot), now. */
        fun replaceVideoSync(switchable: Switchable) {
            // Copies the given item's status.
            switchableStatus = switchable.switchableStatus
            // Acts on the placeholder itself, freeing it from any earlier parent so addView does
            // not fail.
            removeSwitchableFromParent()
            videoContainer.addView(this, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        init(view)
    }

    open fun init(view: View) {
        // The cast holds for the FrameLayout from onCreateView; a subclass giving another root
        // view would fail here.
        videoContainer = view as FrameLayout
        placeholderItem = PlaceholderItem(view.context)
    }

    fun showPresenterLeave() {
        // Only sets the text; placing the placeholder is done by replaceVideoSync.
        placeholderItem.setText(R.string.bjy_base_presenter_leave)
    }

    abstract fun removeSwitchable(switchable: Switchable)

    private companion object {
        const val MATCH_PARENT = ViewGroup.LayoutParams.MATCH_PARENT
    }
}
