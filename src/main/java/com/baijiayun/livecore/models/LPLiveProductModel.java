package com.baijiayun.livecore.models;

/** A product sold in the room; an explain with an empty id means the explaining has ended. */
public class LPLiveProductModel {
    public String id;
    public String name;
    /**
     * Both prices are plain doubles, as parsed from the signalling's JSON.
     */
    public double price;
    public double discountPrice;
    public String imgUrl;
    public String buyUrl;
    public boolean isOnShelf;
}
