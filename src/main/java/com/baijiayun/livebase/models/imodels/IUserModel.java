package com.baijiayun.livebase.models.imodels;

/**
 * A user of a room.
 */
public interface IUserModel {
    String getName();

    String getAvatar();
}
