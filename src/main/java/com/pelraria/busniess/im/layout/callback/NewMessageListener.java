/*
 * Distributes incoming IM messages. Each batch goes first to every registered BaseMessageListener
 * and then to MessageSender.handleIncomingMessages, and any exception is reported rather than
 * thrown on.
 */
package com.pelraria.busniess.im.layout.callback;

import com.pelraria.busniess.im.layout.base.BaseMessageListener;
import com.pelraria.chat.message.MessageSender;
import com.pelraria.report.sender.ReportSender;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;

import java.util.Iterator;
import java.util.List;

final class NewMessageListener implements TIMMessageListener {
    @Override  // com.tencent.imsdk.TIMMessageListener
    public boolean onNewMessages(List<TIMMessage> msgs) {
        // An exception from one listener skips the remaining listeners and MessageSender for that
        // batch. It is then reported with subtype 1 and printed.
        try {
            Iterator iterator = ChatLayoutController.listeners.iterator();
            while (iterator.hasNext()) {
                ((BaseMessageListener) iterator.next()).onNewMessages(msgs);
            }
            MessageSender.handleIncomingMessages(msgs);
        } catch (Exception e) {
            ReportSender.sendReportWithSubtype(1, "im_onNewMessage_err", e.getMessage());
            e.printStackTrace();
        }
        // Returns false for every batch, including after an error.
        return false;
    }
}
