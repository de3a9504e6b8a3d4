package com.tencent.imsdk;

/** Stand-in for Tencent IM SDK (TIMGroupEventListener): group tips events (join, quit, info changes). */
public interface TIMGroupEventListener {
    void onGroupTipsEvent(TIMGroupTipsElem elem);
}
