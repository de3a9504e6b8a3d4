/*
 * Once the target user's IM profile loads, builds a custom JSON message with msgType 8 and
 * msgLiveType 27. The message says the target's noble rank defended against an action by the
 * signed-in user, and it is posted as event 117 for the current live group. Sender fields come
 * from the signed-in account and target fields from the dialog. A load error is ignored.
 */
package com.pelraria.busniess.live.dialog;

import android.text.TextUtils;

import com.pelraria.app.AppGlobals;
import com.pelraria.callback.RequestCallback;
import com.pelraria.account.im.AccountManager;
import com.pelraria.account.im.ImProfileUtils;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.im.group.LiveMessageHelper;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.noble.resource.NobleResourceMapper;
import com.tencent.imsdk.TIMUserProfile;

import org.json.JSONObject;

class KickProfileCallback implements RequestCallback<TIMUserProfile> {

    final LivePersonalMoreDialog dialog;
    final String accId;

    KickProfileCallback(LivePersonalMoreDialog dialog, String accId) {
        this.dialog = dialog;
        this.accId = accId;
    }

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void onSuccess(TIMUserProfile timUserProfile) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("msgType", 8);
            jsonObject.put("msgLiveType", 27);
            jsonObject.put("fromAccId", AccountManager.getInstance(AppGlobals.getContext()).getAccid());
            jsonObject.put("fromInviteCode", AccountManager.getInstance(AppGlobals.getContext()).getInviteCode());
            jsonObject.put("fromNickName", AccountManager.getInstance(AppGlobals.getContext()).getNickName());
            jsonObject.put("toAccId", dialog.targetAccId);
            jsonObject.put("toInviteCode", dialog.roomId);
            jsonObject.put("toNickName", dialog.nickname);
            // The profile's NobleLev custom field selects the title shown in brackets.
            String level = ImProfileUtils.getCustomInfoString(timUserProfile, "NobleLev");
            String title = NobleResourceMapper.getNobleTitle(level);
            String confirmStr = "";
            // accId holds an action code here, not an account: "3" adds the kick wording, "2" adds
            // the mute wording, and any other value adds no suffix.
            if (TextUtils.equals("3", accId)) {
                confirmStr = "的踢出操作";
            } else if (TextUtils.equals("2", accId)) {
                confirmStr = "的禁言操作";
            }
            // For example, title T, target N, manager M and code "3" give 【T贵族】N 防御了房管M的踢出操作.
            jsonObject.put("content", "【" + title + "贵族】" + dialog.nickname + " 防御了房管" + AccountManager.getInstance(dialog.getContext()).getNickName() + confirmStr);
            jsonObject.put("roomId", ChatRoomState.getInstance().getLiveInfo().getRoomId());

            MessageInfo messageInfo = LiveMessageHelper.buildCustomMessage(
                    ChatRoomState.getInstance().getLiveInfo().getGroupId(), jsonObject);
            EventDispatcher.getInstance().sendEventWithData(117, messageInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
