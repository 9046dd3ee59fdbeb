package com.baijiayun.liveuibase.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.models.livereward.LPLiveRewardConfigModel;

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

    /** A gift sent in the room, as the room relays it. */
    public final MutableLiveData<LPLiveRewardConfigModel> actionReceiveGift = new MutableLiveData<>();

    /** Whether received gifts play their effects. */
    public boolean showSpecialEffects = true;

    /** The reward token and phone of the viewer's bound phone; null until one is bound. */
    public String rewardToken;
    public String rewardPhone;

    public void saveRewardConfig(String token, String phone) {
        rewardToken = token;
        rewardPhone = phone;
    }
}
