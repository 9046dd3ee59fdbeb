/*
 * Keeps the room's speaking state in three lists that onSignal updates: pending applies, accepted
 * speakers, and users with audio or video on. After each change the whole list is pushed to a
 * PublishSubject. Subscribers therefore see only later changes, and they get the same list object
 * that the getters return. Until onRoomInfo runs there is no presenter, and mix mode and the
 * warming-up video read as off. requestSpeakApply sends the current user's apply through the room.
 */
package com.baijiayun.livecore.viewmodels;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.models.imodels.IMediaModel;
import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.models.LPMediaModel;
import com.baijiayun.livecore.models.LPUserModel;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Who speaks in the room: students' applies, the speakers a teacher accepted, and the users whose
 * audio or video is on (activeUserList), all kept from the room's signalling.
 */
public class SpeakQueueVM {
    private final LiveRoom room;
    /**
     * Users are matched by user id, so an apply from a user already listed is not added again.
     */
    private final List<IUserModel> applyList = new ArrayList<>();
    private final List<IMediaModel> speakQueueList = new ArrayList<>();
    private final List<IMediaModel> activeUserList = new ArrayList<>();
    private final PublishSubject<List<IUserModel>> applies = PublishSubject.create();
    private final PublishSubject<List<IMediaModel>> speakQueue = PublishSubject.create();
    private final PublishSubject<List<IMediaModel>> activeUsers = PublishSubject.create();
    private IUserModel presenter;
    private boolean mixModeOn;
    private String mixTemplate = "";
    private boolean warmingUpVideo;

    public SpeakQueueVM(LiveRoom room) {
        this.room = room;
    }

    public void onRoomInfo(IUserModel presenter, JsonObject info) {
        this.presenter = presenter;
        // Each of these keys must be in the room info, or reading it throws.
        mixModeOn = info.get("mixModeOn").getAsBoolean();
        mixTemplate = info.get("mixTemplate").getAsString();
        warmingUpVideo = info.get("warmingUpVideo").getAsBoolean();
    }

    /** Applies a message of the room that is about speaking; false when it is not. */
    public boolean onSignal(String type, JsonObject message) {
        switch (type) {
            case "speak_apply": {
                IUserModel user = LiveRoom.GSON.fromJson(message.get("user"), LPUserModel.class);
                // A repeated apply still emits the list again, unchanged.
                if (indexOf(applyList, user.getUserId()) < 0) applyList.add(user);
                applies.onNext(applyList);
                return true;
            }
            case "speak_response": {
                LPUserModel user = LiveRoom.GSON.fromJson(message.get("user"), LPUserModel.class);
                // Any response, accepted or not, takes the user off the apply list. Only an
                // accepted one adds a speaker, once per user id, with audio on and video off.
                int i = indexOf(applyList, user.id);
                if (i >= 0) applyList.remove(i);
                if (message.get("accept").getAsBoolean() && indexOfMedia(speakQueueList, user.id) < 0) {
                    LPMediaModel speaker = new LPMediaModel();
                    speaker.user = user;
                    speaker.audioOn = true;
                    speakQueueList.add(speaker);
                    speakQueue.onNext(speakQueueList);
                }
                // Applies are emitted after the speak queue, and also when the user was not on the
                // list.
                applies.onNext(applyList);
                return true;
            }
            case "media_publish": {
                LPMediaModel media = LiveRoom.GSON.fromJson(message.get("media"), LPMediaModel.class);
                // A publish replaces the user's earlier entry in place. With [A, B, C], a new B
                // with video on goes back to index 1; with both audio and video off, B is just
                // removed. A new user with either on is appended.
                int i = indexOfMedia(activeUserList, media.user.id);
                if (i >= 0) activeUserList.remove(i);
                if (media.audioOn || media.videoOn) activeUserList.add(i >= 0 ? i : activeUserList.size(), media);
                activeUsers.onNext(activeUserList);
                return true;
            }
            default:
                return false;
        }
    }

    private static int indexOf(List<IUserModel> users, String userId) {
        // Compares by user id rather than object identity, so a model freshly parsed from a
        // message matches the stored one.
        for (int i = 0; i < users.size(); i++) if (users.get(i).getUserId().equals(userId)) return i;
        return -1;
    }

    private static int indexOfMedia(List<IMediaModel> media, String userId) {
        for (int i = 0; i < media.size(); i++) if (media.get(i).getUser().getUserId().equals(userId)) return i;
        return -1;
    }

    /** A student asks to speak. */
    public void requestSpeakApply() {
        // Only sends the message; this view model's lists change only through onSignal.
        room.send(LiveRoom.signal("speak_apply", "user", room.getCurrentUser()));
    }

    /**
     * Returns the live list itself, which onSignal keeps changing.
     */
    public List<IUserModel> getApplyList() {
        return applyList;
    }

    public List<IMediaModel> getSpeakQueueList() {
        return speakQueueList;
    }

    public List<IMediaModel> getActiveUserList() {
        return activeUserList;
    }

    public Observable<List<IUserModel>> getObservableOfSpeakApply() {
        return applies;
    }

    public Observable<List<IMediaModel>> getObservableOfSpeakQueue() {
        return speakQueue;
    }

    public Observable<List<IMediaModel>> getObservableOfActiveUsers() {
        return activeUsers;
    }

    public IUserModel getPresenterUser() {
        return presenter;
    }

    public boolean isPresenterUser(IUserModel user) {
        // Users match by id; the result is false while no presenter is known, or for a null user.
        return presenter != null && user != null && presenter.getUserId().equals(user.getUserId());
    }

    public boolean isMixModeOn() {
        return mixModeOn;
    }

    public String getMixTemplate() {
        return mixTemplate;
    }

    /** The room plays a warming-up video until the class starts, if it has one. */
    public boolean enableWarmingUpVideo() {
        // Read at each call, so the result turns false once the room reports that the class has
        // started.
        return warmingUpVideo && !room.isClassStarted();
    }

    /** This user is the room's teacher but another user presents in the teacher's place. */
    public boolean isReplacedUser() {
        IUserModel user = room.getCurrentUser();
        // False until room info supplies a presenter. After that it is true for a teacher only
        // when the presenter's id differs from the teacher's.
        return user.getType() == LPConstants.LPUserType.Teacher && presenter != null && !isPresenterUser(user);
    }
}
