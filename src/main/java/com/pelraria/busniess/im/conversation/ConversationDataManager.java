/*
 * Holds the in-memory list of one-to-one conversations and the RecyclerView adapters that display
 * it, and refreshes those adapters after changes. Callers replace the list through setData or
 * setDataAndNotify, which drop group conversations, or remove single entries. notifyDataChanged
 * then makes every registered adapter redraw, moving to the main thread first when called from
 * another thread. Adapters read the same list object that getDataSource returns, so they see edits
 * directly.
 */
package com.pelraria.busniess.im.conversation;

import android.os.Looper;

import com.pelraria.busniess.im.conversation.interfaces.ConversationDataSource;
import com.pelraria.busniess.im.conversation.interfaces.IConversationAdapter;
import com.pelraria.busniess.im.modules.base.ConversationInfo;
import com.pelraria.common.drawable.ThreadUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConversationDataManager implements ConversationDataSource {

    /**
     * Live list handed out by getDataSource; it holds no group conversations when filled through
     * setData or setDataAndNotify.
     */
    ArrayList<ConversationInfo> conversations = new ArrayList<>();
    /**
     * Notification order follows registration order; addAdapter never adds null entries.
     */
    CopyOnWriteArrayList<IConversationAdapter> adapters = new CopyOnWriteArrayList<>();

    public void clear() {
        conversations.clear();
        // Notifying before the adapters are dropped lets the registered views redraw with the now
        // empty list.
        notifyDataChanged();
        adapters.clear();
    }

    public void removeAt(int position) {
        // ArrayList.remove throws IndexOutOfBoundsException for a position outside 0..size-1.
        ConversationInfo conversation = conversations.remove(position);
        if (conversation != null) {
            notifyDataChanged();
        }
    }

    @Override
    public void addAdapter(IConversationAdapter adapter) {
        if (adapter == null) {
            return;
        }
        adapters.add(adapter);
    }

    /**
     * Returns at once; the save itself is handed to a SaveConversationTask run on the main thread.
     */
    public void saveConversation(ConversationInfo conversationInfo) {
        // 主线程
        ThreadUtils2.runOnMainThread(new SaveConversationTask(this, conversationInfo));
    }

    @Override
    public List<ConversationInfo> getDataSource() {
        return conversations;
    }


    /**
     * Only the first entry with a matching id is removed; any later duplicates stay.
     */
    public void removeById(String conversationId) {
        for (int i = 0; i < conversations.size(); i++) {
            if (conversations.get(i).getId().equals(conversationId)) {
                ConversationInfo conversationInfo = conversations.remove(i);
                if (conversationInfo != null) {
                    notifyDataChanged();
                }
                return;
            }
        }
    }

    /**
     * Does not notify adapters, so callers must call notifyDataChanged for the views to update.
     */
    public void setData(List<ConversationInfo> data) {
        // Works on a copy, so the caller's list is left untouched; data must be non-null.
        List<ConversationInfo> conversationInfos = new ArrayList<>(data);
        // Walking from the end means remove(i) only shifts entries that were already checked.
        for (int i = conversationInfos.size() - 1; i >= 0; i--) {
            if (conversationInfos.get(i).isGroup()) {
                conversationInfos.remove(i);
            }
        }
        conversations.clear();
        conversations.addAll(conversationInfos);
    }

    public void notifyDataChanged() {
        // On the main thread the adapters are refreshed in place, and ConversationListAdapter
        // instances also recompute their positions. From any other thread the refresh is deferred
        // to a NotifyDataChangedTask posted to the main thread.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            for (int i = 0; i < adapters.size(); ++i) {
                final IConversationAdapter adapter = adapters.get(i);
                adapter.notifyDataSetChanged();
                if (adapter instanceof ConversationListAdapter) {
                    ((ConversationListAdapter) adapter).updatePositions();
                }
            }
            return;
        }
        // 当前不在主线程
        ThreadUtils2.runOnMainThread(new NotifyDataChangedTask(this));
    }

    public void removeAdapter(IConversationAdapter adapter) {
        if (adapter == null) {
            return;
        }
        adapters.remove(adapter);
    }

    /**
     * Applies the same group filtering as setData, then notifies.
     */
    public void setDataAndNotify(List<ConversationInfo> data) {
        List<ConversationInfo> conversationInfos = new ArrayList<>(data);
        for (int i = conversationInfos.size() - 1; i >= 0; i--) {
            if (conversationInfos.get(i).isGroup()) {
                conversationInfos.remove(i);
            }
        }
        conversations.clear();
        conversations.addAll(conversationInfos);
        notifyDataChanged();
    }
}
