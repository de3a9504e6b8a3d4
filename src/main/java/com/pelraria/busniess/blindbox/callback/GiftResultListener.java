/*
 * Receives the server's data after a gift is sent, or an error code and message on failure.
 */
package com.pelraria.busniess.blindbox.callback;

import com.pelraria.busniess.gift.entity.GiftSendInfo;

/********************************************
 * 礼物送后，异步的回调。
 *******************************************/
public interface GiftResultListener {
    //礼物送出后，服务器返回的数据
    void onResultLoaded(GiftSendInfo info);

    void onError(int code, String s);
}
