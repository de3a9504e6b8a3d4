/*
 * First step of the card dialog flow. When the props check reports that no entrance ad is shown,
 * it starts a free call card check handled by CardBalanceListener; a failed check clears
 * pollDialogShown.
 */
package com.pelraria.busniess.randommach.view;

import com.pelraria.videochat.match.FreeCallCardManager;
import com.pelraria.videochat.match.PropsChecker;

class FetchBalanceCallback implements PropsChecker.PropsCheckCallback {

    final RandomChatEntranceView entranceView;

    FetchBalanceCallback(RandomChatEntranceView entranceView) {
        this.entranceView = entranceView;
    }

    @Override
    public void onResult(boolean isShowEntranceAD) {
        // When the ad is shown, no card check runs and pollDialogShown is left unchanged.
        if (!isShowEntranceAD) {
            FreeCallCardManager.getInstance().checkFreeCallCard(new CardBalanceListener(this));
        }
    }

    @Override
    public void onFail(String msg) {
        entranceView.pollDialogShown = false;
    }
}
