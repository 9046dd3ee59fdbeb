package org.jaltavia.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * A user's video view of the RTC engine. The renderer view is made by {@link #init()} when the video
 * view is built; view settings are applied on the main thread.
 */
public abstract class BRTCVideoView {

    protected View view;

    /**
     * Weak, so the view keeps no activity alive; get() can return null once the context is gone.
     */
    protected final WeakReference<Context> mContext;

    /**
     * Bound to the main looper; settings posted here run on the UI thread.
     */
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** The user whose video this view shows. */
    protected String attachedName;

    protected BRTCDef.BRTCVideoFillMode renderMode = BRTCDef.BRTCVideoFillMode.BRTCVideoFillMode_Fit;

    /** Index into {@link BRTCDef.BRTCVideoRotation}. */
    protected int renderRotation;

    /** Whether the video is drawn with a coloured border. */
    protected boolean enableVideoColored;

    protected BRTCVideoView(Context context) {
        mContext = new WeakReference<>(context);
        // Runs from the base constructor, before subclass field initializers, so init() sees
        // subclass fields still at their defaults.
        init();
    }

    public void setAttachedName(String attachedName) {
        this.attachedName = attachedName;
    }

    protected abstract void init();

    public abstract void setMirror(boolean horizontalMirror, boolean verticalMirror);

    public abstract void setRenderMode(BRTCDef.BRTCVideoFillMode mode);

    public abstract void setRenderRotation(int rotation);

    public abstract void setZOrderMediaOverlay(boolean isVideoViewTop);

    protected abstract void videoColoredEnableUpdate();
}
