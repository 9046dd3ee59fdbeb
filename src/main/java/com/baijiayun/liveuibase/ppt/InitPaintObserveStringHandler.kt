/*
 * Reacts to a received string by switching the PPT into text-shape drawing mode and opening the
 * text editor prefilled with it. A null string does nothing.
 */
package com.baijiayun.liveuibase.ppt

import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.liveuibase.base.BaseUIConstant
import com.baijiayun.liveuibase.viewmodel.RouterViewModel
import com.baijiayun.liveuibase.widgets.toolbar.ShapeChangeData

/**
 * Implementing Function1 lets an instance be passed wherever a (String?) -> Unit lambda is
 * expected.
 */
internal class InitPaintObserveStringHandler(
    private val model: RouterViewModel,
    private val fragment: BasePPTFragment
) : Function1<String?, Unit> {

    override fun invoke(text: String?) {
        text?.apply {
            val shapeChangeData = ShapeChangeData(
                BaseUIConstant.SelectSrc.Text,
                LPConstants.PPTEditMode.ShapeMode, LPConstants.ShapeType.Text
            )
            shapeChangeData.needInvalidate = false
            model.actionNavigateToPPTDrawing.value = shapeChangeData
            fragment.updateToolbarItemCheck(fragment.wordBrushCheckImageView, true)
            // Clearing the group first means the editor view is never added twice, which would
            // fail if it still had this group as its parent.
            fragment.textEditViewGroup.removeAllViews()
            fragment.textEditViewGroup.addView(fragment.textEditFrameLayout.view)
            fragment.textEditFrameLayout.setEditText(this)
        }
    }

}
