package com.baijiayun.liveuibase.widgets.toolbar

import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.liveuibase.base.BaseUIConstant

/**
 * A whiteboard tool change for the PPT view; needInvalidate false makes it a mode change only,
 * with no redraw.
 */
class ShapeChangeData(
    selectSrc: BaseUIConstant.SelectSrc,
    val editMode: LPConstants.PPTEditMode,
    val shapeType: LPConstants.ShapeType?
) {
    /**
     * Defaults to true. Set it to false after construction for a mode-only change.
     */
    var needInvalidate = true
}
