/*
 * Routes item events from GroupChatActivity's message list. Plain message clicks do nothing.
 * Avatar taps are throttled, then either open the user's own detail or report the click and load
 * the sender as a member. Long presses open the item popup menu.
 */
package com.pelraria.busniess.im.activity;

import android.text.TextUtils;
import android.view.View;

import com.pelraria.app.AppGlobals;
import com.pelraria.account.im.AccountManager;
import com.pelraria.busniess.im.layout.message.CustomMessageLayout;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.common.drawable.ClickThrottle;

class GroupChatMessageListener implements CustomMessageLayout.OnItemClickListener {

    final GroupChatActivity chatActivity;

    GroupChatMessageListener(GroupChatActivity groupChatActivity) {
        this.chatActivity = groupChatActivity;
    }

    @Override
    public void onMessageClick(View view, int i, MessageInfo messageInfo) {

    }

    @Override
    public void onUserIconClick(View view, int i, MessageInfo messageInfo) {
        // A tap that falls inside ClickThrottle's window is dropped, so a double tap does not open
        // two screens.
        if (!ClickThrottle.canClickPrimary()) {
            return;
        }
        // Own avatar opens own detail, any other avatar loads that member
        if (TextUtils.equals(messageInfo.getSenderId(), AccountManager.getInstance(AppGlobals.getContext()).getInviteCode())) {
            // The sender id is matched against the account's invite code, but the own detail is
            // opened with the account's accid.
            this.chatActivity.openUserDetail(AccountManager.getInstance(AppGlobals.getContext()).getAccid(), true);
        } else {
            this.chatActivity.onAvatarClicked(messageInfo.getSenderId());
            this.chatActivity.loadMemberById(messageInfo.getSenderId());
        }
    }

    @Override
    public void onMessageLongClick(View view, int i, MessageInfo messageInfo) {
        // The popup gets the list position shifted down by two, so a press on item 5 reaches
        // showItemPopMenu as 3.
        this.chatActivity.chatLayout.getMessageLayout().showItemPopMenu(i - 2, messageInfo, view);
    }

}
