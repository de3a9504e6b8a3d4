/*
 * Delivers the result of sending a gift, and reports changes to the chosen gift count.
 */
package com.pelraria.busniess.blindbox.callback;

import com.pelraria.busniess.gift.entity.GiftSendInfo;

/********************************************
 * 送礼结果与数量变化回调
 *******************************************/
public interface GiftCountListener {
    void onResultLoaded(GiftSendInfo blindBoxResult);

    void onCountChanged(int count);
}
