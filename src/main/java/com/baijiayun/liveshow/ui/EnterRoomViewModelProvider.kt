/*
 * Singleton factory that builds a new RouterViewModel on every invoke call.
 */
package com.baijiayun.liveshow.ui

import com.baijiayun.liveuibase.viewmodel.RouterViewModel

internal object EnterRoomViewModelProvider : () -> RouterViewModel {

    override fun invoke() = RouterViewModel()
}
