package com.pelraria.busniess.chatroom.audio.view;

import android.text.TextUtils;

import com.pelraria.app.AppGlobals;
import com.pelraria.account.im.AccountManager;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.busniess.chatroom.bean.UserCardPriorityBean;
import com.pelraria.busniess.friends.report.ReportHelper;
import com.pelraria.busniess.friends.report.bean.ReportInfo;
import com.pelraria.busniess.im.layout.view.ChatRoomGiftTopUserInfoView;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.busniess.live.dialog.LivePersonalMoreDialog;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.im.group.LiveMessageHelper;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.xyz.qingtian.R;

import org.json.JSONObject;

/**
 * Handles the actions on the user header shown inside the gift panel.
 */
class UserCardOptionsCallback implements ChatRoomGiftTopUserInfoView.OptionsCallback {
    final UserCardGiftCallback owner;
    final UserCardPriorityBean bean;

    UserCardOptionsCallback(UserCardGiftCallback callback, UserCardPriorityBean priorityBean) {
        this.owner = callback;
        this.bean = priorityBean;
    }

    @Override
    public void onAvatarClick(String accId, String inviteCode, String nick) {
        // Sends a custom group message to the chat room, addressed from the local account to the
        // tapped user.
        try {
            JSONObject json = new JSONObject();
            json.put("msgType", 8);
            json.put("msgLiveType", 26);
            json.put("fromAccId", AccountManager.getInstance(AppGlobals.getContext()).getAccid());
            json.put("fromInviteCode", AccountManager.getInstance(AppGlobals.getContext()).getInviteCode());
            json.put("fromNickName", AccountManager.getInstance(AppGlobals.getContext()).getNickName());
            json.put("toAccId", accId);
            json.put("toInviteCode", inviteCode);
            json.put("toNickName", nick);
            // The content is built from the target's nick and the admin label string.
            json.put("content", ResourceUtils.getFormattedString(R.string.live_str_send_chat_down_seat_msg,
                    new Object[]{nick, ResourceUtils.getResourceString(R.string.live_str_admin)}));
            json.put("roomId", ChatRoomState.getInstance().getRoomId2());
            // A failure while building or sending is only printed, and no message goes out.
            MessageInfo info = LiveMessageHelper.buildCustomMessage(ChatRoomState.getInstance().getGroupId2(), json);
            owner.container.addMessage(info);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * type "1" or "4" opens a live report for the user. Any other value, including null, opens the
     * more-options dialog instead.
     */
    @Override
    public void onOptionSelected(String accId, String inviteCode, String nick, String type) {
        if (TextUtils.equals(type, "1") || TextUtils.equals(type, "4")) {
            ReportInfo reportInfo = new ReportInfo();
            // The report type is always "1" and the channel "live", whichever of the two option
            // types was chosen.
            reportInfo.setType("1");
            reportInfo.setChannel("live");
            reportInfo.setAccusedInviteCode(inviteCode);
            reportInfo.setGroupId(ChatRoomState.getInstance().getLiveId());
            // Assumes the room's LiveInfo is present; it is dereferenced without a check.
            reportInfo.setLiveType(ChatRoomState.getInstance().getLiveInfo().getLiveType());
            reportInfo.setAnchorInviteCode(ChatRoomState.getInstance().getLiveInfo().getInviteCode());
            ReportHelper.openLiveReport(owner.container.activity, reportInfo);
        } else {
            LivePersonalMoreDialog dialog = new LivePersonalMoreDialog(owner.container.getContext());
            LiveInfo liveInfo = ChatRoomState.getInstance().getLiveInfo();
            dialog.setUserData(accId, inviteCode, nick, owner.container.userRole, liveInfo.getLiveType());
            dialog.setSource(bean.getTargetRole());
            // The noble level comes from the card the owner was built with, not from the priority
            // bean.
            dialog.setNobleLevel(owner.cardBean.getPeerlevel());
            dialog.show();
        }
        // The gift panel is hidden after either branch.
        owner.container.giftPanel.hide();
    }

    @Override
    public void onAtClick(String accId, String inviteCode, String nick) {
        // Returns only when both values are blank. Either one alone is enough to mention the user.
        if (StringUtils2.isBlank(accId) && StringUtils2.isBlank(nick)) {
            return;
        }
        owner.container.showInputWithText(accId, nick);
        owner.container.giftPanel.hide();
    }
}
