/*
 * Receives either an empty signal or a list of GiftWallInfo entries.
 */
package com.pelraria.mine.service.callback;

import com.pelraria.busniess.mine.bean.GiftWallInfo;

import java.util.List;

public interface GiftWallCallback {
    void onEmpty();
    void onGifts(List<GiftWallInfo> list);
}
