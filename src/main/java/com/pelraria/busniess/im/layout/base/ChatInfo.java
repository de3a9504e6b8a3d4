/*
 * Carries one conversation's data as a Serializable bean: its id, account id, conversation type,
 * name, remark, gender, avatar, cover and frame URLs, and a top-chat flag. The chat layouts read
 * it to set the title and to fill the id and account fields of the messages they send.
 */
package com.pelraria.busniess.im.layout.base;

import com.tencent.imsdk.TIMConversationType;

import java.io.Serializable;

public class ChatInfo implements Serializable {

    /**
     * The layouts pass this both as the peer to TIMManager.getConversation and as the group id to
     * the server text check.
     */
    private String id;              // 会话唯一ID
    private String accId;
    /**
     * Defaults to C2C, so a ChatInfo whose type is never set counts as a one-to-one conversation.
     */
    private TIMConversationType type = TIMConversationType.C2C;        // 群聊或者单聊
    private String chatName;        // 会话昵称
    private int gender;
    private String headUrl;         // 会话头像
    private boolean isTopChat;
    /**
     * When StringUtils2 reports it non-blank, the title bar shows this instead of chatName.
     */
    private String remark;          // 备注名
    private String cover;
    private String headFrame;
    public String getAccId() {
        return accId;
    }

    public String getChatName() {
        return chatName;
    }

    public String getCover() {
        return cover;
    }

    public int getGender() {
        return gender;
    }

    public String getHeadFrame() {
        return headFrame;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getId() {
        return id;
    }

    public String getRemark() {
        return remark;
    }

    public TIMConversationType getType() {
        return type;
    }

    public boolean isTopChat() {
        return isTopChat;
    }

    public void setAccId(String accId) {
        this.accId = accId;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHeadFrame(String headFrame) {
        this.headFrame = headFrame;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTopChat(boolean topChat) {
        isTopChat = topChat;
    }

    public void setType(TIMConversationType type) {
        this.type = type;
    }
}
