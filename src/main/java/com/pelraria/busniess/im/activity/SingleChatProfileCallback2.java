/*
 * Applies a loaded TIM user profile to the single chat. The nickname, the head frame from the
 * "Frame" custom field and the avatar URL go into chatInfo, then the title is refreshed and the
 * message list is redrawn. Nothing changes if the activity is finishing, the profile is null, or
 * the request fails.
 */
package com.pelraria.busniess.im.activity;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.busniess.im.layout.message.CustomMessageLayoutUI;
import com.pelraria.account.im.ImProfileUtils;
import com.pelraria.callback.RequestCallback;
import com.tencent.imsdk.TIMUserProfile;

/**
 * 单聊用户资料回调。
 */
class SingleChatProfileCallback2 implements RequestCallback<TIMUserProfile> {
    final SingleChatActivity activity;

    SingleChatProfileCallback2(SingleChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(TIMUserProfile timUserProfile) {
        if (activity.isFinishingOrDestroyed() || timUserProfile == null) {
            return;
        }
        boolean name = TextUtils.isEmpty(timUserProfile.getNickName());
        // An empty remote nickname keeps the existing chat name instead of blanking it.
        activity.chatInfo.setChatName(name ? activity.chatInfo.getChatName() : timUserProfile.getNickName());
        String customInfoString = ImProfileUtils.getCustomInfoString(timUserProfile, "Frame");
        activity.chatInfo.setHeadFrame(customInfoString);
        activity.chatInfo.setHeadUrl(timUserProfile.getFaceUrl());
        activity.refreshTitle();
        CustomMessageLayoutUI messageLayout = activity.chatLayout.getMessageLayout();
        // Either the message layout or its adapter may be null, and the redraw is skipped in both
        // cases.
        if (messageLayout != null) {
            RecyclerView.Adapter adapter = messageLayout.getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
    }
}
