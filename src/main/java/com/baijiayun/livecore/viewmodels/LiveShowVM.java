/*
 * Turns the selling room's shop signals into streams. Each handled message type is parsed with the
 * room's Gson and pushed to its BehaviorSubject, and the show type is read from the room info.
 * onSignal returns whether it handled the type, so a caller can pass unhandled types elsewhere.
 * BehaviorSubjects replay their latest value, so a late subscriber still gets the current
 * products, explain and shop state.
 */
package com.baijiayun.livecore.viewmodels;

import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.models.LPLiveProductModel;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * The selling room's shop, kept from the room's signalling: the products on sale, the one being
 * explained (an empty id when explaining ended) and whether the teacher has the shop open.
 */
public class LiveShowVM {
    private final BehaviorSubject<LPLiveProductModel> productExplain = BehaviorSubject.create();
    private final BehaviorSubject<List<LPLiveProductModel>> sellProducts = BehaviorSubject.create();
    private final BehaviorSubject<Boolean> shopSwitch = BehaviorSubject.create();
    private int liveShowType;

    public void onRoomInfo(JsonObject info) {
        // Throws if the room info lacks liveShowType, because get then returns null.
        liveShowType = info.get("liveShowType").getAsInt();
    }

    public boolean onSignal(String type, JsonObject message) {
        switch (type) {
            case "product_list":
                // The TypeToken keeps the list's element type, so Gson builds LPLiveProductModel
                // items rather than generic maps.
                sellProducts.onNext(LiveRoom.GSON.fromJson(message.get("products"),
                        new TypeToken<List<LPLiveProductModel>>() { }.getType()));
                return true;
            case "product_explain":
                productExplain.onNext(LiveRoom.GSON.fromJson(message.get("product"), LPLiveProductModel.class));
                return true;
            case "shop_switch":
                // A message without an open field throws here instead of emitting.
                shopSwitch.onNext(message.get("open").getAsBoolean());
                return true;
            default:
                return false;
        }
    }

    public int getLiveShowType() {
        return liveShowType;
    }

    public Observable<LPLiveProductModel> getObservableOfProductExplain() {
        return productExplain;
    }

    public Observable<List<LPLiveProductModel>> getObservableOfSellProducts() {
        return sellProducts;
    }

    public Observable<Boolean> getObservableOfShopSwitch() {
        return shopSwitch;
    }
}
