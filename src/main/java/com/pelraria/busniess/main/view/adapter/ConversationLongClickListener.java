/*
 * On long press of a group row, opens the message options dialog. The dialog's callbacks go to
 * GroupNotifySwitchListener, which reaches this listener's group through its owner field.
 */
package com.pelraria.busniess.main.view.adapter;

import android.app.Activity;
import android.view.View;

import com.pelraria.busniess.im.dialog.MessageOptionDialog;
import com.pelraria.busniess.im.modules.base.ConversationInfo;
import com.pelraria.busniess.main.bean.ConversationHolder;
import com.pelraria.domain.ActivityStack;
import com.pelraria.dialog.BaseDialog;

class ConversationLongClickListener implements View.OnLongClickListener {
    final ConversationHolder group;
    final OfficialGroupAdapter adapter;

    ConversationLongClickListener(OfficialGroupAdapter adapter, ConversationHolder group) {
        this.adapter = adapter;
        this.group = group;
    }

    @Override
    public boolean onLongClick(View v) {

        ConversationInfo groupChat = group.getConversation();
        // With no stored conversation, a minimal group ConversationInfo keyed by the group name is
        // built, so the dialog always receives one.
        if (groupChat == null) {
            groupChat = new ConversationInfo();
            groupChat.setGroup(true);
            groupChat.setId(group.getName());
        }
        Activity activity = ActivityStack.top();
        if (activity == null) {
            // Returning false leaves the long press unconsumed when there is no activity to host
            // the dialog.
            return false;
        }
        BaseDialog confirmDialog = new MessageOptionDialog(activity, groupChat, new GroupNotifySwitchListener(this));

        try {
            confirmDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Once the dialog has been shown, the long press is reported as consumed.
        return true;
    }
}
