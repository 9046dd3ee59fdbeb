package com.baijiayun.liveuibase.listeners;

import android.content.Context;

import com.baijiayun.livecore.models.LPLiveProductModel;

/** Callbacks a host program registers to take over parts of the room's UI. */
public class CallbackManager {
    /**
     * The callback is held by this static instance, so whatever it references stays alive until it
     * is replaced or set to null.
     */
    private static final CallbackManager INSTANCE = new CallbackManager();

    /** A host that opens products itself (instead of the room's web view). */
    public interface ShopProductCallback {
        void onExplainProduct(Context context, LPLiveProductModel product);
    }

    private ShopProductCallback shopProductCallback;

    public static CallbackManager getInstance() {
        return INSTANCE;
    }

    /**
     * null when no host has set one.
     */
    public ShopProductCallback getShopProductCallback() {
        return shopProductCallback;
    }

    public void setShopProductCallback(ShopProductCallback shopProductCallback) {
        this.shopProductCallback = shopProductCallback;
    }
}
