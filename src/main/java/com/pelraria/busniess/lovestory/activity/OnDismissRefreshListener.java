/*
 * When the detail screen's reply dialog closes, copies its typed message back into the screen's
 * input field and renders emoji spans there; nothing happens if the activity has no reply dialog.
 */
package com.pelraria.busniess.lovestory.activity;

import android.content.DialogInterface;

import com.pelraria.busniess.im.face.EmojiSpanHelper;

class OnDismissRefreshListener implements DialogInterface.OnDismissListener {

    final LoveStoryDetailActivity activity;

    OnDismissRefreshListener(LoveStoryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (activity.replyDialog != null) {
            EmojiSpanHelper.setEmojiText(activity.inputText, activity.replyDialog.getInputMsg(), false);
        }
    }
}
