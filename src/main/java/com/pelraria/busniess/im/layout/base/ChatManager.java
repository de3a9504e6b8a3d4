package com.pelraria.busniess.im.layout.base;

import com.pelraria.app.AppGlobals;
import com.pelraria.account.im.AccountManager;
import com.pelraria.busniess.im.layout.callback.ChatLayoutController;
import com.pelraria.busniess.im.modules.message.MessageConverter;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.busniess.im.modules.message.MessageRevokeManager;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.ext.message.TIMMessageLocator;
import com.tencent.imsdk.ext.message.TIMMessageReceipt;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The state of the chat that is open: its IM conversation and the DataProvider that the message
 * list shows. It loads the history page by page, puts the messages being sent into the list and
 * updates their state, and takes in the new messages of this conversation.
 */
public abstract class ChatManager implements MessageRevokeManager.RevokeListener {
    public static final String TAG = "ChatManager";
    private static final int PAGE_SIZE = 20;

    DataProvider dataProvider;
    TIMConversation conversation;
    boolean loading;
    boolean hasMoreMessages = true;
    protected boolean needsRefresh;
    private final Set<String> pageKeys = new HashSet<>();
    private int chatType;
    private boolean official;
    private boolean paidGroup;

    protected void init() {
        ChatLayoutController.addListener(new ChatStateCallback(this));
        MessageRevokeManager.getInstance().addListener(this);
    }

    public abstract ChatInfo getChatInfo();

    protected abstract boolean isGroup();

    /**
     * Called for each message of this chat that arrives, before it is shown.
     */
    protected void handleMessage(MessageInfo messageInfo) {
    }

    /**
     * Marks a message of this chat as the user's own before it is sent.
     */
    protected void prepareMessage(MessageInfo messageInfo) {
        messageInfo.setCanceled(false);
        messageInfo.setSenderId(AccountManager.getInstance(AppGlobals.getContext()).getInviteCode());
    }

    public void setChatInfo(ChatInfo chatInfo) {
        if (chatInfo == null) {
            return;
        }
        conversation = TIMManager.getInstance().getConversation(isGroup() ? TIMConversationType.Group : TIMConversationType.C2C, chatInfo.getId());
        dataProvider = new DataProvider();
        needsRefresh = false;
        hasMoreMessages = true;
        loading = false;
    }

    public void clearChat() {
        dataProvider = null;
        conversation = null;
        hasMoreMessages = true;
        loading = false;
        chatType = 0;
        official = false;
    }

    /**
     * A chat screen registers its key while it is open; results for a chat with no open screen
     * are dropped.
     */
    public void register(String key) {
        pageKeys.add(key);
    }

    public void unregister(String key) {
        pageKeys.remove(key);
    }

    public boolean isAlive() {
        return !pageKeys.isEmpty() && getChatInfo() != null;
    }

    public boolean isSafe() {
        return isAlive() && dataProvider != null;
    }

    public boolean isGroupChat() {
        return isGroup();
    }

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public void setOfficial(boolean official) {
        this.official = official;
    }

    /**
     * Official family groups send their text as type 8.
     */
    public boolean isSpecialChat() {
        return official;
    }

    public boolean isPaidGroup() {
        return paidGroup;
    }

    /**
     * Voice messages sent to a group are reported with the sequence number they got.
     */
    public boolean needReportSeq() {
        return isGroup();
    }

    /**
     * Loads the history: the newest page when lastMessage is null, else the page before it. The
     * callback gets the DataProvider.
     */
    public void sendMessage(MessageInfo lastMessage, DataCallback callback) {
        if (getChatInfo() == null || conversation == null || loading) {
            return;
        }
        if (needsRefresh || dataProvider == null) {
            dataProvider = new DataProvider();
            needsRefresh = false;
        }
        if (lastMessage != null && !hasMoreMessages) {
            if (callback != null) {
                callback.onSuccess(null);
            }
            return;
        }
        loading = true;
        TIMMessage before = lastMessage == null ? null : lastMessage.getTimMessage();
        conversation.getMessage(PAGE_SIZE, before, new MessageLoadCallback(this, callback, lastMessage == null ? 1 : 0));
    }

    /**
     * The history load of the older send path (ImConfig.useLegacySend); it loads the same pages.
     */
    public void sendMessageAlt(MessageInfo lastMessage, DataCallback callback) {
        sendMessage(lastMessage, callback);
    }

