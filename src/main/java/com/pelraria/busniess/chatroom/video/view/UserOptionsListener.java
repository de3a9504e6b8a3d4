/*
 * Handles taps on the gift panel's user header. An avatar tap posts a local custom notice naming
 * that user. Report options open the live report screen, and other options open the personal
 * more-dialog. An @ tap opens at-input for the user. Option and @ taps then hide the gift panel.
 * It reaches the view and card through its UserCardCallback owner.
 */
package com.pelraria.busniess.chatroom.video.view;

import android.text.TextUtils;

import com.pelraria.app.AppGlobals;
import com.pelraria.account.im.AccountManager;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.busniess.friends.report.ReportHelper;
import com.pelraria.busniess.friends.report.bean.ReportInfo;
import com.pelraria.busniess.im.layout.view.ChatRoomGiftTopUserInfoView;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.busniess.live.dialog.LivePersonalMoreDialog;
import com.pelraria.common.drawable.StringUtils;
import com.pelraria.im.group.LiveMessageHelper;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.xyz.qingtian.R;

import org.json.JSONObject;

/**
 * 礼物面板顶部用户信息的操作回调
 */
class UserOptionsListener implements ChatRoomGiftTopUserInfoView.OptionsCallback {

    final UserCardCallback owner;

    UserOptionsListener(UserCardCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onAvatarClick(String accId, String inviteCode, String userName) {
        try {
            JSONObject msgJson = new JSONObject();
            msgJson.put("msgType", 8);
            msgJson.put("msgLiveType", 26);
            msgJson.put("fromAccId", AccountManager.getInstance(AppGlobals.getContext()).getAccid());
            msgJson.put("fromInviteCode", AccountManager.getInstance(AppGlobals.getContext()).getInviteCode());
            msgJson.put("fromNickName", AccountManager.getInstance(AppGlobals.getContext()).getNickName());
            msgJson.put("toAccId", accId);
            msgJson.put("toInviteCode", inviteCode);
            msgJson.put("toNickName", userName);
            // The text is formatted from a string resource, with the user name and the admin label
            // string as its two arguments.
            msgJson.put("content", ResourceUtils.getFormattedString(R.string.live_str_send_chat_down_seat_msg,
                    new Object[]{userName, ResourceUtils.getResourceString(R.string.live_str_admin)}));
            msgJson.put("roomId", ChatRoomState.getInstance().getLiveInfo().getRoomId());

            MessageInfo messageInfo = LiveMessageHelper.buildCustomMessage(
                    ChatRoomState.getInstance().getLiveInfo().getGroupId(), msgJson);
            owner.view.addMessage(messageInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onOptionSelected(String toAccId, String toInviteCode, String userName, String optionCode) {
        // Codes "1" and "4" open a report with type "1" and channel "live". Every other code,
        // including null, opens the personal more-dialog.
        if (TextUtils.equals(optionCode, "1") || TextUtils.equals(optionCode, "4")) {
            ReportInfo bean = new ReportInfo();
            bean.setType("1");
            bean.setChannel("live");
            bean.setAccusedInviteCode(toInviteCode);
            // The current live info's id fills the report's group id, and its live type and invite
            // code fill the rest.
            bean.setGroupId(owner.view.getCurrentLiveInfo().getId());
            bean.setLiveType(owner.view.getCurrentLiveInfo().getLiveType());
            bean.setAnchorInviteCode(owner.view.getCurrentLiveInfo().getInviteCode());
            ReportHelper.openLiveReport(owner.view.activity, bean);
        } else {
            LivePersonalMoreDialog audienceMoreDialog = new LivePersonalMoreDialog(owner.view.getContext());
            audienceMoreDialog.setUserData(toAccId, toInviteCode, userName, owner.view
                    .getCurrentLiveInfo().getId(), owner.view.getCurrentLiveInfo().getLiveType());
            // The noble level is set only when the view allows it, using the card stored in the
            // owner.
            if (owner.view.shouldShowNobleLevel()) {
                audienceMoreDialog.setNobleLevel(owner.bean.getPeerlevel());
            }
            audienceMoreDialog.show();
        }
        // The panel hides after either branch, so the header's owner panel is not left open behind
        // the new screen.
        owner.view.giftPanel.hide();
    }

    @Override
    public void onAtClick(String toAccId, String toInviteCode, String userName) {
        // The tap is ignored only when both the id and the name are blank. One of them is enough
        // to open at-input.
        if (StringUtils.isBlank(toAccId) && StringUtils.isBlank(userName)) {
            return;
        }
        owner.view.openAtInput(toAccId, userName);
        owner.view.giftPanel.hide();
    }
}
