/*
 * Subclassing TypeToken captures List of HeadFrameBean at runtime for Gson in the list handler;
 * the owner field keeps the handler that made it.
 */
package com.pelraria.headframe.api;

import com.google.gson.reflect.TypeToken;
import com.pelraria.busniess.mine.view.headframe.bean.HeadFrameBean;

import java.util.List;

class HeadFrameListTypeToken extends TypeToken<List<HeadFrameBean>> {

    final HeadFrameListResponseHandler owner;

    HeadFrameListTypeToken(HeadFrameListResponseHandler owner) {
        this.owner = owner;
    }
}
