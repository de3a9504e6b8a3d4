/*
 * Turns a tap on an IM conversation row into a share request dispatched as event 127. The
 * conversation id becomes targetId, the display name follows the same remark, title, id fallback
 * as ShareAppImAdapter's binding, and the first icon becomes the avatar.
 */
package com.pelraria.busniess.live.shareapp.adapter;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.b.m.i.sharemodel.ShareInfo;
import com.pelraria.busniess.im.modules.base.ConversationInfo;
import com.pelraria.chat.message.RemarkCache;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.domain.EventDispatcher;

import java.util.List;

/**
 * 好友IM会话点击事件
 */
class ImConversationClickListener implements View.OnClickListener {

    final ShareAppImAdapter adapter;
    final ConversationInfo conversation;

    ImConversationClickListener(ShareAppImAdapter adapter, ConversationInfo conversation) {
        this.adapter = adapter;
        this.conversation = conversation;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.targetId = conversation.getId();
        // Name fallback: a non-blank cached remark wins, otherwise a non-blank title, otherwise
        // the raw id. For example, a blank remark and a title of "" give the id itself.
        String remark = RemarkCache.getRemark(conversation.getId());
        String nickName;
        if (StringUtils2.isBlank(remark)) {
            nickName = StringUtils2.isBlank(conversation.getTitle()) ? conversation.getId() : conversation.getTitle();
        } else {
            nickName = remark;
        }
        shareInfo.name = nickName;

        // Only the first icon is used, turned into a string with String.valueOf; with a null or
        // empty list avatarUrl is left unset.
        if (conversation.getIconUrlList() != null) {
            List<Object> icons = conversation.getIconUrlList();
            if (icons != null && icons.size() > 0) {
                Object icon = icons.get(0);
                String iconUrl = String.valueOf(icon);
                shareInfo.avatarUrl = iconUrl;
            }
        }
        EventDispatcher.getInstance().sendEventWithData(127, shareInfo);

    }
}
