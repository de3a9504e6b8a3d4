/*
 * Click handler for MessageDialog's confirm view: after reporting the click, it calls the dialog's
 * stored OneButtonCallback.onConfirm, or does nothing when no callback is set.
 */
package com.pelraria.dialog;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class MessageClickListener implements View.OnClickListener {
    final MessageDialog dialog;

    MessageClickListener(MessageDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        if (this.dialog.callback != null) {
            this.dialog.callback.onConfirm();
        }

    }
}
