package com.baijiayun.livecore.models;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.models.imodels.IUserModel;

/** A user of the room as the cloud and the room's signalling carry it (type is the role's number). */
public class LPUserModel implements IUserModel {
    /**
     * The key by which the speaking lists match users.
     */
    public String id;
    public String name;
    public String avatar;
    /**
     * The role as a number; getType turns it into an LPUserType on each call.
     */
    public int type;

    @Override
    public String getUserId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    @Override
    public LPConstants.LPUserType getType() {
        return LPConstants.LPUserType.from(type);
    }
}
