package com.pelraria.busniess.im.layout.base;

import com.pelraria.busniess.im.layout.contract.ChatDataProvider;
import com.pelraria.busniess.im.layout.message.CustomMessageListAdapter;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.tencent.imsdk.ext.message.TIMMessageLocator;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages of one open chat, oldest first. Every change is handed to the bound list adapter
 * with the kind of change (0 refresh, 1 added in front, 3 added at the end, 4 updated, 5 removed).
 */
public class DataProvider implements ChatDataProvider {

    private final List<MessageInfo> dataSource = new ArrayList<>();
    private CustomMessageListAdapter adapter;
    private StateListener stateListener;

    /**
     * Told of the peer's typing state ("1" while typing).
     */
    public interface StateListener {
        void onStateChanged(String customStr);
    }

    @Override
    public void setAdapter(CustomMessageListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public List<MessageInfo> getDataSource() {
        return dataSource;
    }

    /**
     * With reset, the list becomes exactly the given messages; otherwise they are appended.
     */
    public void setDataSource(List<MessageInfo> messages, boolean reset) {
        if (reset) {
            dataSource.clear();
        }
        if (messages != null) {
            dataSource.addAll(messages);
        }
        notifyChange(0, dataSource.size());
    }

    public void setStateListener(StateListener listener) {
        this.stateListener = listener;
    }

    public StateListener getStateListener() {
        return stateListener;
    }

    /**
     * Adds a page of messages: in front (older history) or at the end.
     */
    public void addMessages(List<MessageInfo> messages, boolean front) {
        if (messages == null) {
            return;
        }
        List<MessageInfo> fresh = new ArrayList<>();
        for (MessageInfo info : messages) {
            if (info != null && indexOf(info.getMsgId()) < 0) {
                fresh.add(info);
            }
        }
        if (front) {
            dataSource.addAll(0, fresh);
            notifyChange(1, fresh.size());
        } else {
            dataSource.addAll(fresh);
            notifyChange(3, fresh.size());
        }
    }

    /**
     * Adds one message at the end; a message already in the list is updated instead.
     */
    public void addMessage(MessageInfo message) {
        if (message == null) {
            return;
        }
        int index = indexOf(message.getMsgId());
        if (index >= 0) {
            dataSource.set(index, message);
            notifyChange(4, index);
            return;
        }
        dataSource.add(message);
        notifyChange(3, 1);
    }

    public void insertMessage(int position, MessageInfo message) {
        if (message == null) {
            return;
        }
        int index = Math.max(0, Math.min(position, dataSource.size()));
        dataSource.add(index, message);
        notifyChange(0, dataSource.size());
    }

    public boolean removeMessage(MessageInfo message) {
        if (message == null) {
            return false;
        }
        int index = indexOf(message.getMsgId());
        if (index < 0) {
            return false;
        }
        dataSource.remove(index);
        notifyChange(5, index);
        return true;
    }

    public void updateMessage(MessageInfo message) {
        if (message == null) {
            return;
        }
        int index = indexOf(message.getMsgId());
        if (index >= 0) {
            dataSource.set(index, message);
            notifyChange(4, index);
        }
    }

    /**
     * Marks the message the locator names as revoked.
     */
    public void revokeMessage(TIMMessageLocator locator) {
        for (int i = 0; i < dataSource.size(); i++) {
            MessageInfo info = dataSource.get(i);
            if (info.isSameMessage(locator)) {
                info.setRevoked(true);
                notifyChange(4, i);
            }
        }
    }

    public void clear() {
        dataSource.clear();
        notifyChange(0, 0);
    }

    public void refresh() {
        notifyChange(0, dataSource.size());
    }

    private int indexOf(String msgId) {
        for (int i = 0; i < dataSource.size(); i++) {
            if (dataSource.get(i).getMsgId().equals(msgId)) {
                return i;
            }
        }
        return -1;
    }

    private void notifyChange(int kind, int value) {
        if (adapter != null) {
            adapter.dispatchChange(kind, value);
        }
    }
}