    /**
     * Shows a message the user sends in the sending state; a retried message that is still in
     * the list is updated in place.
     */
    public void prepareMessage(MessageInfo message, boolean retry) {
        if (message == null || dataProvider == null) {
            return;
        }
        message.setSelf(true);
        message.setRead(true);
        prepareMessage(message);
        message.setRetryCount(1);
        dataProvider.addMessage(message);
    }

    public void addSendingMessage(MessageInfo message, boolean retry) {
        prepareMessage(message, retry);
    }

    /**
     * The message was sent: it moves to the end of the list in the sent state.
     */
    public void markMessageSent(MessageInfo message) {
        if (message == null || dataProvider == null) {
            return;
        }
        message.setRetryCount(2);
        dataProvider.addMessage(message);
    }

    public void updateMessageStatus(MessageInfo message, int status) {
        if (message == null || dataProvider == null) {
            return;
        }
        message.setRetryCount(status);
        dataProvider.updateMessage(message);
    }

    /**
     * Shows a message made on this device (a tip) in the open chat.
     */
    public void addMessage(MessageInfo message) {
        if (message == null || dataProvider == null || getChatInfo() == null) {
            return;
        }
        dataProvider.addMessage(message);
    }

    public void saveLocalMessage(MessageInfo message) {
        addMessage(message);
    }

    public void insertMessage(int position, MessageInfo message) {
        if (dataProvider != null) {
            dataProvider.insertMessage(position, message);
        }
    }

    /**
     * Inserts a message in the given state; with save it is also stored in the conversation.
     */
    public void insertMessageAt(int position, MessageInfo message, int status, boolean save) {
        if (message == null || dataProvider == null) {
            return;
        }
        message.setRetryCount(status);
        dataProvider.insertMessage(position, message);
        if (save && conversation != null && message.getTimMessage() != null) {
            conversation.saveMessage(message.getTimMessage(), AccountManager.getInstance(AppGlobals.getContext()).getInviteCode(), true);
        }
    }

    /**
     * Sends an own message again in the open conversation; its state follows the result.
     */
    public void resendMessage(MessageInfo message, DataCallback callback) {
        if (message == null || message.getTimMessage() == null || conversation == null) {
            return;
        }
        conversation.sendMessage(message.getTimMessage(), new SendMessageCallback(this, callback, message));
    }

    public void removeMessage(MessageInfo message) {
        if (dataProvider != null) {
            dataProvider.removeMessage(message);
        }
    }

    /**
     * Rebinds the messages of the given chat when it is the open one.
     */
    public void refreshMessage(String chatId) {
        if (dataProvider != null && getChatInfo() != null && getChatInfo().getId().equals(chatId)) {
            dataProvider.refresh();
        }
    }

    /**
     * The peer has read messages: the list is rebound so the read marks show.
     */
    public void handleReceipts(List<TIMMessageReceipt> receipts) {
        if (dataProvider != null && !isGroup()) {
            dataProvider.refresh();
        }
    }

    @Override
    public void onRevoked(TIMMessageLocator locator) {
        if (dataProvider != null) {
            dataProvider.revokeMessage(locator);
        }
    }

    /**
     * A new IM message: when it belongs to the open chat it is shown (a typing signal only
     * updates the typing state). Returns whether it belonged to the open chat.
     */
    boolean onReceiveMessage(TIMMessage msg) {
        ChatInfo chatInfo = getChatInfo();
        TIMConversation msgConversation = msg.getConversation();
        if (chatInfo == null || dataProvider == null || msgConversation == null
                || !chatInfo.getId().equals(msgConversation.getPeer())
                || (msgConversation.getType() == TIMConversationType.Group) != isGroup()) {
            return false;
        }
        if (MessageConverter.containsInputStatus(msg)) {
            if (dataProvider.getStateListener() != null) {
                dataProvider.getStateListener().onStateChanged("1");
            }
            return false;
        }
        List<MessageInfo> infos = MessageConverter.parseMessagesForAt(msg, isGroup());
        if (infos == null) {
            return false;
        }
        for (MessageInfo info : infos) {
            handleMessage(info);
        }
        dataProvider.addMessages(infos, false);
        return true;
    }
}
