/*
 * Renders video into a VloudViewRenderer that init() creates and that setViewContainer places in a
 * caller-supplied FrameLayout. Fill mode, rotation, mirroring and z-order are first stored in
 * fields and then applied by runnables posted to mainHandler. A renderer made later by init(), or
 * added later by setViewContainer, therefore picks up the stored values. The renderer's own init
 * and release follow the window: an attach listener calls initializeRenderView on attach and
 * releaseRenderView on detach, and clearAllViews empties the container and unregisters that
 * listener.
 */
package org.jaltavia.sdk.adapter.vloudcore;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.baijiayun.Logging;
import com.baijiayun.RendererCommon;
import com.baijiayun.ThreadUtils;
import com.baijiayun.utils.LogUtil;

import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.sdk.BRTCVideoView;
import org.jaltavia.webrtc.sdk.BRTCUtils;
import org.jaltavia.webrtc.sdk.VloudViewRenderer;

class BRTCVloudCanvas extends BRTCVideoView{

    private static final String TAG = "BRTCVloudCanvas";

    private FrameLayout viewContainer;

    // 是否是 Z 轴顶部的渲染 View
    private boolean isZorderOnTop;

    /**
     * Kept, like verticalMirror, so that init() can reapply the mirroring to each renderer it
     * creates.
     */
    private boolean horizontalMirror;

    private boolean verticalMirror;

    private View.OnAttachStateChangeListener attachStateChangeListener;

    /**
     * Margin in pixels on every side of the renderer. It is used only when enableVideoColored is
     * set at the moment setViewContainer runs.
     */
    private static final int MARGIN = 10;

    /**
     * True from the renderer's init until its release. It stops a repeated attach from
     * initialising twice and stops a detach before any attach from releasing.
     */
    private boolean eglContextCreated;

    BRTCVloudCanvas(Context context) {
        super(context);
    }


