/*
 * Connects the live-show whiteboard layout to BasePPTFragment. init binds the created view and
 * hands its PPT view to the base class and to routerViewModel. initView then passes each toolbar
 * and brush view to the base setters before it builds the brush menu. Two base hooks are left
 * empty here.
 */
package com.baijiayun.liveshow.ui.ppt

import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.core.content.ContextCompat
import com.baijiayun.livecore.ppt.whiteboard.OnDoubleTapListener2
import com.baijiayun.livecore.ppt.whiteboard.shape.Shape
import com.baijiayun.livecore.ppt.whiteboard.shape.TextShape
import com.baijiayun.liveshow.ui.databinding.BjyShowFragmentPptBinding
import com.baijiayun.liveuibase.ppt.BasePPTFragment

class LiveShowPPTFragment : BasePPTFragment() {
    override fun initZXYBSDK() {
    }

    override fun showSpeakInviteDlg(invite: Int) {
    }

    private var _binding: BjyShowFragmentPptBinding? = null

    /**
     * Throws if read before init sets the backing field or after onDestroyView clears it.
     */
    private val binding get() = _binding!!

    override fun init(view: View) {
        super.init(view)
        _binding = BjyShowFragmentPptBinding.bind(view)
        setPptView(binding.bjyShowPptView)
        routerViewModel.setPpt(pptView)
    }

    override fun initView() {
        pptView.setPPTBackground(ColorDrawable(ContextCompat.getColor(contextReference, com.baijiayun.liveshow.ui.R.color.base_theme_room_bg_color_light)))
        pptView.setOnDoubleTapListener(object : OnDoubleTapListener2 {
            override fun onDoubleTapConfirmed() {

            }

            override fun onDoubleTapOnShape(shape: Shape?) {
                // A double tap on a shape publishes that shape's text through editTextShape on the
                // shared view model.
                routerViewModel.editTextShape.value = (shape as TextShape).text
            }

        })
        setPptMenuLayout(binding.bjyShowMenuContainer)
        setBrushDragLayout(binding.llPenMenu)
        setLaserViewGroup(binding.laserShapeContainer)
        setTextEditViewGroup(binding.textEditContainer)
        setEraserCheckImageView(binding.ciPenClear)
        setDoodleBrushCheckImageView(binding.ciPen)
        setMarkBrushCheckImageView(binding.ciMark)
        setGraphBrushCheckImageView(binding.ciGraph)
        setSelectBrushCheckImageView(binding.ciSelect)
        setWordBrushCheckImageView(binding.ciWord)
        setLaserBrushCheckImageView(binding.ciLaser)
        setEraserAllImageView(binding.ciClearAll)
        // Runs after every setter above, so all the registered views are in place when the menu is
        // set up.
        initBrushMenu()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment keeps no view references once its view is gone.
        _binding = null
    }

    override fun getLayoutId(): Int {
        return com.baijiayun.liveshow.ui.R.layout.bjy_show_fragment_ppt
    }

}
