/*
 * Chat screen view that picks a one-to-one or a group chat manager from the conversation type
 * given to setChatInfo. For groups it registers itself as the title listener on the shared group
 * manager, so a renamed group updates the title bar. For one-to-one chats it may replace the title
 * for a few special accounts. getChatManager then returns whichever manager the last setChatInfo
 * chose.
 */
package com.pelraria.busniess.im.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.pelraria.common.util.ResourceUtils;
import com.pelraria.busniess.im.group.GroupInfo;
import com.pelraria.busniess.im.layout.base.ChatInfo;
import com.pelraria.busniess.im.layout.base.ChatManager;
import com.pelraria.busniess.im.layout.base.CustomAbsChatLayout;
import com.pelraria.busniess.im.layout.manager.C2CChatManager;
import com.pelraria.busniess.im.layout.manager.GroupChatManager;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.busniess.im.utils.ImUserRoles;
import com.pelraria.common.view.widget.TitleBar;
import com.tencent.imsdk.TIMConversationType;
import com.xyz.qingtian.R;

public class CustomChatLayout extends CustomAbsChatLayout implements GroupChatManager.TitleChangeListener {
    private boolean isGroupChat = false;
    private GroupChatManager groupChatManager;
    private C2CChatManager c2cChatManager;

    public CustomChatLayout(Context context) {
        super(context);
    }

    public CustomChatLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CustomChatLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setBackgroundColor(ResourceUtils.getColor2(R.color.chat_background_color));
    }

    /**
     * The base class receives the info first, even when it is null; a null info then stops here
     * and leaves the previous manager choice in place.
     */
    public void setChatInfo(ChatInfo chatInfo, SendCallback callback){
        super.setChatInfo(chatInfo);
        if (chatInfo == null) {
            return;
        }

        // Any type other than one-to-one, not just group, takes the group path.
        if (chatInfo.getType() == TIMConversationType.C2C) {
            isGroupChat = false;
        } else {
            isGroupChat = true;
        }

        if (isGroupChat) {
            groupChatManager = GroupChatManager.getInstance();
            groupChatManager.setListener(this);
            // A fresh GroupInfo is built with only id and name because the group manager casts
            // whatever it is given to GroupInfo.
            GroupInfo groupInfo = new GroupInfo();
            groupInfo.setId(chatInfo.getId());
            groupInfo.setChatName(chatInfo.getChatName());
            groupChatManager.setChatInfo(groupInfo);

            getInputLayout().setGroup(true);
        } else {
            c2cChatManager = C2CChatManager.getInstance();
            c2cChatManager.setChatInfo(chatInfo);

            // Checked in this order, so an id matching more than one role gets the first matching
            // title; otherwise the current title is set again unchanged.
            if (ImUserRoles.isOfficialAccount(chatInfo.getId())){
                getTitleBar().setTitelText(ResourceUtils.getResourceString(R.string.im_str_qingtian_official));
            }else if (ImUserRoles.isActiveHelper(chatInfo.getId())){
                getTitleBar().setTitelText(ResourceUtils.getResourceString(R.string.im_str_active_helper));
            }else if (ImUserRoles.isChamberlain(chatInfo.getId())){
                getTitleBar().setTitelText(ResourceUtils.getResourceString(R.string.im_str_qt_chamberlain));
            }else{
                getTitleBar().setTitelText(getTitleBar().getTitle());
            }

        }

        if (isGroupChat) {
            sendMessage((MessageInfo) null);
        } else {
            sendMessageWithCallback(null,chatInfo.getId(),callback);
        }
    }

    @Override
    public void onTitleChanged(String groupName) {
        getTitleBar().setTitelText(groupName);
    }

    /**
     * Before any setChatInfo call both manager fields are null, so this returns null.
     */
    @Override
    public ChatManager getChatManager() {
        if (isGroupChat) {
            return groupChatManager;
        }

        return c2cChatManager;
    }

    @Override
    public void setChatInfo(ChatInfo chatInfo) {
        setChatInfo(chatInfo,null);
    }
}
