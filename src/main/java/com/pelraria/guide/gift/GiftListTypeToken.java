/*
 * TypeToken subclass that captures the generic type List<GuideGiftBean>, so Gson can decode a list
 * of gift beans.
 */
package com.pelraria.guide.gift;

import com.google.gson.reflect.TypeToken;
import com.pelraria.busniess.guidemale.bean.GuideGiftBean;

import java.util.List;

class GiftListTypeToken extends TypeToken<List<GuideGiftBean>> {

    final GiftListResponseCallback callback;

    GiftListTypeToken(GiftListResponseCallback callback) {
        this.callback = callback;
    }

}
