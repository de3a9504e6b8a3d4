/*
 * LiveListResponseHandler delivers the parsed LiveInfo list here, or a failure message.
 */
package com.pelraria.family.callback;

import com.pelraria.busniess.live.bean.LiveInfo;

import java.util.List;

public interface LiveListCallback {
    void onFailure(String error);

    void onLiveListLoaded(List<LiveInfo> list);
}
