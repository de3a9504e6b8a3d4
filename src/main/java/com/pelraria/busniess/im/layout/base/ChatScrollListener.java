/*
 * Forwards each scroll state change of the message list to the screen log uploader, taking the log
 * tag from whichever of two log keys is set.
 */
package com.pelraria.busniess.im.layout.base;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.busniess.screenlog.LogConstants;
import com.pelraria.busniess.screenlog.ScreenLogManager;

class ChatScrollListener extends RecyclerView.OnScrollListener {

    final CustomAbsChatLayout owner;

    ChatScrollListener(CustomAbsChatLayout layout) {
        owner = layout;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        String tag = "";
        // keyTwo wins when both keys are set, and with neither set nothing is scheduled.
        if (!TextUtils.isEmpty(LogConstants.keyTwo)) {
            tag = "msg_10011";
        } else if (!TextUtils.isEmpty(LogConstants.keyThree)) {
            tag = "msg_10012";
        } else {
            return;
        }
        ScreenLogManager.getInstance(tag).scheduleUploadDelayed(newState);

    }
}
