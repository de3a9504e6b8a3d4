/*
 * Binds one GroupMemberBean to a view click. A click hands the member to the popup's listener when
 * one is set, then always dismisses the popup and refreshes the adapter.
 */
package com.pelraria.busniess.im.dialog;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.im.bean.GroupMemberBean;

class MemberClickListener implements View.OnClickListener {
    final GroupMemberPopup.GroupMemberPopupAdapter adapter;
    final GroupMemberBean member;

    MemberClickListener(GroupMemberPopup.GroupMemberPopupAdapter adapter, GroupMemberBean member) {
        this.adapter = adapter;
        this.member = member;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        if (this.adapter.popup.listener != null) {
            this.adapter.popup.listener.onMemberSelected(this.member);
        }
        this.adapter.popup.dismiss();
        this.adapter.notifyDataSetChanged();
    }
}
