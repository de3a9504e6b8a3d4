/*
 * Keeps one process-wide list of IM conversations, rebuilt from the IM SDK's conversation list.
 * Loads run on a single background thread and hand their results to the main thread through
 * mainHandler. queryConversations turns each SDK conversation into a ConversationInfo and takes
 * titles and avatars from cached group and user profiles; it asks the SDK in one batch for user
 * profiles that are missing. prepareList then orders the list. Pinned ids live in topList, read
 * from ConversationCacheStore in the constructor. The listener lists are copy-on-write, so they
 * may change while they are being notified.
 */
package com.pelraria.busniess.im.conversation;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.pelraria.b.p.privacy.FamilyGroupManager;
import com.pelraria.busniess.im.conversation.interfaces.ConversationVisibilityListener;
import com.pelraria.busniess.im.conversation.interfaces.IConversationAdapter;
import com.pelraria.busniess.im.layout.base.DataCallback;
import com.pelraria.busniess.im.modules.base.ConversationInfo;
import com.pelraria.busniess.im.modules.message.MessageConverter;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.busniess.im.utils.ConversationCacheStore;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The conversation list of the logged-in IM user, built from the IM SDK's conversations. It keeps
 * the single-chat list (provider) that the message tab shows, the unread counts (single chats and
 * groups) that the tab bar shows, and the pinned conversations.
 */
public class ConversationManager {

    public static final String TAG = "ConversationManager";
    /**
     * Created eagerly with the class, so the pinned ids are read from the cache the first time
     * ConversationManager is used.
     */
    private static final ConversationManager instance = new ConversationManager();

    /**
     * Unread counts: single chats first, then groups.
     */
    public interface CoinCountCallback {
        void onCoinCountChanged(int currencyCnt, int beenCurrencyCnt);
    }

    public interface ConversationListener {
        void onConversationsLoaded(List<ConversationInfo> conversations);
    }

    public interface DataChangeListener {
        void onDataChanged(List<ConversationInfo> conversations);
    }

    /**
     * Posts results from the worker thread back to the main thread.
     */
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    final ConversationDataManager provider = new ConversationDataManager();
    final List<ConversationInfo> allConversations = new ArrayList<>();
    final List<ConversationVisibilityListener> visibilityListeners = new CopyOnWriteArrayList<>();
    final List<DataChangeListener> dataChangeListeners = new CopyOnWriteArrayList<>();
    private final List<CoinCountCallback> countListeners = new CopyOnWriteArrayList<>();
    /**
     * One worker thread, so loads queued here run one after another and never build a list at the
     * same time.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Name of the cache store read in the constructor; the pinned ids sit under the key top_list.
     */
    final String cacheName = "conversation";
    /**
     * Ids of the pinned conversations, kept across starts.
     */
    List<String> topList;
    ConversationListener loadListener;
    /**
     * Set by loadConversation. While it is true, later loadConversation calls return without
     * queuing anything.
     */
    boolean loading;
    /**
     * Unread totals of single chats (primary) and of groups (secondary). release resets both to 0.
     */
    int primaryCount;
    int secondaryCount;

    public static ConversationManager getInstance() {
        return instance;
    }

    private ConversationManager() {
        topList = ConversationCacheStore.loadList(cacheName, "top_list");
    }

    /**
     * Loads the list off the main thread and hands the provider to the callback on the main
     * thread. A load already running is not started twice.
     */
    public void loadConversation(DataCallback callback) {
        if (loading) {
            return;
        }
        loading = true;
        // The flag is set before queuing, so a second call made right after this one is dropped.
        executor.execute(new ConversationLoadRunnable(this, callback));
    }

