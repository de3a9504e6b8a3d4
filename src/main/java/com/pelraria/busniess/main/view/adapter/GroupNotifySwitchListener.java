/*
 * Answers the group options dialog. Only the notify switch acts; the other three callbacks are
 * empty here.
 */
package com.pelraria.busniess.main.view.adapter;

import com.pelraria.busniess.im.dialog.MessageOptionDialog;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.prefs.SharedPrefsHelper;

class GroupNotifySwitchListener implements MessageOptionDialog.MessageOptionListener {
    final ConversationLongClickListener owner;

    GroupNotifySwitchListener(ConversationLongClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onNotifyChanged(boolean disabled) {
        // Stores the setting under a key built from the group name, so each group keeps its own
        // value. It then sends event 106 through the shared dispatcher.
        SharedPrefsHelper.putBoolean2("key_group_notify_" + owner.group.getName(), disabled);
        EventDispatcher.getInstance().sendEvent(106);
    }

    @Override
    public void onDelete() {
    }

    @Override
    public void onTopToggled() {
    }

    @Override
    public void onAllRead() {
    }

}
