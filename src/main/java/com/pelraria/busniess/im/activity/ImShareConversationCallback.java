/*
 * Fills the share screen's conversation list from the loaded data, drops special users, then
 * refreshes the adapter and shows the empty view if nothing is left. A load error shows the empty
 * view instead. Both paths return early if the activity is finishing or destroyed.
 */
package com.pelraria.busniess.im.activity;

import android.view.View;

import com.pelraria.busniess.im.layout.base.DataCallback;
import com.pelraria.busniess.im.modules.base.ConversationInfo;
import com.pelraria.busniess.im.utils.ImUserRoles;

import java.util.List;

/**
 * IM分享会话拉取回调。
 */
class ImShareConversationCallback implements DataCallback {
    final ImShareActivity activity;

    ImShareConversationCallback(ImShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object payload) {
        if (activity.isFinishingOrDestroyed()) {
            return;
        }
        activity.conversations.clear();
        activity.conversations.addAll((List) payload);
        // Walking from the last index down means remove(size) shifts only entries already checked.
        // For example, with 3 items, removing index 2 leaves indexes 1 and 0 still holding
        // unchecked original entries.
        int size = activity.conversations.size() - 1;

        while (true) {
            while (size < 0) {
                activity.adapter.notifyDataSetChanged();
                if (activity.conversations.size() == 0) {
                    activity.emptyView.setVisibility(View.VISIBLE);
                }
                return;
            }

            ConversationInfo conversation = activity.conversations.get(size);
            if (ImUserRoles.isSpecialUser(conversation.getId())) {
                activity.conversations.remove(size);
            }
            --size;
        }
    }

    @Override
    public void onError(String moduleId, int errorCode, String errorMessage) {
        if (activity.isFinishingOrDestroyed()) {
            return;
        }
        activity.emptyView.setVisibility(View.VISIBLE);
    }
}
