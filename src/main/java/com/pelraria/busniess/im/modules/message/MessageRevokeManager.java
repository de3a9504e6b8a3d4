/*
 * Passes message-revoke callbacks from the IM SDK to registered listeners through one eagerly
 * created singleton. Callbacks only arrive once getInstance() has been registered with the SDK as
 * its revoked listener.
 */
package com.pelraria.busniess.im.modules.message;

import com.tencent.imsdk.ext.message.TIMMessageLocator;
import com.tencent.imsdk.ext.message.TIMMessageRevokedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息撤回监听管理类
 */
public class MessageRevokeManager implements TIMMessageRevokedListener {

    private List<RevokeListener> listeners = new ArrayList<>();

    private static final MessageRevokeManager instance = new MessageRevokeManager();

    private MessageRevokeManager() {}

    /**
     * 获取单实例
     */
    public static MessageRevokeManager getInstance(){
        return instance;
    }

    public void addListener(RevokeListener listener) {
        // Duplicates are detected with equals, so a listener added twice is still called once per
        // revoke.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void onMessageRevoked(TIMMessageLocator timMessageLocator) {
        // Calls listeners in the order they were added, on whatever thread the SDK uses for the
        // callback.
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onRevoked(timMessageLocator);
        }
    }

    public interface RevokeListener {
        void onRevoked(TIMMessageLocator timMessageLocator);
    }
}
