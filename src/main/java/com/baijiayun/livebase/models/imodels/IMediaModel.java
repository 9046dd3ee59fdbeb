package com.baijiayun.livebase.models.imodels;

/** A user in the room's media: whom and whether their audio and video are on. */
public interface IMediaModel {
    IUserModel getUser();

    boolean isAudioOn();

    boolean isVideoOn();
}
