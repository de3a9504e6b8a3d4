/*
 * Shows the loaded game orders in single chat when the list has at least one entry, and hides the
 * order banner when the list is empty.
 */
package com.pelraria.busniess.im.activity;

import com.pelraria.busniess.im.bean.PlayGameOrderBean;
import com.pelraria.callback.CompleteCallback;

import java.util.List;

/**
 * 游戏订单列表回调。
 */
class PlayGameOrdersCallback implements CompleteCallback<List<PlayGameOrderBean>> {
    final SingleChatActivity activity;

    PlayGameOrdersCallback(SingleChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(List<PlayGameOrderBean> result) {
        if (result.size() > 0) {
            activity.showPlayGameOrders(result);
        } else {
            activity.hideOrderBanner();
        }
    }
}
