package com.tencent.imsdk;

import com.tencent.imsdk.ext.message.TIMMessageLocator;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/** Stand-in for Tencent IM SDK (TIMMessage): a message, its elements and what the session knows of it. */
public class TIMMessage {
    private static final AtomicLong ids = new AtomicLong(System.currentTimeMillis());

    private final List<TIMElem> elements = new ArrayList<>();
    private final long uniqueId = ids.incrementAndGet();
    private String sender = "";
    private TIMConversation conversation;
    private long seq;
    private long timestamp;
    private TIMMessageStatus status = TIMMessageStatus.Sending;
    private boolean read;
    private boolean peerReaded;
    private int customInt;
    private String customStr = "";
    private int priority;
    private List<String> groupAtUserList = new ArrayList<>();
    private TIMMessageOfflinePushSettings offlinePushSettings;

    public int addElement(TIMElem elem) {
        if (elem == null) {
            return 1;
        }
        elements.add(elem);
        return 0;
    }

    public TIMElem getElement(int i) {
        return i >= 0 && i < elements.size() ? elements.get(i) : null;
    }

    public int getElementCount() {
        return elements.size();
    }

    public String getMsgId() {
        return Long.toString(uniqueId);
    }

    public long getMsgUniqueId() {
        return uniqueId;
    }

    public long getSeq() {
        return seq;
    }

    public String getSender() {
        return sender;
    }

    public boolean setSender(String sender) {
        this.sender = sender != null ? sender : "";
        return true;
    }

    public boolean isSelf() {
        return sender.equals(TIMManager.getInstance().getLoginUser());
    }

    public String getSenderNickname() {
        TIMUserProfile profile = TIMFriendshipManager.getInstance().queryUserProfile(sender);
        return profile != null ? profile.getNickName() : "";
    }

    public String getSenderFaceUrl() {
        TIMUserProfile profile = TIMFriendshipManager.getInstance().queryUserProfile(sender);
        return profile != null ? profile.getFaceUrl() : "";
    }

    /** The sender as a member of the group this message is in; null outside a group. */
    public TIMGroupMemberInfo getSenderGroupMemberProfile() {
        if (conversation == null || conversation.getType() != TIMConversationType.Group) {
            return null;
        }
        return TIMGroupManager.getInstance().memberOf(conversation.getPeer(), sender);
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    public long timestamp() {
        return timestamp;
    }

    public boolean setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return true;
    }

    public TIMMessageStatus status() {
        return status;
    }

    void setStatus(TIMMessageStatus status) {
        this.status = status;
    }

    public boolean isRead() {
        return read || isSelf();
    }

    void markRead() {
        read = true;
    }

    /**
     * Nothing in this stub sets peerReaded, so this always gives false, unlike the SDK, where a
     * C2C message the peer has read reports true.
     */
    public boolean isPeerReaded() {
        return peerReaded;
    }

    public int getCustomInt() {
        return customInt;
    }

    public void setCustomInt(int customInt) {
        this.customInt = customInt;
    }

    public String getCustomStr() {
        return customStr;
    }

    public void setCustomStr(String customStr) {
        this.customStr = customStr;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public List<String> getGroupAtUserList() {
        return groupAtUserList;
    }

    public void setGroupAtUserList(List<String> users) {
        this.groupAtUserList = users != null ? users : new ArrayList<String>();
    }

    public TIMMessageOfflinePushSettings getOfflinePushSettings() {
        return offlinePushSettings;
    }

    public void setOfflinePushSettings(TIMMessageOfflinePushSettings settings) {
        this.offlinePushSettings = settings;
    }

    /** Deletes the message from its conversation. */
    public boolean remove() {
        if (conversation != null) {
            conversation.removeMessage(this);
        }
        status = TIMMessageStatus.HasDeleted;
        return true;
    }

    public boolean checkEquals(TIMMessageLocator locator) {
        return locator != null && locator.getRand() == uniqueId && locator.getSeq() == seq;
    }

    void attach(TIMConversation conversation, long seq, TIMMessageStatus status, boolean read) {
        this.conversation = conversation;
        this.seq = seq;
        this.status = status;
        this.read = read;
    }
}
