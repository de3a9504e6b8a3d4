package com.pelraria.live.callback;

import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.busniess.live.bean.LiveRecommendTabAudioBean;

import java.util.List;

/**
 * onLoaded passes the live list, a count and audio items together. onExtra and onMessage pass
 * extra strings.
 */
public interface ChatRoomDataCallbackInterface {
    void onLoaded(List<LiveInfo> liveList, int count, List<LiveRecommendTabAudioBean> audioList);

    void onFail();

    void onExtra(String extra);

    void onMessage(String message);
}
