/*
 * Handles the server's reply to accepting a pushed order. The dialog is dismissed first in every
 * case. On success the user is taken to the one-to-one chat identified by the order's invite code,
 * unless that chat is already open. Event 172 is sent only after that chat is launched.
 */
package com.pelraria.busniess.im.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.pelraria.busniess.im.activity.SingleChatActivity;
import com.pelraria.busniess.im.layout.base.ChatInfo;
import com.pelraria.busniess.im.layout.manager.C2CChatManager;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.callback.CompleteCallback;
import com.pelraria.common.util.ActivityUtils;
import com.pelraria.launcher.ChatLauncher;

class AcceptOrderCallback implements CompleteCallback<Boolean> {
    final AcceptOrderClickListener parent;

    AcceptOrderCallback(AcceptOrderClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onComplete(Boolean complete) {
        parent.dialog.dismissIfNeeded();
        if (complete) {
            ChatInfo chatInfo = C2CChatManager.getInstance().getChatInfo();
            String chatId = chatInfo != null ? chatInfo.getId() : "";
            AcceptOrderClickListener click = parent;
            // Navigation is skipped only when the context is a SingleChatActivity whose current
            // chat id equals the order's invite code.
            if (!(click.context instanceof SingleChatActivity) || !TextUtils.equals(click.bean.getInviteCode(), chatId)) {
                Context context = click.context;
                // A non-Activity or gone context cannot start the chat, so nothing further
                // happens, not even event 172.
                if (!(context instanceof Activity) || ActivityUtils.isActivityGone((Activity) context)) {
                    return;
                }
                AcceptOrderClickListener inner = click;
                ChatLauncher.openSingleChat(inner.context, inner.bean.getInviteCode(), inner.bean.getAccId(), inner.bean.getNickName());
                EventDispatcher.getInstance().sendEvent(172);
            }
        }
    }
}
