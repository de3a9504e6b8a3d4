/*
 * Callback for sending an IM gift message. On error it dispatches a report with the IM error code
 * and message. On success it builds a win tip, but only when both luck times and reward are
 * positive. The tip is formatted with the current user's nickname, the times and the reward. It is
 * added to the open one-to-one chat unless that chat's id has an official, active-helper or
 * chamberlain role, and is then sent to targetChatId.
 */
package com.pelraria.busniess.blindbox.repository;

import com.pelraria.app.AppGlobals;
import com.pelraria.account.im.AccountManager;
import com.pelraria.model.PageItem;
import com.pelraria.report.sender.ReportSender;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.chat.message.MessageSender;
import com.pelraria.busniess.im.layout.base.ChatInfo;
import com.pelraria.busniess.im.layout.base.DataCallback;
import com.pelraria.busniess.im.layout.manager.C2CChatManager;
import com.pelraria.busniess.im.modules.message.MessageConverter;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.busniess.im.modules.message.MessageParams;
import com.pelraria.busniess.im.utils.ImUserRoles;
import com.xyz.qingtian.R;

/**
 * 礼物幸运值，中奖提示语
 */
final class GiftLuckTipsCallback implements DataCallback {
    /**
     * GiftSender.sendGiftEntity passes the response's num and price here. toNickName gets the
     * receiver's iconUrl value and targetChatId gets the receiver's subtitle.
     */
    final int luckTimes;
    final int luckReward;
    final String toNickName;
    final String targetChatId;

    GiftLuckTipsCallback(int luckTimes, int luckReward, String toNickName, String targetChatId) {
        this.luckTimes = luckTimes;
        this.luckReward = luckReward;
        this.toNickName = toNickName;
        this.targetChatId = targetChatId;
    }

    @Override
    public void onError(String s, int code, String msg) {
        PageItem pi = new PageItem();
        pi.setCode(7);
        pi.setName("gift_im_send_error");
        // The numeric IM error code is stored as a string in the report's url field.
        pi.setUrl(String.valueOf(code));
        pi.setImagePath(msg);
        pi.setDescription("im send gift msg error");
        ReportSender.dispatchReport(pi);
    }

    @Override
    public void onSuccess(Object o) {
        //中奖提示语
        if (luckTimes > 0 && luckReward > 0) {
            // Format arguments, in order: the current user's nickname, luckTimes, luckReward.
            String content = ResourceUtils.getFormattedString(R.string.gift_luck_tips, AccountManager.getInstance(AppGlobals.getContext()).getNickName(), luckTimes, luckReward);
            MessageParams params = new MessageParams();
            params.setTips(content);
            params.setToNickName(toNickName);
            params.setChildTipsType(40);
            params.setShowConversation(true);
            MessageInfo info = MessageConverter.buildTipsMessage(params);
            info.setUnreadCount(256);
            info.setSendStatus(40);
            info.setExtra(content);
            ChatInfo chatInfo = C2CChatManager.getInstance().getChatInfo();
            // With no open chat the tip is not added locally but is still sent below.
            if (chatInfo != null) {
                boolean isBoxOwner = ImUserRoles.isOfficial(chatInfo.getId());
                boolean isBoxAdmin = ImUserRoles.isActiveHelper(chatInfo.getId());
                boolean isBoxMember = ImUserRoles.isChamberlain(chatInfo.getId());
                if (!isBoxOwner && !isBoxAdmin && !isBoxMember) {
                    C2CChatManager.getInstance().addMessage(info);
                }
            }
            // Sent with a null callback, so a failure of the tip is not reported.
            MessageSender.sendC2CMessage(info, targetChatId, null);
        }
    }
}
