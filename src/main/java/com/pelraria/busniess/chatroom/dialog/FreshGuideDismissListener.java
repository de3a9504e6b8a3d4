package com.pelraria.busniess.chatroom.dialog;

import android.content.DialogInterface;

/**
 * Stops the avatar roll of FreshGuideDialog when it closes.
 */
class FreshGuideDismissListener implements DialogInterface.OnDismissListener {
    final FreshGuideDialog dialog;

    FreshGuideDismissListener(FreshGuideDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.dialog.manyUserView.stopAutoScroll();
    }
}
