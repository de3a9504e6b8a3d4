/*
 * Drives the love-story banner's auto-scroll. On message code 1 it scrolls the holder's banner
 * list sideways by one item stride, then calls startAutoScroll on the holder again.
 */
package com.pelraria.busniess.community.ui.view.viewholder.dynamicstream;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 暖心故事自动滚动消息
 */
class LoveStoryHandler extends Handler {
    final SquareLoveStoryHolder holder;

    LoveStoryHandler(SquareLoveStoryHolder outer, Looper looper) {
        super(looper);
        holder = outer;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Any other message code is ignored.
        if (msg.what == 1) {
            holder.bannerRecyclerView.smoothScrollBy(holder.bannerAdapter.getItemStride(), 0);
            holder.startAutoScroll();
        }
    }
}
