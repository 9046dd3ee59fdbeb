package com.baijiayun.livecore;

import android.content.Context;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.listener.LPRoomStatusListener;

/** The live core's entry: enters a room and reports through the listener. */
public class LiveSDK {
    /**
     * Enters room roomId as the given user with the sign the host got for it; the steps, success
     * or failure come to the listener on the main thread. The room returned is filled as it enters.
     */
    public static LiveRoom enterRoom(Context context, long roomId, String userNumber, String userName,
                                     LPConstants.LPUserType userType, String sign, LPRoomStatusListener listener) {
        // Keeps the application context, so the room holds no reference to an activity.
        LiveRoom room = new LiveRoom(context.getApplicationContext(), roomId, listener);
        // Returns before entering completes; the room info stays empty until the listener hears
        // step 2.
        room.enter(userNumber, userName, userType, sign);
        return room;
    }
}
