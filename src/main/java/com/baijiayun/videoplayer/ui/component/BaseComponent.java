package com.baijiayun.videoplayer.ui.component;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.baijiayun.videoplayer.IBJYVideoPlayer;

/**
 * A layer of BJYVideoView, kept under its key. It receives the player's events (-99031 status
 * under "serializable_data", -99019 position "int_data" and duration "int_arg1") and the page's
 * custom events, and sends its own events to the view's component event listener.
 */
public abstract class BaseComponent {
    protected String key;
    private final View view;
    private IBJYVideoPlayer videoPlayer;
    private EventSender eventSender;

    /** Where a component's events go (the video view). */
    public interface EventSender {
        void onComponentEvent(int eventCode, Bundle bundle);
    }

    public BaseComponent(Context context) {
        // Both run inside the super constructor, before the subclass's field initializers. A field
        // with an initializer would overwrite what these set, so subclasses leave such fields
        // without one.
        setKey();
        view = onCreateComponentView(context);
    }

    protected abstract View onCreateComponentView(Context context);

    protected abstract void setKey();

    public String getKey() {
        return key;
    }

    public View getView() {
        return view;
    }

    /** Called by the video view when the component is added. */
    public void attach(IBJYVideoPlayer videoPlayer, EventSender eventSender) {
        // Until attach, getVideoPlayer returns null and any events sent are dropped.
        this.videoPlayer = videoPlayer;
        this.eventSender = eventSender;
    }

    protected IBJYVideoPlayer getVideoPlayer() {
        return videoPlayer;
    }

    protected void notifyComponentEvent(int eventCode, Bundle bundle) {
        if (eventSender != null) eventSender.onComponentEvent(eventCode, bundle);
    }

    /**
     * Default no-ops; subclasses override only what they handle.
     */
    public void onCustomEvent(int code, Bundle data) {
    }

    public void onPlayerEvent(int code, Bundle data) {
    }
}