    @Override
    protected void init() {
        LogUtil.d(TAG, "init() " + attachStateChangeListener);
        // Each call makes a fresh renderer. The listener below is built only once and reused, so
        // clearAllViews can unregister the same instance.
        view = new VloudViewRenderer(mContext.get());
        if (attachStateChangeListener == null) {
            attachStateChangeListener = new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    LogUtil.d(TAG, "onViewAttachedToWindow(" + attachedName + "), viewContainer: " + viewContainer);
                    if (attachedName != null && viewContainer != null) {
                        LogUtil.i(TAG, "VloudViewRenderer(" + view.hashCode() + ") " +
                                "for " + attachedName + " [+] to FrameLayout " + viewContainer.hashCode());
                    }
                    // Adding the view to a FrameLayout that is in a window fires this and
                    // initialises the renderer with its event callbacks.
                    initializeRenderView();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    LogUtil.d(TAG, "onViewDetachedFromWindow(" + attachedName + "), viewContainer: " + viewContainer);
                    if (attachedName != null && viewContainer != null) {
                        LogUtil.i("BRTCVideoView", "VloudViewRenderer(" + view.hashCode() + ") " +
                                "for " + attachedName + " [-] from FrameLayout " + viewContainer.hashCode());
                    }
                    // Detaching, including through removeAllViews in clearAllViews or
                    // setZOrderMediaOverlay, releases the renderer.
                    releaseRenderView();
                }
            };
        }
        view.addOnAttachStateChangeListener(attachStateChangeListener);
        // Replays the stored settings onto the new renderer. Mode and rotation return early until
        // a container is set.
        setMirror(horizontalMirror, verticalMirror);
        setRenderMode(renderMode);
        setRenderRotation(renderRotation);
    }

    @Override
    public void setMirror(boolean horizontalMirror, boolean verticalMirror) {
        this.horizontalMirror = horizontalMirror;
        this.verticalMirror = verticalMirror;
        // Unlike fill mode and rotation, mirroring is posted even with no container. The runnable
        // targets the renderer present at call time.
        VloudViewRenderer vloudViewRenderer = (VloudViewRenderer) view;
        mainHandler.post(() -> {
            vloudViewRenderer.setMirror(horizontalMirror);
            vloudViewRenderer.setMirrorVertically(verticalMirror);
            vloudViewRenderer.requestLayout();
        });
    }

    @Override
    public void setRenderMode(BRTCDef.BRTCVideoFillMode mode) {
        renderMode = mode;
        if (viewContainer == null) {
            return;
        }
        VloudViewRenderer vloudViewRenderer = (VloudViewRenderer) view;
        mainHandler.post(() -> {
                    // BRTCVideoFillMode_Fill maps to SCALE_ASPECT_FILL, and every other mode falls
                    // back to SCALE_ASPECT_FIT.
                    switch (mode) {
                        case BRTCVideoFillMode_Fill:
                            vloudViewRenderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
                            break;
                        default:
                            // 注意，SCALE_ASPECT_FILL 会截取掉一部分边缘，导致 view 大小不定
                            vloudViewRenderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
                            break;
                    }
                    vloudViewRenderer.requestLayout();
                }
        );
    }

    @Override
    public void setRenderRotation(int rotation) {
        // Stored before the container check, like the fill mode, so that a later container applies it.
        renderRotation = rotation;
        if (viewContainer == null) {
            return;
        }
        VloudViewRenderer vloudViewRenderer = (VloudViewRenderer) view;
        // rotation is an ordinal of BRTCVideoRotation. A value outside the enum's index range
        // throws ArrayIndexOutOfBoundsException here on the caller's thread, before anything is
        // posted.
        BRTCDef.BRTCVideoRotation orientation = BRTCDef.BRTCVideoRotation.values()[rotation];
        mainHandler.post(() -> {
            // Each case sets the view's rotation to its angle in degrees, e.g.
            // BRTCVideoRotation_180 gives setRotation(180).
            switch (orientation) {
                case BRTCVideoRotation_90:
                    vloudViewRenderer.setRotation(90);
                    break;
                case BRTCVideoRotation_180:
                    vloudViewRenderer.setRotation(180);
                    break;
                case BRTCVideoRotation_270:
                    vloudViewRenderer.setRotation(270);
                    break;
                case BRTCVideoRotation_0:
                default:
                    vloudViewRenderer.setRotation(0);
                    break;
            }
            vloudViewRenderer.requestLayout();
        });
    }

    @Override
    public void setZOrderMediaOverlay(boolean isVideoViewTop) {
        mainHandler.post(() -> {
            // Boolean.compare is non-zero only when the requested value differs from the stored
            // one, so repeating the same value changes nothing.
            if (Boolean.compare(isVideoViewTop, isZorderOnTop) != 0
                    && view != null
                    && viewContainer != null) {
                // z-order 变化后把 view 从容器移除再重新添加
                VloudViewRenderer vloudViewRenderer = (VloudViewRenderer) view;
                vloudViewRenderer.setZOrderMediaOverlay(isVideoViewTop);

                // Removing and re-adding fires the attach listener, so as part of the change the
                // renderer is released and then initialised again.
                viewContainer.removeAllViews();
                viewContainer.addView(vloudViewRenderer, vloudViewRenderer.getLayoutParams());
                LogUtil.i("BRTCVideoView", "VloudViewRenderer (" + view.hashCode() + ") for " + attachedName
                        + " re-add to FrameLayout " + viewContainer.hashCode()
                        + " since z-order media overlay changed to " + isVideoViewTop);
            }
            // Recorded even when no container exists yet, so setViewContainer applies it when the
            // view is first added.
            isZorderOnTop = isVideoViewTop;
        });
    }

    /**
     * Left empty, so a later change to enableVideoColored does not move an already added renderer.
     * The margins are fixed when setViewContainer builds the layout params.
     */
    @Override
    protected void videoColoredEnableUpdate() {
    }


    /**
     * Only a FrameLayout is accepted; any other container is ignored and viewContainer stays
     * unchanged. The stored fill mode and rotation are applied once the view is added.
     */
    void setViewContainer(View container) {
        // 初始化显示 view 控件
        if (container instanceof FrameLayout) {
            viewContainer = (FrameLayout) container;
            // The renderer fills the container and is centred. For example, with
            // enableVideoColored a 640x360 container gives a 620x340 renderer, inset 10 pixels on
            // each side.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
            if (enableVideoColored) {
                layoutParams.bottomMargin = MARGIN;
                layoutParams.topMargin = MARGIN;
                layoutParams.leftMargin = MARGIN;
                layoutParams.rightMargin = MARGIN;
            }
            if (view != null) {
                // If the container is already in a window, this addView fires the attach listener
                // and so initialises the renderer.
                viewContainer.addView(view, layoutParams);
                ((VloudViewRenderer) view).setZOrderMediaOverlay(isZorderOnTop);
                // Now that viewContainer is set, these calls no longer return early and apply the
                // stored mode and rotation.
                setRenderMode(renderMode);
                setRenderRotation(renderRotation);
                LogUtil.i("BRTCVideoView", "setViewContainer(FrameLayout: " + viewContainer.hashCode() + ") "
                        + "for " + "VloudViewRenderer(" + view.hashCode() + ") of " + attachedName);
            }
        }
    }

    void clearAllViews() {
        if (mainHandler != null) {
            // Runs on the main handler. Removing the views fires detach and releases the renderer
            // before the listener is unregistered, so a later attach of this view no longer
            // re-initialises it. viewContainer keeps its reference.
            mainHandler.post(() -> {
                if (viewContainer != null) {
                    viewContainer.removeAllViews();
                    view.removeOnAttachStateChangeListener(attachStateChangeListener);
                    LogUtil.i("BRTCVideoView", "clearAllViews "
                            + "of FrameLayout(" + viewContainer.hashCode() + ") for " + attachedName);
                }
            });
        }
    }

    private void initVloudViewRenderer(VloudViewRenderer vloudViewRenderer) {
        if (vloudViewRenderer != null) {
            LogUtil.i("BRTCVideoView", "init VloudViewRenderer(" + vloudViewRenderer.hashCode() + ") for " + attachedName);
            // Both callbacks only log and report. attachedName is passed to the renderer along
            // with them.
            vloudViewRenderer.init(new RendererCommon.RendererEvents() {
                @Override
                public void onFirstFrameRendered() {
                    BRTCUtils.reportAndLogout(Logging.Severity.LS_INFO, "BRTCVideoView", "onFirstFrameRendered(" + vloudViewRenderer.hashCode() + ") for " + attachedName);
                }

                @Override
                public void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation) {
                    BRTCUtils.reportAndLogout(Logging.Severity.LS_INFO, "BRTCVideoView", "onFrameResolutionChanged(" +
                            vloudViewRenderer.hashCode() + ")(" + videoWidth + "x" + videoHeight + "," + rotation + ") for " + attachedName);
                }
            }, attachedName);
        }
    }

    private void releaseVloudViewRenderer(VloudViewRenderer vloudViewRenderer) {
        if (vloudViewRenderer != null) {
            LogUtil.i("BRTCVideoView", "release VloudViewRenderer(" + vloudViewRenderer.hashCode() + ") for " + attachedName);
            vloudViewRenderer.release();
        }
    }

    private void initializeRenderView() {
        LogUtil.d(TAG, "(" + attachedName + ")" + " initializeRenderView: " + eglContextCreated + " view: " + view);
        // A second attach with no detach in between skips the init.
        if (!eglContextCreated) {
            ThreadUtils.invokeAtFrontUninterruptibly(mainHandler, () -> initVloudViewRenderer((VloudViewRenderer) view));
            eglContextCreated = true;
        }
    }

    private void releaseRenderView() {
        LogUtil.d(TAG, "(" + attachedName + ") " + "releaseRenderView: " + eglContextCreated + " view: " + view);
        // Skipped when nothing was initialised, e.g. on a detach before the first attach.
        if (eglContextCreated) {
            ThreadUtils.invokeAtFrontUninterruptibly(mainHandler, () -> releaseVloudViewRenderer((VloudViewRenderer) view));
            eglContextCreated = false;
        }
    }

    /**
     * Forwards to the current renderer, so before init() has created one this call has no effect.
     */
    public void setIsPreview(boolean isPreview) {
        if (view != null) {
            ((VloudViewRenderer)view).setIsPreview(isPreview);
        }
    }

}
