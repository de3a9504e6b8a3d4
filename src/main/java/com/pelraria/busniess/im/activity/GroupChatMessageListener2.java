/*
 * Handles taps and long presses on group chat message items. A long press turns the sender into an
 * @-mention in the input box. It reads the sender's AccId from the fetched profile, inserts the
 * mention, opens the keyboard and scrolls the list to the end 200 ms later. A tap passes a click
 * throttle first. It then either opens the gift panel for the content frame or opens a profile for
 * the avatar views, chosen by the message JSON's toInviteCode.
 */
package com.pelraria.busniess.im.activity;

import android.text.TextUtils;
import android.view.View;

import com.pelraria.busniess.im.layout.message.CustomMessageLayout;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.busniess.live.widget.CustomChatEditText;
import com.pelraria.common.drawable.ClickThrottle;
import com.pelraria.common.drawable.ScreenUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.app.AppGlobals;
import com.pelraria.account.im.AccountManager;
import com.pelraria.account.im.ImProfileUtils;
import com.xyz.qingtian.R;

import org.json.JSONObject;

class GroupChatMessageListener2 implements CustomMessageLayout.OnItemLongClickListener {

    final GroupChatActivity activity;

    GroupChatMessageListener2(GroupChatActivity groupChatActivity) {
        this.activity = groupChatActivity;
    }

    @Override // com.pelraria.busniess.im.layout.message.CustomMessageLayout.OnItemLongClickListener
    public void onItemLongClick(View view, int position, MessageInfo messageInfo, JSONObject json) {
        // AccId comes from the sender's custom profile info and may be blank; the nickname alone
        // can still carry the mention.
        String accId = ImProfileUtils.getCustomInfoString(ImProfileUtils.fetchUserProfile(messageInfo.getSenderId()), "AccId");
        // Gives up only when both AccId and nickname are blank, so either one is enough to build a
        // mention.
        if (StringUtils2.isBlank(accId) && StringUtils2.isBlank(messageInfo.getTimMessage().getSenderNickname())) {
            return;
        }
        this.activity.giftPanel.hide();
        CustomChatEditText inputText = this.activity.chatLayout.getInputLayout().getInputText();
        String senderNickname = messageInfo.getTimMessage().getSenderNickname();
        String senderFaceUrl = messageInfo.getTimMessage().getSenderFaceUrl();
        inputText.insertAtWithInfo("@", senderNickname, messageInfo.getSenderId(), accId, senderNickname, senderFaceUrl);
        ScreenUtils.showSoftInput(inputText);
        // The scroll is posted 200 ms later rather than run at once, so it runs after
        // showSoftInput has been issued.
        this.activity.chatLayout.postDelayed(new SingleChatLayoutRefreshRunnable(this), 200L);
    }

    @Override // com.pelraria.busniess.im.layout.message.CustomMessageLayout.OnItemLongClickListener
    public void onItemClick(View view, int position, MessageInfo messageInfo, JSONObject json) {
        // Taps inside the throttle window are dropped with no action at all.
        if (!ClickThrottle.canClickPrimary()) {
            return;
        }
        int id = view.getId();
        // Any view other than the two avatars and the content frame falls through with nothing
        // done.
        if (id != R.id.ivLeftView && id != R.id.ivRightView) {
            if (id == R.id.msg_content_fl) {
                this.activity.giftPanel.showFromDefault();
            }
        } else if (TextUtils.equals(json.optString("toInviteCode"), AccountManager.getInstance(AppGlobals.getContext()).getInviteCode())) {
            // The avatar's toInviteCode equals the current account's invite code, so the user's
            // own detail is opened by account id with the flag true.
            this.activity.openUserDetail(AccountManager.getInstance(AppGlobals.getContext()).getAccid(), true);
        } else {
            // For anyone else the member is loaded by toInviteCode; when the key is absent,
            // optString returns its default rather than throwing.
            this.activity.loadMemberById(json.optString("toInviteCode"));
        }
    }
}
