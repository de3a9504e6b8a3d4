package com.pelraria.busniess.chatroom.dialog;

import android.content.Context;

import com.pelraria.dialog.BaseDialog;

/**
 * The room's action sheet, as the audio room container holds it.
 */
public class RoomActionDialog extends BaseDialog {

    public RoomActionDialog(Context context) {
        super(context);
    }
}
