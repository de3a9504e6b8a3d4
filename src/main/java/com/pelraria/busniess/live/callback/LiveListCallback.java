package com.pelraria.busniess.live.callback;

import com.pelraria.busniess.live.bean.LiveInfo;

import java.util.List;

/**
 * A page of the live list (LiveListRequest): the paging state for the next page first, then the
 * rooms; onRefresh when the page failed, onLoadMore when the list must start over.
 */
public interface LiveListCallback {
    void setCursor(String cursor);

    void setTag(String tag);

    void onLiveListLoaded(List<LiveInfo> list);

    void onRefresh();

    void onLoadMore();
}
