/*
 * Handles the result of a pre-send check for a group message. Code "1" shows the message as
 * sending and passes it to MessageSender.sendGroupMessage. Code "201" opens a charge dialog chosen
 * by chat type and the top-message checkbox, and any other code shows msg as an error toast. The
 * send result goes to SendMessageCallback2, which reads this object's layout, message and chatId
 * fields.
 */
package com.pelraria.busniess.im.layout.base;

import android.text.TextUtils;

import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.im.callback2.CodeMsgCallback;
import com.pelraria.chat.message.MessageSender;
import com.pelraria.charge.ui.ChargeDialogLauncher;

/**
 * 检测结果回调
 */
class CheckResultCallback implements CodeMsgCallback {
    final CustomAbsChatLayout layout;
    final MessageInfo message;
    final boolean needSave;
    final String chatId;

    CheckResultCallback(CustomAbsChatLayout layout, MessageInfo message, boolean needSave, String chatId) {
        this.layout = layout;
        this.message = message;
        this.needSave = needSave;
        this.chatId = chatId;
    }

    @Override
    public void onCodeMsg(String code, String msg) {
        // TextUtils.equals accepts null, so a null code falls through to the error toast; a null
        // message makes code "1" do nothing.
        if (TextUtils.equals(code, "1")) {
            if (message != null) {
                // The message is listed as sending before the network send, and
                // SendMessageCallback2 later removes that entry and marks it sent.
                layout.getChatManager().addSendingMessage(message, needSave);
                MessageSender.sendGroupMessage(message, chatId, new SendMessageCallback2(this));
            }
        } else if (TextUtils.equals(code, "201")) {
            // Type 2 with top message checked uses "10206". Type 3 with it checked uses "10254"
            // for paid groups and "10208" otherwise. Every other case, including an unchecked box,
            // uses "10011".
            if (layout.getChatManager().getChatType() == 2 && layout.getInputLayout().isTopMsgChecked()) {
                ChargeDialogLauncher.show(layout.getContext(), "10206", "");
            } else if (layout.getChatManager().getChatType() == 3 && layout.getInputLayout().isTopMsgChecked()) {
                if (layout.getChatManager().isPaidGroup()) {
                    ChargeDialogLauncher.show(layout.getContext(), "10254", "");
                } else {
                    ChargeDialogLauncher.show(layout.getContext(), "10208", "");
                }
            } else {
                ChargeDialogLauncher.show(layout.getContext(), "10011", "");
            }
        } else {
            UserErrorToaster.showErrorMessage(msg);
        }
    }
}
