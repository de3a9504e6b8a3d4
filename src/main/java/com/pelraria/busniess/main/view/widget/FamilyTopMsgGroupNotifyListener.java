/*
 * Handles the notification switch in a family group's message options dialog: it stores the new
 * setting for that group, then announces the change through EventDispatcher.
 */
package com.pelraria.busniess.main.view.widget;

import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.busniess.im.dialog.MessageOptionDialog;

class FamilyTopMsgGroupNotifyListener implements MessageOptionDialog.MessageOptionListener {
    final FamilyTopMsgView familyView;

    FamilyTopMsgGroupNotifyListener(FamilyTopMsgView familyTopMsgView) {
        familyView = familyTopMsgView;
    }

    @Override
    public void onTopToggled() {
    }

    @Override
    public void onDelete() {
    }

    @Override
    public void onAllRead() {
    }

    @Override
    public void onNotifyChanged(boolean enabled) {
        // The key includes the group name, so group "abc" is stored under key_group_notify_abc;
        // event 106 is sent only after the value has been stored.
        SharedPrefsHelper.putBoolean2("key_group_notify_" + this.familyView.groupInfo.getName(), Boolean.valueOf(enabled));
        EventDispatcher.getInstance().sendEvent(106);
    }
}
