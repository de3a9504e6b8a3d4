/*
 * Once a user's profile has been fetched, builds a group tip from that profile's noble title and
 * nickname plus the logged-in account's nickname. The tip is added to the local group chat and
 * then sent to targetId. role chooses a title put before the account nickname, and tipType chooses
 * the action text appended at the end. An error from the profile fetch is ignored, so no tip is
 * produced in that case.
 */
package com.pelraria.chat.message;

import android.text.TextUtils;

import com.pelraria.app.AppGlobals;
import com.pelraria.account.im.AccountManager;
import com.pelraria.account.im.ImProfileUtils;
import com.pelraria.callback.RequestCallback;
import com.pelraria.busniess.im.layout.manager.GroupChatManager;
import com.pelraria.busniess.im.modules.message.MessageConverter;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.busniess.im.modules.message.MessageParams;
import com.pelraria.noble.resource.NobleResourceMapper;
import com.tencent.imsdk.TIMUserProfile;

final class NobleTipCallback implements RequestCallback<TIMUserProfile> {
    final String role;
    final String tipType;
    final String targetId;

    NobleTipCallback(String role, String tipType, String targetId) {
        this.role = role;
        this.tipType = tipType;
        this.targetId = targetId;
    }

    @Override
    public void onSuccess(TIMUserProfile tIMUserProfile) {
        String roleTitle;
        String customInfoString = ImProfileUtils.getCustomInfoString(tIMUserProfile, "NobleLev");
        String nickName = tIMUserProfile.getNickName();
        // Roles "2" and "3" each map to a fixed title. Any other role, null included, adds no
        // title, because TextUtils.equals handles null.
        if (TextUtils.equals("2", this.role)) {
            roleTitle = "长老";
        } else if (TextUtils.equals("3", this.role)) {
            roleTitle = "副家族长";
        } else {
            roleTitle = "";
        }
        String actionSuffix = "";
        // Types "5" and "8" share one suffix and "6" has its own. Any other type leaves the text
        // ending at the account nickname.
        if (TextUtils.equals("5", this.tipType) || TextUtils.equals("8", this.tipType)) {
            actionSuffix = "的踢出操作";
        } else if (TextUtils.equals("6", this.tipType)) {
            actionSuffix = "的禁言操作";
        }
        // The tip is built in this order: the noble title looked up from the profile's NobleLev
        // value, the profile nickname, a fixed phrase, the role title, then the logged-in
        // account's nickname.
        StringBuilder append = new StringBuilder().append("#【").append(NobleResourceMapper.getNobleTitle(customInfoString)).append("贵族】#").append(nickName).append(" #防御了# ").append(roleTitle).append(AccountManager.getInstance(AppGlobals.getContext()).getNickName());
        append.append(actionSuffix);
        String sb = append.toString();
        MessageParams messageParams = new MessageParams();
        messageParams.setTips(sb);
        messageParams.setToNickName(nickName);
        messageParams.setChildTipsType(35);
        messageParams.setShowConversation(true);
        MessageInfo buildTipsMessage = MessageConverter.buildTipsMessage(messageParams);
        buildTipsMessage.setUnreadCount(256);
        buildTipsMessage.setSendStatus(35);
        // The same text is also stored as the message's extra, next to the tips field set on the
        // params.
        buildTipsMessage.setExtra(sb);
        // Added to GroupChatManager before sending, so the tip shows locally whatever the send
        // result. A null callback is passed, so send failures are not handled here.
        GroupChatManager.getInstance().addMessage(buildTipsMessage);
        MessageSender.sendGroupMessage(buildTipsMessage, this.targetId, null);
    }

    @Override
    public void onError(int code, String message) {
    }
}
