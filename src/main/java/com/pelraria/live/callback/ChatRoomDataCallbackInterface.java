package com.pelraria.live.callback;

import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.busniess.live.bean.LiveRecommendTabAudioBean;

import java.util.List;

/**
 * onLiveListLoaded passes the live list, a count and audio items together. onPageStr and
 * onCallBackData pass the paging strings of the reply (RecommendListCallback).
 */
public interface ChatRoomDataCallbackInterface {
    void onLiveListLoaded(List<LiveInfo> liveList, int count, List<LiveRecommendTabAudioBean> audioList);

    void onFail();

    void onPageStr(String pageStr);

    void onCallBackData(String callBack);
}