    /**
     * The current conversations, groups included unless onlySingle; the callback gets the list.
     */
    public void loadConversations(final boolean onlySingle, final DataCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Querying, sorting and filtering all happen on the worker thread; only the
                // callback is posted.
                final List<ConversationInfo> list = queryConversations();
                prepareList(list);
                if (onlySingle) {
                    // removeAll with the group subset leaves only the single chats, in the order
                    // prepareList set.
                    list.removeAll(filterGroups(list));
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // With a null callback the query still runs, and its result is dropped.
                        if (callback != null) {
                            callback.onSuccess(list);
                        }
                    }
                });
            }
        });
    }

    public void fetchConversations(boolean onlySingle, DataCallback callback) {
        loadConversations(onlySingle, callback);
    }

    /**
     * The IM SDK reports changed conversations: the list is rebuilt on the main thread.
     */
    public void onRefreshConversation(List<TIMConversation> conversations) {
        // The query runs on the caller's thread, not on the executor; only applying the result is
        // posted. The conversations argument is not read, which lets deleteConversation and
        // setConversationTop pass null.
        List<ConversationInfo> list = queryConversations();
        mainHandler.post(new ConversationRefreshRunnable(this, list));
    }

    final void applyRefresh(List list) {
        // allConversations gets the full list, groups included. The runnable is then run directly,
        // not posted, with a copy of the list, so later changes to allConversations do not reach
        // it.
        allConversations.clear();
        allConversations.addAll(list);
        new ConversationApplyRunnable(this, new ArrayList(list), true).run();
    }

    /**
     * One ConversationInfo per IM conversation that has a message.
     */
    final List<ConversationInfo> queryConversations() {
        List<ConversationInfo> list = new ArrayList<>();
        List<TIMConversation> conversations = TIMManager.getInstance().getConversationList();
        // A null SDK list yields an empty list rather than null.
        if (conversations == null) {
            return list;
        }
        List<ConversationInfo> needProfile = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        for (TIMConversation conversation : conversations) {
            ConversationInfo info = toConversationInfo(conversation);
            if (info == null) {
                continue;
            }
            list.add(info);
            // Group titles come from cached group info. Single chats with no cached profile are
            // collected so their profiles can be fetched in one request.
            if (info.isGroup()) {
                loadGroupInfo(info);
            } else if (!loadUserInfo(info)) {
                needProfile.add(info);
                ids.add(info.getId());
            }
        }
        if (!ids.isEmpty()) {
            // The callback gets the same ConversationInfo objects that are in the returned list,
            // so it fills them in after this method has returned.
            TIMFriendshipManager.getInstance().getUsersProfile(ids, false, new ProfileFetchCallback(this, needProfile));
        }
        return list;
    }

    private ConversationInfo toConversationInfo(TIMConversation conversation) {
        TIMMessage lastMsg = conversation.getLastMsg();
        // Conversations with no last message or an empty peer are skipped, so they never appear in
        // the list.
        if (lastMsg == null || TextUtils.isEmpty(conversation.getPeer())) {
            return null;
        }
        boolean group = conversation.getType() == TIMConversationType.Group;
        ConversationInfo info = new ConversationInfo();
        info.setId(conversation.getPeer());
        // Id, conversation id and title all start as the peer id. The title is later replaced by a
        // cached nickname or group name when one exists.
        info.setConversationId(conversation.getPeer());
        info.setTitle(conversation.getPeer());
        info.setGroup(group);
        info.setUnRead((int) conversation.getUnreadMessageNum());
        info.setLastMessageTime(lastMsg.timestamp());
        List<MessageInfo> messages = MessageConverter.parseMessages(lastMsg, group);
        if (messages != null && !messages.isEmpty()) {
            // One SDK message can parse into several MessageInfo items; the last one is used as
            // the conversation's last message.
            info.setLastMessage(messages.get(messages.size() - 1));
        }
        // Pin state is read from topList, so setConversationTop takes effect on the next query.
        info.setTop(topList.contains(info.getId()));
        return info;
    }

    /**
     * Title and avatar from the cached profile; false when the profile must be fetched first.
     */
    private boolean loadUserInfo(ConversationInfo info) {
        TIMUserProfile profile = TIMFriendshipManager.getInstance().queryUserProfile(info.getId());
        if (profile == null) {
            // Marks the info as still needing its profile, which the batch request is for.
            info.setNeedLoadSelfInfo(true);
            return false;
        }
        if (!TextUtils.isEmpty(profile.getNickName())) {
            info.setTitle(profile.getNickName());
        }
        List<Object> icons = new ArrayList<>();
        // With no face URL the avatar list holds a drawable resource id instead of a URL string,
        // so the list is typed List<Object>.
        icons.add(TextUtils.isEmpty(profile.getFaceUrl()) ? (Object) R.drawable.icon_round_userimg_default : profile.getFaceUrl());
        info.setIconUrlList(icons);
        return true;
    }

    private void loadGroupInfo(ConversationInfo info) {
        TIMGroupDetailInfo groupInfo = TIMGroupManager.getInstance().queryGroupInfo(info.getId());
        if (groupInfo != null && !TextUtils.isEmpty(groupInfo.getGroupName())) {
            info.setTitle(groupInfo.getGroupName());
        }
        // A member fetch is started for every group on every query; its callback receives this
        // info object.
        TIMGroupManager.getInstance().getGroupMembers(info.getId(), new GroupMemberFetchCallback(this, info));
    }

    /**
     * Unread messages of the single chats and of the groups.
     */
    final int[] countConversations(List list) {
        int[] counts = new int[2];
        for (Object item : list) {
            ConversationInfo info = (ConversationInfo) item;
            // Index 0 sums the unread counts of single chats and index 1 those of groups. For
            // example, a chat with 3 unread and a group with 5 give {3, 5}.
            counts[info.isGroup() ? 1 : 0] += info.getUnRead();
        }
        return counts;
    }

    /**
     * Pinned first, then newest first; group conversations also go to the family groups.
     */
    final void prepareList(List list) {
        for (Object item : list) {
            ConversationInfo info = (ConversationInfo) item;
            if (info.isGroup()) {
                // Each group conversation is handed to FamilyGroupManager before the list is
                // sorted.
                FamilyGroupManager.getInstance().updateConversation(info);
            }
        }
        Collections.sort(list, new Comparator<Object>() {
            @Override
            public int compare(Object o1, Object o2) {
                ConversationInfo a = (ConversationInfo) o1;
                ConversationInfo b = (ConversationInfo) o2;
                // Pinned conversations come first; within the same pin state, a newer
                // lastMessageTime comes first. For example, unpinned times 200 and 100 sort as
                // 200, 100, and a pinned one at 50 still comes before both.
                if (a.isTop() != b.isTop()) {
                    return a.isTop() ? -1 : 1;
                }
                return Long.compare(b.getLastMessageTime(), a.getLastMessageTime());
            }
        });
    }

    /**
     * The single chats of the list, as the message tab shows them.
     */
    final List filterConversations(List list) {
        List<ConversationInfo> result = new ArrayList<>();
        for (Object item : list) {
            // Keeps the input order and returns a new list, leaving the input unchanged.
            if (!((ConversationInfo) item).isGroup()) {
                result.add((ConversationInfo) item);
            }
        }
        return result;
    }

    private List<ConversationInfo> filterGroups(List<ConversationInfo> list) {
        List<ConversationInfo> groups = new ArrayList<>();
        for (ConversationInfo info : list) {
            if (info.isGroup()) {
                groups.add(info);
            }
        }
        return groups;
    }

    final void updateCounts(int primary, int secondary) {
        // Because the list is copy-on-write, a listener removing itself during this call does not
        // disturb the loop.
        for (CoinCountCallback listener : countListeners) {
            listener.onCoinCountChanged(primary, secondary);
        }
    }

    public void onItemClick(int position, ConversationInfo conversationInfo) {
    }

    public void onItemLongClick(int position, ConversationInfo conversationInfo) {
    }

    /**
     * Deletes the conversation in the IM SDK and from the list.
     */
    public void deleteConversation(ConversationInfo conversationInfo) {
        TIMConversationType type = conversationInfo.isGroup() ? TIMConversationType.Group : TIMConversationType.C2C;
        // The SDK conversation is deleted first. The entry is then filtered out of the shown list
        // on the main thread, and a full refresh is queried.
        TIMManager.getInstance().deleteConversation(type, conversationInfo.getId());
        mainHandler.post(new ConversationFilterRunnable(this, conversationInfo.getId()));
        onRefreshConversation(null);
    }

    /**
     * Pins the conversation, or unpins a pinned one.
     */
    public void setConversationTop(ConversationInfo conversationInfo) {
        String id = conversationInfo.getId();
        // Toggles by id. An id is added only when it is absent, so topList holds no duplicates.
        if (topList.contains(id)) {
            topList.remove(id);
        } else {
            topList.add(id);
        }
        // The refresh re-reads the pin states from topList and sorts the list again.
        onRefreshConversation(null);
    }

    public List<ConversationInfo> getCurrentData() {
        return provider.getDataSource();
    }

    /**
     * Unread messages of the single chats.
     */
    public int getUnreadCount() {
        // Group unread, kept in secondaryCount, is not included.
        return primaryCount;
    }

    public void addListener(CoinCountCallback listener) {
        // Null listeners and listeners already registered are ignored, so each listener is
        // notified once per change.
        if (listener != null && !countListeners.contains(listener)) {
            countListeners.add(listener);
        }
    }

    public void removeListener(CoinCountCallback listener) {
        countListeners.remove(listener);
    }

    public void addVisibilityListener(ConversationVisibilityListener listener) {
        if (listener != null && !visibilityListeners.contains(listener)) {
            visibilityListeners.add(listener);
        }
    }

    public void removeChangeListener(DataChangeListener listener) {
        dataChangeListeners.remove(listener);
    }

    public void unbindAdapter(IConversationAdapter adapter) {
        provider.removeAdapter(adapter);
    }

    /**
     * On logout or when the main screen closes: the list and its listeners are dropped.
     */
    public void release() {
        // topList, countListeners and the executor are kept, so pins and unread-count listeners
        // survive a release.
        provider.clear();
        allConversations.clear();
        visibilityListeners.clear();
        dataChangeListeners.clear();
        primaryCount = 0;
        secondaryCount = 0;
    }
}
