/*
 * Holds a ConversationInfo together with an id, a name and an avatar string. Each field is set and
 * read on its own, with no checks.
 */
package com.pelraria.busniess.main.bean;

import com.pelraria.busniess.im.modules.base.ConversationInfo;

/**
 * @Description 功能描述：即时通讯视图模型
 */
public class ConversationHolder {

    private String id;

    private String name;

    private String avatar;

    /**
     * Kept alongside id, name and avatar, none of which are derived from it in this class.
     */
    private ConversationInfo conversation;

    public ConversationInfo getConversation() {
        return conversation;
    }

    public void setConversation(ConversationInfo conversation) {
        this.conversation = conversation;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatar() {
        return avatar;
    }
}
