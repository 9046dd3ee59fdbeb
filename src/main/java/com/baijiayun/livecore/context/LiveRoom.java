/*
 * Entering runs in three reported steps: enter posts the user and sign to live/room/info,
 * onRoomInfo stores the token, user, room info and partner config and feeds both view models, then
 * opens a WebSocket whose opening completes the launch. Socket callbacks arrive on OkHttp's thread
 * and are posted to the main thread. Incoming signals and this user's own send both pass through
 * onSignal, which updates the subjects or hands other types to the speak queue, then the shop.
 * quit, set once by quitRoom, makes later callbacks no-ops; launched decides whether a failure is
 * a launch or a living error.
 */
package com.baijiayun.livecore.context;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baijiayun.bjyutils.log.LPLogger;
import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.context.LPError;
import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.livecore.listener.LPRoomStatusListener;
import com.baijiayun.livecore.models.LPPartnerConfig;
import com.baijiayun.livecore.models.LPUserModel;
import com.baijiayun.livecore.models.livereward.LPLiveRewardConfigModel;
import com.baijiayun.livecore.network.LPNetwork;
import com.baijiayun.livecore.network.LPRequest;
import com.baijiayun.livecore.viewmodels.LiveShowVM;
import com.baijiayun.livecore.viewmodels.SpeakQueueVM;
import com.baijiayun.livecore.wrapper.LPRecorder;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * A live room once entered: its info from the cloud, and the state its signalling carries (class
 * state, user count, gifts; speakers in speakQueueVM, the shop in liveShowVM). Everything runs on the
 * main thread: messages from the room are applied there, and actions apply locally and go to the room.
 */
public class LiveRoom {
    /**
     * The total sent with each step number to onLaunchSteps.
     */
    public static final int LAUNCH_STEPS = 3;
    /**
     * Shared Gson for parsing room data and building signals.
     */
    public static final Gson GSON = new Gson();

    private final Context context;
    private final long roomId;
    private final LPRoomStatusListener listener;
    /**
     * Socket callbacks post here, so room state is only touched on the main thread.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    private final SpeakQueueVM speakQueueVM = new SpeakQueueVM(this);
    private final LiveShowVM liveShowVM = new LiveShowVM();
    private final LPRecorder recorder;
    /**
     * Behavior subjects replay their latest value to new subscribers: class state starts false and
     * user count 0 until a signal says otherwise.
     */
    private final BehaviorSubject<Boolean> classStart = BehaviorSubject.createDefault(false);
    private final BehaviorSubject<Integer> userCount = BehaviorSubject.createDefault(0);
    /**
     * A subscriber only gets the gifts relayed after it subscribes.
     */
    private final PublishSubject<LPLiveRewardConfigModel> rewards = PublishSubject.create();

    private LPUserModel currentUser;
    /**
     * partnerConfig and info have empty defaults so their getters work before the room info
     * arrives; currentUser stays null until then.
     */
    private LPPartnerConfig partnerConfig = new LPPartnerConfig();
    private JsonObject info = new JsonObject();
    private String token;
    private WebSocket socket;
    /**
     * The room-info request, disposed by quitRoom so a late answer is dropped.
     */
    private Disposable launch;
    /**
     * Set when the socket opens; before that failures are launch errors, afterwards living errors.
     */
    private boolean launched;
    /**
     * Set once by quitRoom; the callbacks check it and do nothing after quit.
     */
    private boolean quit;

    public LiveRoom(Context context, long roomId, LPRoomStatusListener listener) {
        this.context = context;
        this.roomId = roomId;
        this.listener = listener;
        this.recorder = new LPRecorder(context, this);
    }

    /** Step 1 asks the cloud for the room info, step 2 opens the room's signalling, step 3 is in. */
    public void enter(String userNumber, String userName, LPConstants.LPUserType userType, String sign) {
        listener.onLaunchSteps(1, LAUNCH_STEPS);
        JsonObject body = new JsonObject();
        body.addProperty("room_id", roomId);
        body.addProperty("user_number", userNumber);
        body.addProperty("user_name", userName);
        body.addProperty("user_type", userType.getType());
        body.addProperty("sign", sign);
        // Subscribed at once; the answer and any error come on the main thread, an error going to
        // onLaunchError.
        launch = LPRequest.post(context, "live/room/info", body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRoomInfo, e -> listener.onLaunchError(asError(e)));
    }

