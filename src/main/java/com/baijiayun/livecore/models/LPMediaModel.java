/*
 * A user's media state from the room's signalling: the user and whether their audio and video are
 * on, read through IMediaModel.
 */
package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.imodels.IMediaModel;

public class LPMediaModel implements IMediaModel {
    public LPUserModel user;
    public boolean audioOn;
    public boolean videoOn;

    @Override
    public LPUserModel getUser() {
        return user;
    }

    @Override
    public boolean isAudioOn() {
        return audioOn;
    }

    @Override
    public boolean isVideoOn() {
        return videoOn;
    }
}
