package com.pelraria.busniess.im.layout.callback;

import android.content.Context;

import com.pelraria.busniess.im.conversation.ConversationManager;
import com.pelraria.busniess.im.layout.base.BaseMessageListener;
import com.pelraria.busniess.im.layout.base.DataCallback;
import com.pelraria.busniess.im.layout.config.ChatConfig;
import com.pelraria.busniess.im.layout.manager.C2CChatManager;
import com.pelraria.busniess.im.layout.manager.GroupChatManager;
import com.pelraria.busniess.im.modules.message.MessageRevokeManager;
import com.pelraria.busniess.im.utils.FileSizeUtils;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.imsdk.TIMUserConfig;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the IM state behind IMManager: it starts the SDK with the app's listeners, logs in, and
 * hands every IM event on to the added BaseMessageListeners.
 */
public class ChatLayoutController {

    static final List<BaseMessageListener> listeners = new CopyOnWriteArrayList<>();
    private static ChatConfig config;

    public static ChatConfig getConfig() {
        if (config == null) {
            config = ChatConfig.getInstance();
        }
        return config;
    }

    /**
     * Starts the IM SDK for the app id and registers the user-status, connection, group,
     * conversation, revoke, receipt, friendship and new-message listeners of this package.
     */
    public static void init(Context context, int sdkAppId, ChatConfig chatConfig) {
        config = chatConfig;
        TIMSdkConfig sdkConfig = chatConfig.getSdkConfig();
        if (sdkConfig == null) {
            sdkConfig = new TIMSdkConfig(sdkAppId);
            chatConfig.setSdkConfig(sdkConfig);
        }
        TIMManager.getInstance().init(context, sdkConfig);
        TIMUserConfig userConfig = new TIMUserConfig()
                .setUserStatusListener(new UserStatusListener())
                .setConnectionListener(new ConnectionListener())
                .setGroupEventListener(new GroupEventListener())
                .setRefreshListener(new ConversationRefreshListener())
                .setMessageRevokedListener(MessageRevokeManager.getInstance())
                .setMessageReceiptListener(new MessageReceiptListener())
                .setFriendshipListener(new FriendshipListener());
        TIMManager.getInstance().setUserConfig(userConfig);
        TIMManager.getInstance().addMessageListener(new NewMessageListener());
        FileSizeUtils.init();
    }

    /**
     * Logs the user in to IM with the signature the server issued.
     */
    public static void sendMessage(String userId, String userSig, DataCallback callback) {
        TIMManager.getInstance().login(userId, userSig, new ImCallbackAdapter(callback));
    }

    /**
     * Drops the IM state of the signed-in user: conversations and the open chats.
     */
    public static void release() {
        ConversationManager.getInstance().release();
        C2CChatManager.getInstance().clearChat();
        GroupChatManager.getInstance().clearChat();
    }

    public static void addListener(BaseMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void removeListener(BaseMessageListener listener) {
        if (listeners.remove(listener)) {
            listener.onDestroy();
        }
    }
}
