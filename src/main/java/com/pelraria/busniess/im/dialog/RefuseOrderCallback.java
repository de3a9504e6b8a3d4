/*
 * Handles the reply to refusing an order. Whatever the result, it sends event 172 unless the user
 * is in a SingleChatActivity whose chat id equals the order's invite code. It then closes the
 * dialog.
 */
package com.pelraria.busniess.im.dialog;

import android.text.TextUtils;

import com.pelraria.busniess.im.activity.SingleChatActivity;
import com.pelraria.busniess.im.layout.base.ChatInfo;
import com.pelraria.busniess.im.layout.manager.C2CChatManager;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.callback.CompleteCallback;

class RefuseOrderCallback implements CompleteCallback<Boolean> {
    final RefuseOrderClickListener parent;

    RefuseOrderCallback(RefuseOrderClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onComplete(Boolean complete) {
        ChatInfo chatInfo = C2CChatManager.getInstance().getChatInfo();
        String chatId = chatInfo != null ? chatInfo.getId() : "";
        RefuseOrderClickListener click = parent;
        if (!(click.context instanceof SingleChatActivity) || !TextUtils.equals(click.bean.getInviteCode(), chatId)) {
            EventDispatcher.getInstance().sendEvent(172);
        }
        // The result value is never read, so dismissal happens after a failure too.
        parent.dialog.dismissIfNeeded();
    }
}
