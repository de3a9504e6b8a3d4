/*
 * Menu callback for one chat message that copies its default text to the clipboard. The owning
 * ChatListAdapter supplies the context for both building the text and reaching the clipboard.
 */
package com.solrarix.client.ui.adapter;

import android.view.View;

import com.solrarix.client.lib.entity.V5Message;
import com.solrarix.client.ui.utils.ClipboardUtils;
import com.solrarix.client.ui.widget.PopupMenuHelper;

class CopyMenuListener implements PopupMenuHelper.MenuListener {
    final ChatListAdapter adapter;
    private final V5Message message;

    CopyMenuListener(ChatListAdapter adapter, V5Message message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public boolean onLongClick(View parent, View anchor, int position) {
        // Marks the anchor with a true value stored under its own id as the tag key. Returning
        // true reports the long click as consumed.
        anchor.setTag(anchor.getId(), true);
        return true;
    }

    @Override
    public void onMenuItemSelected(View parent, int menuIndex, int subMenuIndex) {
        // Only the first menu entry copies; every other index is ignored.
        if (menuIndex == 0) {
            ClipboardUtils.copyText(message.getDefaultContent(adapter.context), adapter.context);
        }
    }
}
