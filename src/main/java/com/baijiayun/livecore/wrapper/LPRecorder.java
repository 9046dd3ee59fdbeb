package com.baijiayun.livecore.wrapper;

import android.content.Context;
import android.widget.FrameLayout;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.models.LPMediaModel;
import com.baijiayun.livecore.models.LPUserModel;

import org.jaltavia.sdk.adapter.vloudcore.BRTCAdapter;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * This user's camera and microphone in the room, over the RTC engine: the camera renders into the
 * preview; publishing opens the microphone, and from then on the room is told whenever the camera goes
 * on or off.
 */
public class LPRecorder {
    /**
     * Emits only changes from here on; a late subscriber gets nothing until the next change, so
     * the current state comes from isVideoAttached.
     */
    private final Context context;
    private final LiveRoom room;
    private final PublishSubject<Boolean> cameraOn = PublishSubject.create();
    private BRTCAdapter adapter;
    private FrameLayout preview;
    private boolean videoAttached;
    private boolean published;
    private boolean frontCamera = true;
    private LPConstants.LPResolutionType definition = LPConstants.LPResolutionType.LOW;

    public LPRecorder(Context context, LiveRoom room) {
        this.context = context;
        this.room = room;
    }

    public BRTCAdapter getAdapter() {
        // Created on first use and then kept, so views and audio started here are undone on the
        // same engine.
        if (adapter == null) adapter = new BRTCAdapter(context);
        return adapter;
    }

    /** The view the local camera renders into, for the screen to place. */
    public FrameLayout getPreview() {
        if (preview == null) preview = new FrameLayout(context);
        return preview;
    }

    public Observable<Boolean> getObservableOfCameraOn() {
        return cameraOn;
    }

    public boolean isVideoAttached() {
        return videoAttached;
    }

    /** Turns the camera on; an audio-only room has none. */
    public void attachVideo() {
        // A second attach emits nothing and sends nothing. In an audio-only room the camera stays
        // off.
        if (videoAttached || room.getRoomMediaType() == LPConstants.LPMediaType.Audio) return;
        getAdapter().createVideoView(room.getCurrentUser().getUserId(), getPreview(), true);
        videoAttached = true;
        // Observers hear of the change even before publish, though sendMedia sends nothing until
        // then.
        cameraOn.onNext(true);
        sendMedia();
    }

    public void detachVideo() {
        if (!videoAttached) return;
        getAdapter().removeVideoView(room.getCurrentUser().getUserId());
        videoAttached = false;
        cameraOn.onNext(false);
        sendMedia();
    }

    /** Publishes this user's media to the room (the microphone opens); from now on every change is sent. */
    public void publish() {
        // The microphone is started only on the first publish. Later calls just send the current
        // state again.
        if (!published) getAdapter().startLocalAudio();
        published = true;
        sendMedia();
    }

    private void sendMedia() {
        // Before publish, changes stay local. Publish then sends the state as it is at that
        // moment.
        if (!published) return;
        LPMediaModel media = new LPMediaModel();
        media.user = (LPUserModel) room.getCurrentUser();
        media.videoOn = videoAttached;
        // The audio state is read back from the engine, not taken from the published flag.
        media.audioOn = getAdapter().isLocalAudioStarted();
        room.send(LiveRoom.signal("media_publish", "media", media));
    }

    /** true: the front camera. */
    public boolean getCameraOrientation() {
        return frontCamera;
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
    }

    public LPConstants.LPResolutionType getVideoDefinition() {
        return definition;
    }

    public void setCaptureVideoDefinition(LPConstants.LPResolutionType definition) {
        this.definition = definition;
    }

    public void release() {
        if (videoAttached) getAdapter().removeVideoView(room.getCurrentUser().getUserId());
        if (published) getAdapter().stopLocalAudio();
        // Release neither emits on cameraOn nor sends a media signal. A later publish starts the
        // microphone again.
        videoAttached = published = false;
    }
}
