/*
 * Lazily created single instance that manages group chats on top of the base chat manager.
 * handleMessage turns custom airdrop payloads into an AirdropsNodeBean and dispatches it as event
 * 115. Member tips add or remove entries in a local list that is attached to the current
 * GroupInfo, and group-info tips update its name or notice and notify the title listener.
 * clearChat drops the group, the listener and the list contents, so the listener must be set again
 * for each chat.
 */
package com.pelraria.busniess.im.layout.manager;

import com.pelraria.app.AppGlobals;
import com.pelraria.account.im.AccountManager;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.busniess.airdrops.bean.AirdropsNodeBean;
import com.pelraria.busniess.im.group.GroupInfo;
import com.pelraria.busniess.im.layout.base.ChatInfo;
import com.pelraria.busniess.im.layout.base.ChatManager;
import com.pelraria.busniess.im.layout.member.GroupMemberInfo;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.chat.message.MessageSender;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMGroupTipsElem;
import com.tencent.imsdk.TIMGroupTipsElemGroupInfo;
import com.tencent.imsdk.TIMGroupTipsGroupInfoType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class GroupChatManager extends ChatManager {

    private static GroupChatManager instance;
    private GroupInfo groupInfo;
    /**
     * The same instance is given to the current GroupInfo, so that GroupInfo's member count
     * follows this list's size.
     */
    private List<GroupMemberInfo> memberList = new ArrayList<>();
    private TitleChangeListener listener;

    private GroupChatManager() {
        init();
    }

    public static GroupChatManager getInstance() {
        if (instance == null) {
            instance = new GroupChatManager();
        }

        return instance;
    }

    public void setListener(TitleChangeListener titleChangeListener) {
        this.listener = titleChangeListener;
    }

    @Override
    public void setChatInfo(ChatInfo chatInfo) {
        super.setChatInfo(chatInfo);
        // Only a GroupInfo is accepted; any other ChatInfo subtype fails this cast with
        // ClassCastException.
        this.groupInfo = (GroupInfo) chatInfo;

        // The list starts empty for each chat and only tracks members seen in later tips: after
        // one add tip naming two members, the GroupInfo reports 2 members regardless of its stored
        // count.
        memberList.clear();
    }

    @Override
    protected void handleMessage(MessageInfo messageInfo) {

        // custom airdrop message
        if (messageInfo.getTimElem() instanceof TIMCustomElem && messageInfo.getStatus() == 2070){
            TIMCustomElem timCustomElem = (TIMCustomElem) messageInfo.getTimElem();
            // Payload bytes are decoded with the platform default charset; a null parse result
            // skips the dispatch, and missing keys fall back to org.json's defaults of empty
            // string and 0.
            JSONObject jsonObject = MessageSender.parseJsonObject(new String(timCustomElem.getData()));

            if (jsonObject != null) {
                String orderId = jsonObject.optString("airdropsId");
                int type = jsonObject.optInt("airdropsType");
                int  activeTime = jsonObject.optInt("activeTime");
                AirdropsNodeBean airdropsNodeBean = new AirdropsNodeBean();
                airdropsNodeBean.setOrder_id(orderId);
                airdropsNodeBean.setAirdropsType(type);
                airdropsNodeBean.setActive_time(activeTime);
                EventDispatcher.getInstance().sendEventWithData(115,airdropsNodeBean);
            }
        }

        // 259: member added, 260/261: member removed, 262/263: group info changed
        if (messageInfo.getStatus() != 259 &&
                messageInfo.getStatus() != 260 &&
                messageInfo.getStatus() != 261 &&
                messageInfo.getStatus() != 262 &&
                messageInfo.getStatus() != 263) {
            return;
        }

        TIMElem timElem = messageInfo.getTimElem();
        if (!(timElem instanceof TIMGroupTipsElem)) {
            return;
        }

        TIMGroupTipsElem tipsElem = (TIMGroupTipsElem) timElem;
        if (messageInfo.getStatus() == 259) {
            Map<String, TIMGroupMemberInfo> changedInfo = tipsElem.getChangedGroupMemberInfo();

            // A tip with an empty changed-member map falls back to the operator's own member info
            // as the single added member.
            if (changedInfo.size() > 0) {
                for (String key : changedInfo.keySet()) {
                    TIMGroupMemberInfo info = changedInfo.get(key);

                    if (info == null) {
                        continue;
                    }

                    GroupMemberInfo memberDetail = new GroupMemberInfo();
                    memberDetail.covertTIMGroupMemberInfo(info);
                    memberList.add(memberDetail);
                }
            } else {
                GroupMemberInfo memberDetail = new GroupMemberInfo();
                memberDetail.covertTIMGroupMemberInfo(tipsElem.getOpGroupMemberInfo());
                memberList.add(memberDetail);
            }
        } else if (messageInfo.getStatus() == 260 ||
                messageInfo.getStatus() == 261) {
            Map<String, TIMGroupMemberInfo> changedInfo = tipsElem.getChangedGroupMemberInfo();

            // Each key removes at most the first entry with that account; keys not in the list are
            // ignored.
            if (changedInfo.size() > 0) {
                for (String key : changedInfo.keySet()) {
                    for (int i = 0; i < memberList.size(); i++) {
                        if (memberList.get(i).getAccount().equals(key)) {
                            memberList.remove(i);
                            break;
                        }
                    }
                }
            } else {
                TIMGroupMemberInfo opInfo = tipsElem.getOpGroupMemberInfo();

                for (int i = 0; i < memberList.size(); i++) {
                    if (memberList.get(i).getAccount().equals(opInfo.getUser())) {
                        memberList.remove(i);
                        break;
                    }
                }
            }
        } else if (messageInfo.getStatus() == 262 ||
                messageInfo.getStatus() == 263) {
            List<TIMGroupTipsElemGroupInfo> infos = tipsElem.getGroupInfoList();

            if (infos.size() > 0) {
                // Only the first entry of the tip's info list is read, and change types other than
                // name or notification leave the group untouched.
                TIMGroupTipsElemGroupInfo info = infos.get(0);
                if (info.getType() == TIMGroupTipsGroupInfoType.ModifyName) {
                    groupInfo.setGroupName(info.getContent());

                    if (listener != null) {
                        listener.onTitleChanged(info.getContent());
                    }
                } else if (info.getType() == TIMGroupTipsGroupInfoType.ModifyNotification) {
                    groupInfo.setNotice(info.getContent());
                }
            }

            // Returns before setMemberDetails because the member list did not change.
            return;
        } else {
            return;
        }

        // Reached only for the add and remove statuses.
        groupInfo.setMemberDetails(memberList);
    }

    @Override
    public void clearChat() {
        super.clearChat();
        groupInfo = null;
        listener = null;
        memberList.clear();
    }

    @Override
    protected void prepareMessage(MessageInfo messageInfo) {
        // Every outgoing group message is marked canceled and stamped with the account's invite
        // code as its sender id.
        messageInfo.setCanceled(true);
        messageInfo.setSenderId(AccountManager.getInstance(AppGlobals.getContext()).getInviteCode());
    }

    @Override
    public ChatInfo getChatInfo() {
        return groupInfo;
    }

    @Override
    protected boolean isGroup() {
        return true;
    }

    public interface TitleChangeListener {
        void onTitleChanged(String groupName);
    }
}
