package com.baijiayun.liveuibase.viewmodel;


import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.ppt.PPTView;
import com.baijiayun.liveuibase.widgets.toolbar.ShapeChangeData;
import com.baijiayun.livecore.models.livereward.LPLiveRewardConfigModel;
import com.baijiayun.liveuibase.speaklist.Switchable;

/** What a room's screen and its fragments share: the room, and the actions they send each other. */
public class RouterViewModel extends ViewModel {
    /**
     * null until setLiveRoom; enableVideoPreviewBeforeClass and the other room helpers read it.
     */
    private LiveRoom liveRoom;
    private PPTView ppt;

    /** true once the room is entered and the main screen is to be shown. */
    public final MutableLiveData<Boolean> actionNavigateToMain = new MutableLiveData<>();

    /** A message the screen toasts. */
    public final MutableLiveData<String> actionShowToast = new MutableLiveData<>();

    /** The text of a whiteboard text shape to edit. */
    public final MutableLiveData<String> editTextShape = new MutableLiveData<>();

    /** A whiteboard tool change for the PPT view. */
    public final MutableLiveData<ShapeChangeData> actionNavigateToPPTDrawing = new MutableLiveData<>();

    public PPTView getPpt() {
        return ppt;
    }

    public void setPpt(PPTView ppt) {
        this.ppt = ppt;
    }

    public LiveRoom getLiveRoom() {
        return liveRoom;
    }

    public void setLiveRoom(LiveRoom liveRoom) {
        this.liveRoom = liveRoom;
    }

    public void showToast(String message) {
        // LiveData.setValue must be called on the main thread.
        actionShowToast.setValue(message);
    }

    /** How many students ask to speak (shown to a teacher or assistant on the speak button). */
    public final MutableLiveData<Integer> speakApplyCount = new MutableLiveData<>();
    /** Full-screen switches: first is whether the screen is now full, second what went full screen. */
    public final MutableLiveData<kotlin.Pair<Boolean, Object>> switch2FullScreen = new MutableLiveData<>();

    /**
     * false until the hosting room sets it.
     */
    private boolean supportLiveShow;

    /** Whether the hosting room is the live-show (selling) room, whose windows are laid out for it. */
    public boolean isSupportLiveShow() {
        return supportLiveShow;
    }

    public void setSupportLiveShow(boolean supportLiveShow) {
        this.supportLiveShow = supportLiveShow;
    }

    /** A gift sent in the room, as the room relays it. */
    public final MutableLiveData<LPLiveRewardConfigModel> actionReceiveGift = new MutableLiveData<>();

    /** Whether received gifts play their effects. */
    public boolean showSpecialEffects = true;

    /** The reward token of the viewer's bound phone; null until one is bound. */
    public String rewardToken;

    /**
     * Only the token is kept; the phone is not stored.
     */
    public void saveRewardConfig(String token, String phone) {
        rewardToken = token;
    }

    /** The item in the main video slot. */
    private Switchable mainVideoItem;

    /** Before class, with preview allowed: whether this user wants the camera on. */
    public final MutableLiveData<Boolean> shouldAttachVideo = new MutableLiveData<>(false);

    /** Asks the screen to turn this user's camera on (true) or off (false). */
    public final MutableLiveData<Boolean> actionAttachLocalVideo = new MutableLiveData<>();

    public Switchable getMainVideoItem() {
        return mainVideoItem;
    }

    public void setMainVideoItem(Switchable mainVideoItem) {
        this.mainVideoItem = mainVideoItem;
    }

    public boolean getShouldAttachVideoValue() {
        // Boolean.TRUE.equals treats a null value as false without unboxing it.
        return Boolean.TRUE.equals(shouldAttachVideo.getValue());
    }
}
