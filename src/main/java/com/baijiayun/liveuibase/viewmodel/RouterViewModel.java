package com.baijiayun.liveuibase.viewmodel;

import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.liveuibase.speaklist.Switchable;

/** What a room's screen and its fragments share: the room, and the actions they send each other. */
public class RouterViewModel extends ViewModel {
    private LiveRoom liveRoom;

    /** true once the room is entered and the main screen is to be shown. */
    public final MutableLiveData<Boolean> actionNavigateToMain = new MutableLiveData<>();

    /** A message the screen toasts. */
    public final MutableLiveData<String> actionShowToast = new MutableLiveData<>();

    public LiveRoom getLiveRoom() {
        return liveRoom;
    }

    public void setLiveRoom(LiveRoom liveRoom) {
        this.liveRoom = liveRoom;
    }

    public void showToast(String message) {
        actionShowToast.setValue(message);
    }

    /** The item in the main video slot. */
    private Switchable mainVideoItem;

    /** The room's PPT view. */
    private View ppt;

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

    public View getPpt() {
        return ppt;
    }

    public void setPpt(View ppt) {
        this.ppt = ppt;
    }

    public boolean getShouldAttachVideoValue() {
        return Boolean.TRUE.equals(shouldAttachVideo.getValue());
    }
}
