package com.pelraria.busniess.im.activity;

import android.text.TextUtils;
import android.view.View;

import com.pelraria.app.AppGlobals;
import com.pelraria.channel.XMParams;
import com.pelraria.account.im.AccountManager;
import com.pelraria.account.im.ImProfileUtils;
import com.pelraria.busniess.im.layout.message.CustomMessageLayout;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.busniess.live.widget.CustomChatEditText;
import com.pelraria.common.drawable.ClickThrottle;
import com.pelraria.common.drawable.ScreenUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.xyz.qingtian.R;

import org.json.JSONObject;

class GroupFamilyMessageListener implements CustomMessageLayout.OnItemLongClickListener {

    final GroupFamilyChatActivity familyActivity;

    GroupFamilyMessageListener(GroupFamilyChatActivity groupFamilyChatActivity) {
        this.familyActivity = groupFamilyChatActivity;
    }

    @Override
    public void onItemLongClick(View view, int i, MessageInfo messageInfo, JSONObject jSONObject) {
        // Reads AccId from the sender's profile custom info; an unavailable profile gives a blank
        // value here.
        String customInfoString = ImProfileUtils.getCustomInfoString(ImProfileUtils.fetchUserProfile(messageInfo.getSenderId()), "AccId");
        // The press does nothing only when both AccId and the nickname are blank; either one is
        // enough to build the mention.
        if (StringUtils2.isBlank(customInfoString) && StringUtils2.isBlank(messageInfo.getTimMessage().getSenderNickname())) {
            return;
        }
        // The gift panel is closed before the keyboard is requested.
        this.familyActivity.giftPanel.hide();
        CustomChatEditText inputText = this.familyActivity.chatLayout.getInputLayout().getInputText();
        String senderNickname = messageInfo.getTimMessage().getSenderNickname();
        String senderFaceUrl = messageInfo.getTimMessage().getSenderFaceUrl();
        // Insert an @mention of the sender into the input box
        inputText.insertAtWithInfo("@", senderNickname, messageInfo.getSenderId(), customInfoString, senderNickname, senderFaceUrl);
        ScreenUtils.showSoftInput(inputText);
        // The scroll to the end is posted 200 ms after showSoftInput is requested.
        this.familyActivity.chatLayout.postDelayed(new GroupFamilyMessageRefreshRunnable(this), 200);
    }

    @Override
    public void onItemClick(View view, int i, MessageInfo messageInfo, JSONObject jSONObject) {
        if (!ClickThrottle.canClickPrimary()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.chat_tips_tv) {
            // A tip tap without a payload does nothing.
            if (jSONObject == null) {
                return;
            }
            String optString = jSONObject.optString("toInviteCode");
            String optString2 = jSONObject.optString("toAccId");
            // Compared against XMParams.getInviteCode(), not the account invite code used for
            // avatars below; a match opens detail by toAccId, otherwise the member is loaded by
            // toInviteCode.
            if (!TextUtils.equals(optString, XMParams.getInviteCode())) {
                this.familyActivity.loadMemberById(optString);
                return;
            } else {
                this.familyActivity.openUserDetail(optString2, true);
                return;
            }
        } else if (id == R.id.ivLeftView || id == R.id.ivRightView) {
            // For the left and right avatar views, the payload's toInviteCode is compared with the
            // account invite code: a match opens the own detail by accid, and anything else loads
            // the member by that code.
            if (TextUtils.equals(jSONObject.optString("toInviteCode"), AccountManager.getInstance(AppGlobals.getContext()).getInviteCode())) {
                this.familyActivity.openUserDetail(AccountManager.getInstance(AppGlobals.getContext()).getAccid(), true);
                return;
            } else {
                this.familyActivity.loadMemberById(jSONObject.optString("toInviteCode"));
                return;
            }
        } else if (id == R.id.msg_content_fl) {
            // A tap on the message body only closes the gift panel.
            this.familyActivity.giftPanel.hide();
        }
    }

}
