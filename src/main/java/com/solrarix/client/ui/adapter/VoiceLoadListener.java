/*
 * Receives the result of loading a voice message's audio. It stores the file path and duration on
 * the message and, when a view holder is given, shows the length in whole seconds. A failed load
 * is only logged.
 */
package com.solrarix.client.ui.adapter;

import com.solrarix.client.lib.Logger;
import com.solrarix.client.lib.entity.V5Message;
import com.solrarix.client.lib.entity.V5VoiceMessage;
import com.solrarix.client.ui.utils.VoiceLoadResult;
import com.solrarix.client.ui.utils.VoiceLoader;

class VoiceLoadListener implements VoiceLoader.VoiceLoadCallback {
    final ChatListAdapter adapter;

    VoiceLoadListener(ChatListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onVoiceLoaded(V5Message item, Object holder, VoiceLoadResult data) {
        if (item == null || data == null)
            return;
        // Assumes the item is a voice message; any other message type fails at this cast.
        V5VoiceMessage vm = (V5VoiceMessage) item;
        vm.setFilePath(data.getFilePath());
        vm.setDuration(data.getDuration());
        // Converts milliseconds to seconds and clamps to a minimum of 1. For example, 450 ms gives
        // 0.45, which is raised to 1.0 and shown as "1″", while 2600 ms gives 2.6 and "%.0f"
        // rounds it to "3″".
        double duration = data.getDuration()/1000.0f;
        if (duration < 1.0)
            duration = 1.0;
        // Without a holder, only the message fields are updated.
        if (holder != null)
            ((ChatListAdapter.MessageViewHolder)holder).durationText.setText(String.format("%.0f″", duration));
    }

    @Override
    public void onVoiceLoadFailed(VoiceLoader loader, V5Message item, Object holder) {
        Logger.warn("ClientChatListAdapter", "_R MediaLoader Voice onFailure");
    }
}
