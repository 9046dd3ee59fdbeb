package com.baijiayun.liveuibase.speaklist

import android.view.View

/** Where a switchable item is shown. */
enum class SwitchableStatus { None, MainVideo, SpeakList, MaxScreen }

/** An item (a user's video, the placeholder) that can move between the main slot, the speak list and max screen. */
interface Switchable {
    val view: View
    val isPlaceholderItem: Boolean
    /**
     * The placeholder copies the status of the item it replaces.
     */
    var switchableStatus: SwitchableStatus
}
