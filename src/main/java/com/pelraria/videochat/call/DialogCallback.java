/*
 * Confirm handler for a message dialog that ends the call: it stamps log code 1105 on the call
 * params, reports the call end, then releases the room. The code is set first so the report
 * carries it.
 */
package com.pelraria.videochat.call;

import com.pelraria.common.view.widget.dialog.MessageDialog;
import com.pelraria.videochat.call2.VideoCallLogger;

class DialogCallback implements MessageDialog.DetermineListener {
    final VideoChatCallController room;

    DialogCallback(VideoChatCallController videoChatCallController) {
        this.room = videoChatCallController;
    }

    @Override // com.pelraria.common.view.widget.dialog.MessageDialog.DetermineListener
    public void onDetermine() {
        this.room.callParam.setLogCode("1105");
        VideoCallLogger.reportCallEnd(this.room.callParam);
        this.room.release();
    }
}
