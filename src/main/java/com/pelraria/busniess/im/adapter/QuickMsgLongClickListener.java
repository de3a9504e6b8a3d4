/*
 * Handles long presses on a quick-message item by passing its position and QuickMsgInfo to
 * onItemLongClick on the adapter's listener, except for items without an id.
 */
package com.pelraria.busniess.im.adapter;

import android.text.TextUtils;
import android.view.View;

import com.pelraria.busniess.im.modules.message.QuickMsgInfo;

class QuickMsgLongClickListener implements View.OnLongClickListener {
    final QuickMsgAdapter adapter;
    final QuickMsgInfo info;
    final int position;

    QuickMsgLongClickListener(QuickMsgAdapter adapter, QuickMsgInfo quickMsgInfo, int position) {
        this.adapter = adapter;
        this.info = quickMsgInfo;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        // An item with a null or empty id skips the callback but still returns true, so the press
        // is consumed anyway.
        if (TextUtils.isEmpty(this.info.getId())) {
            return true;
        }
        if (this.adapter.listener != null) {
            this.adapter.listener.onItemLongClick(this.position, this.info);
        }
        // Returning true tells Android the long press was handled, so no ordinary click follows
        // it.
        return true;
    }
}
