/*
 * Receives the order list for DragOrderAcceptView, stores it in the view's miniView and decides
 * whether the floating banner is shown.
 */
package com.pelraria.busniess.mine.order.view;

import android.app.Activity;
import android.view.View;

import com.pelraria.busniess.im.bean.PlayGameOrderBean;
import com.pelraria.busniess.videochat.ui.activity.AudioChatActivity;
import com.pelraria.busniess.videochat.ui.activity.VideoChatActivity;
import com.pelraria.domain.ActivityStack;
import com.pelraria.callback.CompleteCallback;
import com.pelraria.common.util.ActivityUtils;

import java.util.List;

class DragOrderAcceptCallback implements CompleteCallback<List<PlayGameOrderBean>> {
    final DragOrderAcceptView view;

    DragOrderAcceptCallback(DragOrderAcceptView view) {
        this.view = view;
    }

    @Override
    public void onComplete(List<PlayGameOrderBean> list) {
        // Nothing is changed when the view's Context is an Activity that ActivityUtils reports as
        // gone.
        if (view.getContext() instanceof Activity && ActivityUtils.isActivityGone((Activity) view.getContext())) {
            return;
        }
        if (list != null && list.size() > 0) {
            Activity currentActivity = ActivityStack.top();
            // The banner stays hidden while a video or audio chat Activity is on top of
            // ActivityStack. The orders are still stored, so refreshVisibility can show them
            // later.
            if (currentActivity instanceof VideoChatActivity || currentActivity instanceof AudioChatActivity) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
            view.miniView.setOrders(list);
        } else {
            view.miniView.clearOrders();
            view.setVisibility(View.GONE);
        }
    }
}
