/*
 * Gson TypeToken subclass that captures the generic type List<LiveUserInfoBean> for deserializing
 * JSON lists; the owner is only stored.
 */
package com.pelraria.busniess.chat;

import com.google.gson.reflect.TypeToken;
import com.pelraria.busniess.live.bean.LiveUserInfoBean;

import java.util.List;

class LiveUserInfoListToken extends TypeToken<List<LiveUserInfoBean>> {
    final ChatRoomMessageListener owner;

    LiveUserInfoListToken(ChatRoomMessageListener owner) {
        super();
        this.owner = owner;
    }
}
