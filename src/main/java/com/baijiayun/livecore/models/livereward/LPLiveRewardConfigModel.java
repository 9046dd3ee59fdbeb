package com.baijiayun.livecore.models.livereward;

/** A gift sent in the room: who sent it, its image, its effect (giftUrl) and whether it floats. */
public class LPLiveRewardConfigModel {
    public String name;
    public String imgUrl;
    /**
     * The gift's effect, apart from imgUrl, its still image.
     */
    public String giftUrl;
    public boolean isFloat;
    /**
     * Only the sender's name; the gift carries no user id.
     */
    public String sendUserName;
}
