/*
 * Opens the intimacy dialog when the intimacy bar is tapped. The chat id and accid are read from
 * the activity at click time, while the bean is the one captured when the listener was built, so
 * the dialog shows data from that load.
 */
package com.pelraria.busniess.im.activity;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.im.bean.IntimacyInfoBean;
import com.pelraria.busniess.im.dialog.IntimacyDialog;

class IntimacyLayoutClickListener implements View.OnClickListener {

    final IntimacyInfoCallback outer;
    final IntimacyInfoBean bean;

    IntimacyLayoutClickListener(IntimacyInfoCallback outer, IntimacyInfoBean bean) {
        this.outer = outer;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        SingleChatActivity activity = this.outer.activity;
        IntimacyDialog.showIntimacyDialog(activity, activity.chatInfo.getId(), this.outer.activity.chatInfo.getAccId(), this.bean);
    }
}
