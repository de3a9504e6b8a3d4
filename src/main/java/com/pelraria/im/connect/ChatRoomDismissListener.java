/*
 * Dismiss handler for the reward dialog that ShowDialogTask builds. Once that dialog closes, it
 * asks the FindMasterManager singleton to check the master again, and picks the check by the kind
 * of activity the dialog was shown over.
 */
package com.pelraria.im.connect;

import android.app.Activity;
import android.content.DialogInterface;

import com.pelraria.busniess.chatroom.audio.activity.ChatRoomAudioActivity;
import com.pelraria.busniess.chatroom.manager.FindMasterManager;

class ChatRoomDismissListener implements DialogInterface.OnDismissListener {
    final ShowDialogTask parent;
    final Activity activity;

    ChatRoomDismissListener(ShowDialogTask parent, Activity activity) {
        this.parent = parent;
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (this.activity instanceof ChatRoomAudioActivity) {
            FindMasterManager.getInstance().checkMasterBinding(this.activity);
        } else {
            FindMasterManager.getInstance().checkMasterInfo();
        }

    }
}
