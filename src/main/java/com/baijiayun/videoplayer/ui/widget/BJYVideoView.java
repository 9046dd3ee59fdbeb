/*
 * Stacks a placeholder render view under a container of components. initPlayer must run first: it
 * wires the player listeners, creates the controller and sets the player that addComponent and the
 * setup methods use. Each status change and time tick goes out twice, as a player event (-99031 or
 * -99019) to every component and through RxJava subjects for outside observers. In fit-parent mode
 * the render view is measured to 16:9 and centred. onDestroy completes the subjects, removes all
 * components and releases the player.
 */
package com.baijiayun.videoplayer.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.baijiayun.download.DownloadModel;
import com.baijiayun.videoplayer.IBJYVideoPlayer;
import com.baijiayun.videoplayer.event.BundlePool;
import com.baijiayun.videoplayer.player.PlayerStatus;
import com.baijiayun.videoplayer.render.AspectRatio;
import com.baijiayun.videoplayer.ui.component.BaseComponent;
import com.baijiayun.videoplayer.ui.component.ControllerComponent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * The video view: the picture of the player with its components stacked over it (the controller
 * first, under "controller_component"). Player events go to every component; components' events
 * go to the component event listener.
 */
public class BJYVideoView extends FrameLayout {

    public interface IComponentEventListener {
        void onReceiveComponentEvent(int eventCode, Bundle bundle);
    }

    private final View renderView;
    private final FrameLayout componentContainer;
    /**
     * Insertion order is the order in which components get events and matches their stacking, with
     * later ones on top.
     */
    private final Map<String, BaseComponent> components = new LinkedHashMap<>();
    /**
     * PublishSubject gives a subscriber only the values emitted after it subscribes.
     */
    private final PublishSubject<PlayerStatus> statusSubject = PublishSubject.create();
    private final PublishSubject<Integer> playingTimeSubject = PublishSubject.create();
    private IBJYVideoPlayer videoPlayer;
    private IComponentEventListener componentEventListener;
    private ControllerComponent controllerComponent;
    private AspectRatio aspectRatio = AspectRatio.AspectRatio_FIT_PARENT;

    public BJYVideoView(Context context) {
        this(context, null);
    }

    public BJYVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        renderView = new View(context);
        renderView.setBackgroundColor(Color.DKGRAY);
        addView(renderView);
        componentContainer = new FrameLayout(context);
        addView(componentContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void initPlayer(IBJYVideoPlayer videoPlayer) {
        this.videoPlayer = videoPlayer;
        videoPlayer.addOnPlayerStatusChangeListener(status -> {
            // The status goes under "serializable_data" for the components, before the subject
            // emits it.
            dispatchPlayerEvent(-99031, BundlePool.obtain("serializable_data", status));
            statusSubject.onNext(status);
        });
        videoPlayer.addOnPlayingTimeChangeListener((position, duration) -> {
            // The position goes into the pooled bundle, with the duration added under "int_arg1".
            Bundle bundle = BundlePool.obtain(position);
            bundle.putInt("int_arg1", duration);
            dispatchPlayerEvent(-99019, bundle);
            playingTimeSubject.onNext(position);
        });
        controllerComponent = new ControllerComponent(getContext());
        addComponent(controllerComponent.getKey(), controllerComponent);
    }

    public void addComponent(String key, BaseComponent component) {
        // Removing first keeps at most one component per key, and a component added again under
        // its key moves to the end and on top.
        removeComponent(key);
        components.put(key, component);
        // The component gets the current player, so this needs initPlayer to have run.
        component.attach(videoPlayer, this::onComponentEvent);
        componentContainer.addView(component.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void removeComponent(String key) {
        BaseComponent component = components.remove(key);
        if (component != null) componentContainer.removeView(component.getView());
    }

    public void setComponentEventListener(IComponentEventListener listener) {
        componentEventListener = listener;
    }

    /** A page's event to every component. */
    public void sendCustomEvent(int code, Bundle bundle) {
        // Iterating over a copy lets a component add or remove components while it handles the
        // event without a ConcurrentModificationException.
        for (BaseComponent component : new ArrayList<>(components.values())) component.onCustomEvent(code, bundle);
    }

    private void dispatchPlayerEvent(int code, Bundle bundle) {
        for (BaseComponent component : new ArrayList<>(components.values())) component.onPlayerEvent(code, bundle);
    }

    private void onComponentEvent(int eventCode, Bundle bundle) {
        // Without a listener, component events are dropped.
        if (componentEventListener != null) componentEventListener.onReceiveComponentEvent(eventCode, bundle);
    }

    public void setupOnlineVideoWithId(long videoId, String token) {
        // Needs initPlayer first, as do the other player calls below.
        videoPlayer.setupOnlineVideoWithId(videoId, token);
    }

    public void setupLocalVideoWithDownloadModel(DownloadModel downloadModel) {
        videoPlayer.setupLocalVideoWithDownloadModel(downloadModel);
    }

    public Observable<PlayerStatus> getObservableVideoStatus() {
        return statusSubject;
    }

    /** Position in seconds. */
    public Observable<Integer> getObservablePlayingTime() {
        return playingTimeSubject;
    }

    /** Once a video is prepared: the album button, and the previous/next buttons with it. */
    public void updateAlbumBtnWhenPrepared(boolean showAlbum, boolean showPlayPreviousNext) {
        // The controller exists only after initPlayer.
        controllerComponent.updateAlbumBtn(showAlbum, showPlayPreviousNext);
    }

    public long getVideoId() {
        return videoPlayer.getVideoId();
    }

    public String getToken() {
        return videoPlayer.getToken();
    }

    public void setAspectRatio(AspectRatio aspectRatio) {
        this.aspectRatio = aspectRatio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (aspectRatio == AspectRatio.AspectRatio_FIT_PARENT) {
            // Width is cut when the box is wider than 16:9, otherwise height. 2400×1080 gives
            // 21600 > 17280, so width becomes 1920. 1920×1200 gives 17280 < 19200, so height
            // becomes 1080. Other ratios keep the full measured size.
            if (width * 9 > height * 16) {
                width = height * 16 / 9;
            } else {
                height = width * 9 / 16;
            }
        }
        // Only the render view is measured again; super already measured every child to this
        // view's size.
        renderView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Centres the render view in the leftover space; 1920×1080 inside 1920×1200 gives x 0 and
        // y 60.
        int x = (right - left - renderView.getMeasuredWidth()) / 2;
        int y = (bottom - top - renderView.getMeasuredHeight()) / 2;
        renderView.layout(x, y, x + renderView.getMeasuredWidth(), y + renderView.getMeasuredHeight());
    }

    public void onDestroy() {
        statusSubject.onComplete();
        playingTimeSubject.onComplete();
        // Iterates over a copy of the keys, because removeComponent changes the map.
        for (String key : new ArrayList<>(components.keySet())) removeComponent(key);
        // The player is released only after every component has been removed.
        videoPlayer.release();
    }
}
