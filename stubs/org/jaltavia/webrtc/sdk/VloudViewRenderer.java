package org.jaltavia.webrtc.sdk;

import android.content.Context;
import android.view.View;

import com.baijiayun.RendererCommon;

/**
 * Stand-in for the native RTC engine's video renderer (a GL surface, not served): a plain View that
 * keeps what it is told. init/release count the renderer's lifetimes.
 */
public class VloudViewRenderer extends View {
    public int initCount;
    public int releaseCount;
    public String name;
    public RendererCommon.RendererEvents events;
    public boolean mirror;
    public boolean mirrorVertically;
    public boolean zOrderMediaOverlay;
    public boolean preview;
    public RendererCommon.ScalingType scalingType = RendererCommon.ScalingType.SCALE_ASPECT_FIT;

    public VloudViewRenderer(Context context) {
        super(context);
    }

    public void init(RendererCommon.RendererEvents events, String name) {
        this.events = events;
        this.name = name;
        initCount++;
    }

    public void release() {
        events = null;
        releaseCount++;
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    public void setMirrorVertically(boolean mirrorVertically) {
        this.mirrorVertically = mirrorVertically;
    }

    public void setScalingType(RendererCommon.ScalingType scalingType) {
        this.scalingType = scalingType;
    }

    public void setZOrderMediaOverlay(boolean isMediaOverlay) {
        zOrderMediaOverlay = isMediaOverlay;
    }

    public void setIsPreview(boolean isPreview) {
        preview = isPreview;
    }
}
