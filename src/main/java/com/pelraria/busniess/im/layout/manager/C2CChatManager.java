/*
 * Lazily created single instance that manages one-to-one chats on top of the base chat manager. It
 * keeps its own reference to the current chat info for getChatInfo. clearChat drops that reference
 * and sets the base class's needsRefresh flag.
 */
package com.pelraria.busniess.im.layout.manager;

import com.pelraria.busniess.im.layout.base.ChatInfo;
import com.pelraria.busniess.im.layout.base.ChatManager;

public class C2CChatManager extends ChatManager {
    private static C2CChatManager instance;
    private ChatInfo chatInfo;

    private C2CChatManager() {
        super.init();
    }

    public static C2CChatManager getInstance() {
        if (instance == null) {
            instance = new C2CChatManager();
        }

        return instance;
    }

    @Override
    public void setChatInfo(ChatInfo chatInfo) {
        super.setChatInfo(chatInfo);
        this.chatInfo = chatInfo;
    }

    @Override
    public void clearChat(){
        super.clearChat();
        this.chatInfo = null;
        needsRefresh = true;
    }

    @Override
    public ChatInfo getChatInfo() {
        return chatInfo;
    }

    @Override
    protected boolean isGroup() {
        return false;
    }
}
