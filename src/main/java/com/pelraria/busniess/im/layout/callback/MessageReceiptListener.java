/*
 * Hands every batch of read receipts from the IM SDK to the C2CChatManager singleton and does
 * nothing else with them.
 */
package com.pelraria.busniess.im.layout.callback;

import com.pelraria.busniess.im.layout.manager.C2CChatManager;
import com.tencent.imsdk.ext.message.TIMMessageReceipt;
import com.tencent.imsdk.ext.message.TIMMessageReceiptListener;

import java.util.List;

final class MessageReceiptListener implements TIMMessageReceiptListener {
    @Override  // com.tencent.imsdk.ext.message.TIMMessageReceiptListener
    public void onRecvReceipt(List<TIMMessageReceipt> receiptList) {
        C2CChatManager.getInstance().handleReceipts(receiptList);
    }
}
