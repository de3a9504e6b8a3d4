package com.tencent.imsdk;

import java.util.List;

/** Stand-in for Tencent IM SDK (TIMRefreshListener): conversations changed. */
public interface TIMRefreshListener {
    void onRefresh();

    void onRefreshConversation(List<TIMConversation> conversations);
}
