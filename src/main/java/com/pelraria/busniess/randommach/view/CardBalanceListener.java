/*
 * Handles the result of the free call card check started by FetchBalanceCallback. Either outcome
 * clears the entrance view's pollDialogShown flag. On success, if at least one card remains and
 * the context is an Activity, it opens a VideoChatCardDialog with avatars, card count and match
 * count. It then records that the dialog was shown, both on the view and in shared preferences.
 */
package com.pelraria.busniess.randommach.view;

import android.app.Activity;

import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.feature.randommatch.dialog.VideoChatCardDialog;
import com.pelraria.videochat.match.FreeCallCardManager;

class CardBalanceListener implements FreeCallCardManager.FreeCallCardCallback {

    final FetchBalanceCallback fetchCallback;

    CardBalanceListener(FetchBalanceCallback entranceView) {
        this.fetchCallback = entranceView;
    }

    @Override
    public void onSuccess() {
        // Cleared first so another poll can start whether or not the dialog appears.
        fetchCallback.entranceView.pollDialogShown = false;
        int count = FreeCallCardManager.getInstance().getFreeCallCount();
        if (count > 0 && fetchCallback.entranceView.context instanceof Activity) {
            fetchCallback.entranceView.dialog = new VideoChatCardDialog(((Activity) fetchCallback.entranceView.context));
            // Falls back to locally filled avatars when no signal-delivered URLs have arrived yet.
            if (fetchCallback.entranceView.secondaryUrls.size() == 0) {
                fetchCallback.entranceView.fillAvatarUrls();
                fetchCallback.entranceView.secondaryUrls.addAll(fetchCallback.entranceView.avatarUrls);
            }
             fetchCallback.entranceView. dialog.showCards(fetchCallback.entranceView.secondaryUrls,
                    count, fetchCallback.entranceView.matchCount);
            fetchCallback.entranceView.videoDialogShown = true;
            // Stores the shown flag under a fixed key, so it outlives this view instance.
            SharedPrefsHelper.putBoolean2("key_has_show_video_card_dialog", true);
        }
    }

    @Override
    public void onFail() {
        fetchCallback.entranceView.pollDialogShown = false;
    }
}
