/*
 * Starts RandomMatchChatActivity for the stored user id when the random match entry notice dialog
 * is confirmed, using the entrance view's context as the launch context.
 */
package com.pelraria.busniess.randommach.view;

import com.pelraria.busniess.randommach.activity.RandomMatchChatActivity;
import com.pelraria.feature.randommatch.dialog.RandomEnterNoticeDialog;

class MatchStartListener implements RandomEnterNoticeDialog.ConfirmListener {

    final String userId;
    final RandomChatEntranceView entranceView;

    MatchStartListener(RandomChatEntranceView entranceView, String userId) {
        this.entranceView = entranceView;
        this.userId = userId;
    }

    @Override
    public void onConfirm() {
        RandomMatchChatActivity.start(entranceView.getContext(), userId);
    }
}
