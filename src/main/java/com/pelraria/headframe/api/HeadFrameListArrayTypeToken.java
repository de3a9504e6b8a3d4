/*
 * Subclassing TypeToken captures List of HeadFrameBean at runtime so Gson can build the paged
 * list; it also keeps the handler that created it.
 */
package com.pelraria.headframe.api;

import com.google.gson.reflect.TypeToken;
import com.pelraria.busniess.mine.view.headframe.bean.HeadFrameBean;

import java.util.List;

class HeadFrameListArrayTypeToken extends TypeToken<List<HeadFrameBean>> {

    final HeadFrameArrayResponseHandler owner;

    HeadFrameListArrayTypeToken(HeadFrameArrayResponseHandler owner) {
        this.owner = owner;
    }
}
