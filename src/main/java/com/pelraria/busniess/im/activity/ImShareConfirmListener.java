/*
 * On confirm, passes the list given at construction to TipBroadcaster together with the activity's
 * tips, title, image URL and link, with true as the last flag, then finishes the activity. Cancel
 * leaves the screen open.
 */
package com.pelraria.busniess.im.activity;

import com.pelraria.busniess.im.dialog.PrepareImShareDialog;
import com.pelraria.chat.message.TipBroadcaster;

import java.util.List;

/**
 * 分享确认监听器。
 */
class ImShareConfirmListener implements PrepareImShareDialog.ShareDialogListener {
    final ImShareActivity activity;
    final List list;

    ImShareConfirmListener(ImShareActivity activity, List list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void onConfirm() {
        TipBroadcaster.broadcastTips(list, activity.tips, activity.title, activity.imgUrl, activity.url, true);
        activity.finish();
    }

    @Override
    public void onCancel() {
    }
}
