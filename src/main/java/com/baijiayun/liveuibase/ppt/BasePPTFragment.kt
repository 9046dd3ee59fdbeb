/*
 * Lifecycle order matters: onAttach keeps the context, and onViewCreated runs init, which takes
 * the activity's RouterViewModel and calls initZXYBSDK. It then runs initView, and only after that
 * registers the two observers, so routerViewModel is set before observing. The tool views live in
 * an insertion-ordered map keyed by SelectSrc, which initBrushMenu walks to wire clicks and
 * updateToolbarItemCheck walks to keep at most one checked. Tool changes go out through
 * actionNavigateToPPTDrawing and come back through this fragment's own observer, which applies
 * them to the PPT view.
 */
package com.baijiayun.liveuibase.ppt

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.baijiayun.livebase.base.BaseViewModelFactory
import com.baijiayun.livebase.context.LPConstants.PPTEditMode
import com.baijiayun.livebase.context.LPConstants.ShapeType
import com.baijiayun.livecore.ppt.PPTView
import com.baijiayun.liveuibase.base.BaseUIConstant.SelectSrc
import com.baijiayun.liveuibase.viewmodel.RouterViewModel
import com.baijiayun.liveuibase.widgets.common.CheckImageView
import com.baijiayun.liveuibase.widgets.toolbar.ShapeChangeData

/**
 * A PPT view with its whiteboard tools. A subclass gives the layout, hands over its views in
 * initView and calls initBrushMenu: each tool then picks its edit mode and shape type through
 * RouterViewModel.actionNavigateToPPTDrawing (a second click releases it), clear-all empties the
 * page, and a text published on editTextShape opens the text editor.
 */
abstract class BasePPTFragment : Fragment() {
    lateinit var routerViewModel: RouterViewModel
    lateinit var contextReference: Context
    /**
     * Null until the subclass hands the views over; the getters below throw if read earlier.
     */
    private var ppt: PPTView? = null
    private var textEditGroup: ViewGroup? = null
    private var eraserAll: ImageView? = null
    /**
     * Registering a tool twice replaces its view; the map's order is the order in which the
     * setters were first called.
     */
    private val tools = LinkedHashMap<SelectSrc, CheckImageView>()

    val pptView: PPTView get() = ppt!!
    val textEditViewGroup: ViewGroup get() = textEditGroup!!
    val wordBrushCheckImageView: CheckImageView get() = tools[SelectSrc.Text]!!
    /**
     * Built on first use, so it needs contextReference; its done action writes the text into the
     * PPT and removes whatever the text-edit group holds.
     */
    val textEditFrameLayout by lazy {
        TextEditFrameLayout(contextReference) { text ->
            pptView.setEditingText(text)
            textEditViewGroup.removeAllViews()
        }
    }

    abstract fun getLayoutId(): Int
    abstract fun initView()
    abstract fun initZXYBSDK()
    abstract fun showSpeakInviteDlg(invite: Int)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        contextReference = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        init(view)
        initView()
        routerViewModel.editTextShape.observe(viewLifecycleOwner) {
            // Each text builds a new handler with the view model and this fragment and passes the
            // text to it.
            InitPaintObserveStringHandler(routerViewModel, this).invoke(it)
        }
        routerViewModel.actionNavigateToPPTDrawing.observe(viewLifecycleOwner) {
            // Reads pptView, so initView must have called setPptView; a null shapeType leaves
            // setCustomShapeType uncalled.
            pptView.setPPTEditMode(it.editMode)
            it.shapeType?.let(pptView::setCustomShapeType)
            if (it.needInvalidate) pptView.invalidate()
        }
    }

    /** Takes the activity's RouterViewModel. */
    open fun init(view: View) {
        // Activity scope: the factory runs only if the activity holds no RouterViewModel yet.
        routerViewModel = ViewModelProvider(requireActivity(), BaseViewModelFactory { RouterViewModel() })[RouterViewModel::class.java]
        initZXYBSDK()
    }

    fun setPptView(view: PPTView) { ppt = view }
    // The menu, the brush menu and the laser group act through their own views; nothing here keeps them.
    fun setPptMenuLayout(view: ViewGroup) {}
    fun setBrushDragLayout(view: ViewGroup) {}
    fun setLaserViewGroup(view: ViewGroup) {}
    fun setTextEditViewGroup(view: ViewGroup) { textEditGroup = view }
    fun setEraserAllImageView(view: ImageView) { eraserAll = view }
    fun setEraserCheckImageView(view: CheckImageView) { tools[SelectSrc.Eraser] = view }
    fun setDoodleBrushCheckImageView(view: CheckImageView) { tools[SelectSrc.Doodle] = view }
    fun setMarkBrushCheckImageView(view: CheckImageView) { tools[SelectSrc.Mark] = view }
    fun setGraphBrushCheckImageView(view: CheckImageView) { tools[SelectSrc.Graph] = view }
    fun setSelectBrushCheckImageView(view: CheckImageView) { tools[SelectSrc.Select] = view }
    fun setWordBrushCheckImageView(view: CheckImageView) { tools[SelectSrc.Text] = view }
    fun setLaserBrushCheckImageView(view: CheckImageView) { tools[SelectSrc.Laser] = view }

    fun initBrushMenu() {
        for ((src, view) in tools) {
            view.setOnClickListener {
                // pick is true when the tool was unchecked. Example: clicking an unchecked Graph
                // publishes ShapeMode with Rectangle and checks only Graph; clicking it again
                // publishes Normal with no shape type and unchecks every tool.
                val pick = !view.isChecked
                routerViewModel.actionNavigateToPPTDrawing.value =
                    if (pick) shapeChange(src) else ShapeChangeData(src, PPTEditMode.Normal, null)
                updateToolbarItemCheck(view, pick)
            }
        }
        // Clear-all is not a tool: it changes neither the checked state nor the edit mode.
        eraserAll?.setOnClickListener { pptView.eraseAllShapes() }
    }

    /** Checks or unchecks [view]; every other tool is unchecked. */
    fun updateToolbarItemCheck(view: CheckImageView, checked: Boolean) {
        // Identity comparison, so with checked false all tools end unchecked.
        for (tool in tools.values) tool.isChecked = tool === view && checked
    }

    /**
     * Graph draws rectangles; Select and Eraser change only the edit mode and carry no shape type.
     */
    private fun shapeChange(src: SelectSrc) = when (src) {
        SelectSrc.Doodle -> ShapeChangeData(src, PPTEditMode.ShapeMode, ShapeType.Doodle)
        SelectSrc.Mark -> ShapeChangeData(src, PPTEditMode.ShapeMode, ShapeType.Mark)
        SelectSrc.Graph -> ShapeChangeData(src, PPTEditMode.ShapeMode, ShapeType.Rectangle)
        SelectSrc.Text -> ShapeChangeData(src, PPTEditMode.ShapeMode, ShapeType.Text)
        SelectSrc.Laser -> ShapeChangeData(src, PPTEditMode.ShapeMode, ShapeType.Laser)
        SelectSrc.Select -> ShapeChangeData(src, PPTEditMode.SelectMode, null)
        SelectSrc.Eraser -> ShapeChangeData(src, PPTEditMode.EraserMode, null)
    }
}
