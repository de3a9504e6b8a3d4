/*
 * Adapter callbacks for the quick-message list. A long press asks the fragment to confirm
 * deletion, with the position and message. An action tap hands the message text to the fragment's
 * select listener. A plain click does nothing.
 */
package com.pelraria.busniess.im.menu;

import com.pelraria.b.phonebind.BindPhoneDialog;
import com.pelraria.busniess.im.adapter.QuickMsgAdapter;
import com.pelraria.busniess.im.modules.message.QuickMsgInfo;

class QuickMsgItemListener implements QuickMsgAdapter.OnQuickMsgListener {
    final QuickMsgFragment fragment;

    QuickMsgItemListener(QuickMsgFragment quickMsgFragment) {
        this.fragment = quickMsgFragment;
    }

    @Override // com.pelraria.busniess.im.adapter.QuickMsgAdapter.OnQuickMsgListener
    public void onItemLongClick(int position, QuickMsgInfo quickMsgInfo) {
        this.fragment.confirmDelete(position, quickMsgInfo);
    }

    @Override // com.pelraria.busniess.im.adapter.QuickMsgAdapter.OnQuickMsgListener
    public void onItemAction(QuickMsgInfo quickMsgInfo) {
        // When showIfNeeded returns true, the selection is abandoned and no text reaches the
        // select listener on that tap, even if one is set.
        if (BindPhoneDialog.showIfNeeded()) {
            return;
        }
        if (this.fragment.selectListener != null) {
            this.fragment.selectListener.onQuickMsgSelected(quickMsgInfo.getText());
        }
    }

    @Override // com.pelraria.busniess.im.adapter.QuickMsgAdapter.OnQuickMsgListener
    public void onItemClick(QuickMsgInfo quickMsgInfo) {
    }
}
