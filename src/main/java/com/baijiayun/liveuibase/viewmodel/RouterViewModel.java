package com.baijiayun.liveuibase.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.baijiayun.livecore.context.LiveRoom;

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
}
