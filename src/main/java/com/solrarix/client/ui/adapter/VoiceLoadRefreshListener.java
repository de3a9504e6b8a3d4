/*
 * Voice-load callback that writes the loaded file path and duration into the voice message and
 * shows the rounded length on the row when a holder is present. On failure it logs and asks the
 * adapter to redraw the whole list.
 */
package com.solrarix.client.ui.adapter;

import com.solrarix.client.lib.Logger;
import com.solrarix.client.lib.entity.V5Message;
import com.solrarix.client.lib.entity.V5VoiceMessage;
import com.solrarix.client.ui.utils.VoiceLoadResult;
import com.solrarix.client.ui.utils.VoiceLoader;

class VoiceLoadRefreshListener implements VoiceLoader.VoiceLoadCallback {
    final ChatListAdapter adapter;

    VoiceLoadRefreshListener(ChatListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onVoiceLoaded(V5Message item, Object holder, VoiceLoadResult data) {
        if (item == null || data == null)
            return;
        // The cast requires the item to be a voice message; a different type throws here.
        V5VoiceMessage vm = (V5VoiceMessage) item;
        vm.setFilePath(data.getFilePath());
        vm.setDuration(data.getDuration());
        // Milliseconds become seconds with a floor of one. For example, 800 ms gives 0.8, raised
        // to 1.0 and shown as "1″", while 3400 ms gives 3.4 and is shown as "3″".
        double duration = data.getDuration()/1000.0f;
        if (duration < 1.0)
            duration = 1.0;
        // A null holder means no row is bound, so only the message itself is updated.
        if (holder != null)
            ((ChatListAdapter.MessageViewHolder)holder).durationText.setText(String.format("%.0f″", duration));
    }

    @Override
    public void onVoiceLoadFailed(VoiceLoader loader, V5Message item, Object holder) {
        Logger.warn("ClientChatListAdapter", "_L MediaLoader Voice onFailure");
        // Redraws all rows so the list reflects the failed load for this item.
        adapter.notifyDataSetChanged();
    }
}
