package com.baijiayun.livecore.listener;

import com.baijiayun.livebase.context.LPError;
import com.baijiayun.livecore.context.LiveRoom;

/** How entering and being in a room is reported; every call comes on the main thread. */
public interface LPRoomStatusListener {
    /**
     * Progress of entering the room, reported as step out of totalStep.
     */
    void onLaunchSteps(int step, int totalStep);

    void onLaunchError(LPError error);

    void onLaunchSuccess(LiveRoom liveRoom);

    void onLivingError(LPError error);

    void onQuitRoom();
}
