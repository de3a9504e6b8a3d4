package com.tencent.imsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import stubserver.StubServer;

/**
 * Stand-in for Tencent IM SDK (TIMManager): the IM session of this process, kept in memory. It
 * holds the logged-in user, the conversations with their messages and the listeners the app
 * registered; every result is called back on the main thread.
 *
 * Entries for the backend stand-in (same JVM): {@link #deliverFromServer} hands in a message or group
 * event as if it arrived over IM; {@link #kickOffline} ends the session when its account signs in
 * elsewhere.
 */
public class TIMManager {
    /** Login status: logged in. */
    static final int STATUS_LOGGED_IN = 1;
    /** Login status: a login is running. */
    static final int STATUS_LOGGING_IN = 2;
    /** Login status: logged out. */
    static final int STATUS_LOGGED_OUT = 3;

    private static final TIMManager instance = new TIMManager();

    final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, TIMConversation> conversations = new LinkedHashMap<>();
    private final List<TIMMessageListener> messageListeners = new CopyOnWriteArrayList<>();
    private Context context;
    private TIMSdkConfig sdkConfig;
    private TIMUserConfig userConfig = new TIMUserConfig();
    private String loginUser = "";
    private int loginStatus = STATUS_LOGGED_OUT;

    public static TIMManager getInstance() {
        return instance;
    }

    public synchronized boolean init(Context context, TIMSdkConfig config) {
        this.context = context != null ? context.getApplicationContext() : null;
        this.sdkConfig = config;
        return true;
    }

    public synchronized void setUserConfig(TIMUserConfig config) {
        this.userConfig = config != null ? config : new TIMUserConfig();
    }

    /**
     * Logs the given identifier in. The signature must be the one the backend issued for it (the
     * backend stand-in checks it when it runs); an empty identifier or signature is refused.
     */
    public void login(String identifier, String userSig, final TIMCallBack callBack) {
        if (identifier == null || identifier.isEmpty() || userSig == null || userSig.isEmpty()) {
            postError(callBack, 6017, "identifier or userSig is empty");
            return;
        }
        StubServer backend = StubServer.get();
        if (backend != null && !backend.store().imUserSigValid(identifier, userSig)) {
            postError(callBack, 70001, "userSig is invalid");
            return;
        }
        synchronized (this) {
            loginUser = identifier;
            loginStatus = STATUS_LOGGED_IN;
        }
        final TIMConnListener connListener = userConfig.connListener;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (connListener != null) {
                    connListener.onConnected();
                }
                if (callBack != null) {
                    callBack.onSuccess();
                }
            }
        });
    }

    public void logout(final TIMCallBack callBack) {
        synchronized (this) {
            loginUser = "";
            loginStatus = STATUS_LOGGED_OUT;
            conversations.clear();
        }
        if (callBack != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callBack.onSuccess();
                }
            });
        }
    }

    /**
     * Entry for the backend stand-in: the session's account signed in on another device. Logs the
     * session out and tells the app's user-status listener (onForceOffline) on the main thread.
     */
    public void kickOffline() {
        final TIMUserStatusListener listener;
        synchronized (this) {
            if (loginStatus != STATUS_LOGGED_IN) {
                return;
            }
            loginUser = "";
            loginStatus = STATUS_LOGGED_OUT;
            conversations.clear();
            listener = userConfig.userStatusListener;
        }
        if (listener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onForceOffline();
                }
            });
        }
    }

    public synchronized String getLoginUser() {
        return loginUser;
    }

    public synchronized int getLoginStatus() {
        return loginStatus;
    }

    public void addMessageListener(TIMMessageListener listener) {
        if (listener != null && !messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public void removeMessageListener(TIMMessageListener listener) {
        messageListeners.remove(listener);
    }

    /** The conversation with this peer, created empty on first use. */
    public synchronized TIMConversation getConversation(TIMConversationType type, String peer) {
        String key = type + "/" + peer;
        TIMConversation conversation = conversations.get(key);
        if (conversation == null) {
            conversation = new TIMConversation(this, type, peer);
            conversations.put(key, conversation);
        }
        return conversation;
    }

    /** The conversations that hold at least one message, the latest message first. */
    public synchronized List<TIMConversation> getConversationList() {
        List<TIMConversation> list = new ArrayList<>();
        for (TIMConversation conversation : conversations.values()) {
            if (conversation.getLastMsg() != null) {
                list.add(conversation);
            }
        }
        Collections.sort(list, (a, b) -> Long.compare(b.getLastMsg().timestamp(), a.getLastMsg().timestamp()));
        return list;
    }

    public synchronized boolean deleteConversation(TIMConversationType type, String peer) {
        return conversations.remove(type + "/" + peer) != null;
    }

    /**
     * Entry for the backend stand-in: delivers a message that arrived for the logged-in user in
     * the conversation (type, peer), as if it came over IM. The message is stored (unread) and
     * handed to the app's message listeners on the main thread; a group tips element also goes to
     * the group event listener. senderProfile (may be null) is kept as the sender's profile.
     */
    public void deliverFromServer(TIMConversationType type, String peer, TIMMessage msg, TIMUserProfile senderProfile) {
        if (senderProfile != null) {
            TIMFriendshipManager.getInstance().putProfile(senderProfile);
        }
        for (int i = 0; i < msg.getElementCount(); i++) {
            if (msg.getElement(i) instanceof TIMGroupTipsElem) {
                TIMGroupManager.getInstance().apply((TIMGroupTipsElem) msg.getElement(i));
            }
        }
        TIMConversation conversation = getConversation(type, peer);
        if (msg.timestamp() == 0) {
            msg.setTimestamp(System.currentTimeMillis() / 1000);
        }
        conversation.store(msg, TIMMessageStatus.SendSucc, false);
        deliver(conversation, msg);
    }

    /** Hands a stored message to the listeners the app registered, on the main thread. */
    void deliver(final TIMConversation conversation, final TIMMessage msg) {
        final TIMUserConfig config = userConfig;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                List<TIMMessage> msgs = new ArrayList<>();
                msgs.add(msg);
                for (TIMMessageListener listener : messageListeners) {
                    if (listener.onNewMessages(msgs)) {
                        break;
                    }
                }
                if (config.groupEventListener != null) {
                    for (int i = 0; i < msg.getElementCount(); i++) {
                        if (msg.getElement(i) instanceof TIMGroupTipsElem) {
                            config.groupEventListener.onGroupTipsEvent((TIMGroupTipsElem) msg.getElement(i));
                        }
                    }
                }
                if (config.refreshListener != null) {
                    List<TIMConversation> changed = new ArrayList<>();
                    changed.add(conversation);
                    config.refreshListener.onRefreshConversation(changed);
                }
            }
        });
    }

    void postSuccess(final TIMCallBack callBack) {
        if (callBack == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess();
            }
        });
    }

    void postError(final TIMCallBack callBack, final int code, final String desc) {
        if (callBack == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onError(code, desc);
            }
        });
    }

    <T> void postValue(final TIMValueCallBack<T> callBack, final T value) {
        if (callBack == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess(value);
            }
        });
    }

    <T> void postValueError(final TIMValueCallBack<T> callBack, final int code, final String desc) {
        if (callBack == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onError(code, desc);
            }
        });
    }
}