    private void onRoomInfo(JsonObject data) {
        // A quit while the request was in flight leaves the room untouched.
        if (quit) return;
        // The token is required: it goes into the signalling URL and with each gift request.
        token = data.get("token").getAsString();
        currentUser = GSON.fromJson(data.get("user"), LPUserModel.class);
        info = data.getAsJsonObject("room");
        // partnerConfig sits inside the room object, not the top-level data.
        partnerConfig = GSON.fromJson(info.get("partnerConfig"), LPPartnerConfig.class);
        // The presenter comes from the top-level data, the room's other settings from info.
        speakQueueVM.onRoomInfo(GSON.fromJson(data.get("presenter"), LPUserModel.class), info);
        liveShowVM.onRoomInfo(info);
        listener.onLaunchSteps(2, LAUNCH_STEPS);
        Request request = new Request.Builder().url(LPNetwork.url("live/room/signal?token=" + token)).build();
        // OkHttp calls these methods on its own thread, hence each posts to main.
        socket = LPNetwork.getClient(context).newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                main.post(() -> {
                    if (quit) return;
                    // From here on failures count as living errors.
                    launched = true;
                    listener.onLaunchSteps(3, LAUNCH_STEPS);
                    listener.onLaunchSuccess(LiveRoom.this);
                });
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                main.post(() -> {
                    // Parsing happens on the main thread, and a message arriving after quit is
                    // dropped.
                    if (!quit) onSignal(JsonParser.parseString(text).getAsJsonObject());
                });
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                // Answers the server's close with the normal code 1000 and treats the closing as a
                // failure carrying the server's reason.
                webSocket.close(1000, null);
                main.post(() -> fail(new LPError(reason)));
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                // Prefers the HTTP response message, else the throwable's; String.valueOf turns a
                // null message into the text null.
                main.post(() -> fail(new LPError(response != null ? response.message() : String.valueOf(t.getMessage()))));
            }
        });
    }

    private void fail(LPError error) {
        // After quit no error reaches the listener.
        if (quit) return;
        if (launched) listener.onLivingError(error);
        else listener.onLaunchError(error);
    }

    private static LPError asError(Throwable e) {
        // Keeps an LPError as is so a server reason survives; other throwables are wrapped with
        // their message.
        return e instanceof LPError ? (LPError) e : new LPError(e.getMessage());
    }

    private void onSignal(JsonObject message) {
        // Every signal must carry a type string.
        String type = message.get("type").getAsString();
        switch (type) {
            case "class_start":
                classStart.onNext(true);
                break;
            case "user_count":
                userCount.onNext(message.get("count").getAsInt());
                break;
            case "live_reward":
                rewards.onNext(GSON.fromJson(message.get("gift"), LPLiveRewardConfigModel.class));
                break;
            case "error":
                // An error signal is only logged; it changes no state and reaches no listener.
                LPLogger.e("LiveRoom", "refused by the room: " + message.get("msg").getAsString());
                break;
            default:
                // Other types go to the speak queue first; the shop gets a type only when the
                // queue does not take it.
                if (!speakQueueVM.onSignal(type, message)) liveShowVM.onSignal(type, message);
        }
    }

    /** Applies an action of this user here and sends it to the others in the room. */
    public void send(JsonObject message) {
        // Applied locally first, so the sender sees its own action even without a socket.
        onSignal(message);
        // Before the socket exists the action stays local and is not sent.
        if (socket != null) socket.send(message.toString());
    }

    private static JsonObject signal(String type) {
        JsonObject message = new JsonObject();
        message.addProperty("type", type);
        return message;
    }

    /**
     * Example: signal("user_count", "count", 5) gives {"type":"user_count","count":5}.
     */
    public static JsonObject signal(String type, String key, Object value) {
        JsonObject message = signal(type);
        message.add(key, GSON.toJsonTree(value));
        return message;
    }

    public IUserModel getCurrentUser() {
        return currentUser;
    }

    public boolean isTeacherOrAssistant() {
        // Needs the room info: currentUser is null before onRoomInfo.
        LPConstants.LPUserType type = currentUser.getType();
        return type == LPConstants.LPUserType.Teacher || type == LPConstants.LPUserType.Assistant;
    }

    public LPPartnerConfig getPartnerConfig() {
        return partnerConfig;
    }

    private String info(String key) {
        // A missing key gives an empty string, so these getters never return null.
        return info.has(key) ? info.get(key).getAsString() : "";
    }

    public String getRoomTitle() {
        return info("title");
    }

    public String getAnnouncement() {
        return info("announcement");
    }

    /** The page the room is shared by; empty when the room is not to be shared. */
    public String getShareUrl() {
        return info("shareUrl");
    }

    public boolean isBroadcasting() {
        // False when the flag is absent.
        return info.has("isBroadcasting") && info.get("isBroadcasting").getAsBoolean();
    }

    public LPConstants.LPMediaType getRoomMediaType() {
        // Only the exact string Audio picks audio; anything else, absent included, is video.
        return "Audio".equals(info("mediaType")) ? LPConstants.LPMediaType.Audio : LPConstants.LPMediaType.Video;
    }

    public boolean isClassStarted() {
        // Never null, as the subject starts with false.
        return classStart.getValue();
    }

    public Observable<Boolean> getObservableOfClassStart() {
        return classStart;
    }

    /** A teacher starts the class for everyone in the room. */
    public void requestClassStart() {
        // Goes through send, so class state flips here too and the others get the same signal.
        send(signal("class_start"));
    }

    public Observable<Integer> getObservableOfUserCount() {
        return userCount;
    }

    public SpeakQueueVM getSpeakQueueVM() {
        return speakQueueVM;
    }

    public LiveShowVM getLiveShowVM() {
        return liveShowVM;
    }

    public LPRecorder getRecorder() {
        return recorder;
    }

    /** Gifts sent in the room (this user's own included), as the room relays them. */
    public Observable<LPLiveRewardConfigModel> getObservableOfLiveReward() {
        return rewards;
    }

    /** Asks the cloud to text a code to the phone (the first step of binding it for gifts). */
    public Observable<JsonObject> requestPhoneCode(String phone) {
        JsonObject body = new JsonObject();
        body.addProperty("phone", phone);
        // Not subscribed here: the caller subscribes and gets the answer on the main thread.
        return LPRequest.post(context, "live/phone/code", body).observeOn(AndroidSchedulers.mainThread());
    }

    /** Binds the phone with the code it was sent; emits the reward token, or fails with the cloud's reason. */
    public Observable<String> requestBindPhone(String phone, String code) {
        JsonObject body = new JsonObject();
        body.addProperty("phone", phone);
        body.addProperty("code", code);
        // map pulls out the token before switching to main; a missing token fails the stream.
        return LPRequest.post(context, "live/phone/bind", body)
                .map(data -> data.get("token").getAsString())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** Sends a gift with the reward token of a bound phone; the room relays it to everyone. */
    public Observable<JsonObject> requestSendLiveReward(LPLiveRewardConfigModel gift, String rewardToken) {
        JsonObject body = new JsonObject();
        // Carries both the room token from entering and the reward token from binding the phone.
        body.addProperty("token", token);
        body.addProperty("reward_token", rewardToken);
        body.add("gift", GSON.toJsonTree(gift));
        return LPRequest.post(context, "live/reward", body).observeOn(AndroidSchedulers.mainThread());
    }

    public void quitRoom() {
        if (quit) return;
        // Set first so callbacks already posted to main see it and return.
        quit = true;
        // Drops the room-info request if it is still pending.
        if (launch != null) launch.dispose();
        recorder.release();
        // Closes with the normal code; closing or failure callbacks that follow are ignored
        // because quit is set.
        if (socket != null) socket.close(1000, "quit");
        // A second quitRoom returns at the guard, so the listener hears of it once.
        listener.onQuitRoom();
    }

    /** The gifts a viewer may send in this room. */
    public List<LPLiveRewardConfigModel> getLiveRewardList() {
        List<LPLiveRewardConfigModel> gifts = new ArrayList<>();
        // No gifts key gives an empty list; each call parses the entries again into new objects.
        if (info.has("gifts")) {
            for (JsonElement gift : info.getAsJsonArray("gifts")) gifts.add(GSON.fromJson(gift, LPLiveRewardConfigModel.class));
        }
        return gifts;
    }
}
