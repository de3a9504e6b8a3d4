/*
 * A plain mutable holder for one conversation row. Every field is read and written only through
 * its getter and setter, with no checks or copying. The list passed to setIconUrlList is therefore
 * the same object getIconUrlList returns, and later changes to it show through. Unset fields keep
 * Java defaults: null strings, zero counts and times, false flags. The exception is type, which
 * starts at 1.
 */
package com.pelraria.busniess.im.modules.base;

import com.pelraria.busniess.im.modules.message.MessageInfo;

import java.util.List;

/**
 * One conversation of the list: the peer or group id, the title and icons shown (URL strings or
 * drawable ids), the unread count, the last message and whether it is pinned.
 */
public class ConversationInfo {

    private String id;
    private String title;
    /**
     * Elements are untyped, so each reader must check whether an entry is a String or an Integer
     * before using it.
     */
    private List<Object> iconUrlList;
    /**
     * Stored as given; nothing here stops a negative count.
     */
    private int unRead;
    /**
     * Tells whether id names a group or a peer.
     */
    private boolean group;
    private boolean top;
    private boolean selected;
    private MessageInfo lastMessage;
    /**
     * Stored apart from lastMessage; nothing here keeps the two in step, so a caller changing one
     * must set the other itself.
     */
    private long lastMessageTime;
    private int position;
    /**
     * Defaults to 1, so an object built without setType is a common conversation row.
     */
    private int type = 1;
    private String conversationId;
    private boolean needLoadSelfInfo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Object> getIconUrlList() {
        return iconUrlList;
    }

    public void setIconUrlList(List<Object> iconUrlList) {
        this.iconUrlList = iconUrlList;
    }

    public int getUnRead() {
        return unRead;
    }

    public void setUnRead(int unRead) {
        this.unRead = unRead;
    }

    public boolean isGroup() {
        return group;
    }

    public void setGroup(boolean group) {
        this.group = group;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public MessageInfo getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(MessageInfo lastMessage) {
        this.lastMessage = lastMessage;
    }

    public long getLastMessageTime() {
        return lastMessageTime;
    }

    public void setLastMessageTime(long lastMessageTime) {
        this.lastMessageTime = lastMessageTime;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public boolean isNeedLoadSelfInfo() {
        return needLoadSelfInfo;
    }

    public void setNeedLoadSelfInfo(boolean needLoadSelfInfo) {
        this.needLoadSelfInfo = needLoadSelfInfo;
    }

    /**
     * Row type of the list: 1 for a common conversation.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
