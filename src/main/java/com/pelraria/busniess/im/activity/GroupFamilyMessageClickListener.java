/*
 * Routes item events from GroupFamilyChatActivity's message list. Plain clicks do nothing. Avatar
 * taps are throttled, then either open the user's own detail or fetch the sender's notice content
 * and load the sender as a member. Long presses open the item popup menu.
 */
package com.pelraria.busniess.im.activity;

import android.text.TextUtils;
import android.view.View;

import com.pelraria.app.AppGlobals;
import com.pelraria.account.im.AccountManager;
import com.pelraria.busniess.im.layout.message.CustomMessageLayout;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.common.drawable.ClickThrottle;

class GroupFamilyMessageClickListener implements CustomMessageLayout.OnItemClickListener {

    final GroupFamilyChatActivity familyActivity;

    GroupFamilyMessageClickListener(GroupFamilyChatActivity groupFamilyChatActivity) {
        this.familyActivity = groupFamilyChatActivity;
    }

    @Override
    public void onMessageClick(View view, int i, MessageInfo messageInfo) {

    }

    @Override
    public void onUserIconClick(View view, int i, MessageInfo messageInfo) {
        // Taps inside ClickThrottle's window are dropped.
        if (!ClickThrottle.canClickPrimary()) {
            return;
        }
        if (TextUtils.equals(messageInfo.getSenderId(), AccountManager.getInstance(AppGlobals.getContext()).getInviteCode())) {
            // The comparison uses the account invite code, but the detail is opened by accid.
            this.familyActivity.openUserDetail(AccountManager.getInstance(AppGlobals.getContext()).getAccid(), true);
        } else {
            // fetchNoticeContent runs before loadMemberById, both with the same sender id.
            this.familyActivity.fetchNoticeContent(messageInfo.getSenderId());
            this.familyActivity.loadMemberById(messageInfo.getSenderId());
        }
    }

    @Override
    public void onMessageLongClick(View view, int i, MessageInfo messageInfo) {
        // The position is shifted down by two for the popup, so item 7 becomes 5.
        this.familyActivity.chatLayout.getMessageLayout().showItemPopMenu(i - 2, messageInfo, view);
    }

}
