package com.pelraria.busniess.blindbox.callback;

import com.pelraria.busniess.gift.entity.GiftSendInfo;

/********************************************
 * 礼物送后，异步的回调。
 *******************************************/
public interface GiftSingleResultListener {
    //礼物送出后，服务器返回的数据
    void onResult(GiftSendInfo blindBoxResult);

}
