/*
 * Opens the user detail screen for a tapped member row. The click puts the member's accid and a
 * type flag into a Bundle and starts UserDetailActivity from the row's own context.
 */
package com.pelraria.busniess.chatroom.audio.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.channel.XMParams;
import com.pelraria.busniess.family.bean.FamilyMemberInfo;
import com.pelraria.busniess.mine.view.activity.UserDetailActivity;
import com.pelraria.common.drawable.ActivityNavigator;

//点击监听
class AdminMemberClickListener implements View.OnClickListener {

    final FamilyMemberInfo info;
    final RoomInfoAdminMemberAdapter adapter;
    final RoomInfoAdminMemberAdapter.ViewHolder holder;

    /**
     * Keeps the adapter, the row's member and the row's holder. onClick reads only info and
     * holder.
     */
    AdminMemberClickListener(RoomInfoAdminMemberAdapter adapter, FamilyMemberInfo info, RoomInfoAdminMemberAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.info = info;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Reports the click to the tracker before navigating.
        TrackMethodHook.onClick(view);
        final Bundle bundle = new Bundle();
        bundle.putString(UserDetailActivity.tagAccidKey, info.getAccid());
        String tagTypeKey = UserDetailActivity.tagTypeKey;
        int type = 0;
        // type is 1 only when the member's accid equals XMParams.getAccountId(); every other member
        // opens with type 0.
        if (TextUtils.equals(XMParams.getAccountId(), info.getAccid())) {
            type = 1;
        }
        bundle.putInt(tagTypeKey, type);
        // The context comes from the row's itemView, so the activity starts from whatever screen
        // hosts the list.
        ActivityNavigator.startActivity(holder.itemView.getContext(), UserDetailActivity.class, bundle);
    }
}
