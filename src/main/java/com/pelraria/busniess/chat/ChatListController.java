package com.pelraria.busniess.chat;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.app.AppGlobals;
import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.business.widget.ComprehensiveItemDecoration;
import com.pelraria.business.widget.ScrollableLinearLayoutManager;
import com.pelraria.busniess.chat.adapter.ChatMsgAdapter;
import com.pelraria.busniess.chat.holder.ChatBaseMsgHolder;
import com.pelraria.busniess.im.modules.message.LiveMessageParams;
import com.pelraria.busniess.im.modules.message.MessageConverter;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.busniess.live.diffutils.BaseDiffAdapter;
import com.pelraria.busniess.live.widget.VerticalFadingRecyclerView;
import com.pelraria.common.drawable.StringUtils2;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Chat list controller.
 *
 * Manages a {@link VerticalFadingRecyclerView}, its {@link MessageBatcher} scheduler, and
 * the "new messages" tip shown while the list is scrolled up.
 *
 * @param <T> Concrete message type. Must extend {@link MessageInfo}.
 */
public class ChatListController<T extends MessageInfo> implements ChatMessageSink<MessageInfo> {

    // ===========================================================
    // 最大消息数配置
    // ===========================================================
    //
    // <p>新消息到来时如果消息数超过 MAX_MESSAGE_COUNT，
    // 从第二条开始移除 REMOVE_MESSAGE_COUNT 条旧消息，保持列表大小可控。</p>

    private static final int MAX_MESSAGE_COUNT = 1000;
    /**
     * 1000 / 5 = 200.
     */
    private static final int REMOVE_MESSAGE_COUNT = MAX_MESSAGE_COUNT / 5;

    // ===========================================================
    // 核心组件
    // ===========================================================

    /** Layout manager for the recycler view. */
    private ScrollableLinearLayoutManager layoutManager;
    /** Adapter for the recycler view displaying chat messages. */
    private BaseDiffAdapter<MessageInfo, ChatBaseMsgHolder> adapter;
    /** Batches incoming messages for smooth display. */
    private MessageBatcher<MessageInfo> scheduler;
    /** The recycler view displaying chat messages. */
    private final VerticalFadingRecyclerView recyclerView;

    // ===========================================================
    // 数量统计
    // ===========================================================
    //
    // 用于显示 "有 X 条新消息" 提示。

    /** Count of new messages received while the list is scrolled up. */
    private int newMessageCount;

    // ===========================================================
    // 初始化
    // ===========================================================

    public ChatListController(@NonNull VerticalFadingRecyclerView recyclerView) {
        // Only stores the view. layoutManager, adapter and scheduler stay null until open() or
        // reopen() runs, so other methods need that first.
        this.recyclerView = recyclerView;
    }

    // ===========================================================
    // 消息构建
    // ===========================================================

    /**
     * Builds a live message of type 2 carrying the given text.
     */
    private MessageInfo buildMessage(String data, String liveId, String roomId, String anchorAccId) {
        LiveMessageParams params = new LiveMessageParams();
        params.setLiveMsgType(2);
        params.setLiveId(liveId);
        params.setRoomId(roomId);
        params.setAnchorAccId(anchorAccId);
        params.setData(data);
        params.setReviewShumei(true);
        MessageInfo message = MessageConverter.buildLiveMessage(params);
        message.setUnreadNum(2);
        return message;
    }

    // ===========================================================
    // RecyclerView 设置
    // ===========================================================
    //
    // <h3>设置步骤</h3>
    // <ul>
    // <li>初始化 LayoutManager（屏蔽水平滚动）</li>
    // <li>设置 ItemDecoration 分隔线</li>
    // <li>创建 Adapter 并填充初始消息</li>
    // </ul>

    /**
     * Creates and configures the layout manager, item decoration, and adapter for the recycler view.
     */
    private void setupList(String liveId, String roomId, String anchorAccId, String userType) {
        // Stacking from the end keeps a short chat pinned to the bottom of the view.
        layoutManager = new NoHorizontalScrollLayoutManager(
                this, AppGlobals.getContext(), RecyclerView.VERTICAL, false);
        layoutManager.setStackFromEnd(true);

        // Decoration is added only once, so calling reopen() does not stack spacing.
        if (recyclerView.getItemDecorationCount() <= 0) {
            int offsetBottom = DensityUtils.dpIntToPx(3);
            int offset10 = DensityUtils.dpIntToPx(10);
            // User type "6" gets the single-offset decoration; all others get explicit offsets of
            // 10 dp and 3 dp.
            if (TextUtils.equals("6", userType)) {
                recyclerView.addItemDecoration(
                        new ComprehensiveItemDecoration(offset10));
            } else {
                recyclerView.addItemDecoration(
                        new ComprehensiveItemDecoration(offset10, offsetBottom, offsetBottom, offsetBottom));
            }
        }

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        List<MessageInfo> cacheList = ChatRoomState.getInstance().getMessages();
        boolean hasCache = cacheList != null && cacheList.size() > 0;

        List<MessageInfo> data = new ArrayList<>();
        // Cached room messages are reused as they are, and the official and notice messages are
        // not added.
        if (hasCache) {
            data.addAll(cacheList);
        } else {
            // 加载缓存的多段官方号消息（若没有缓存则显示默认单条）
            String customCache = SharedPrefsHelper.getString3("_live_list_official", "");
            if (!StringUtils2.isBlank(customCache)) {
                try {
                    JSONArray arr = new JSONArray(customCache);
                    for (int i = 0; i < arr.length(); i++) {
                        String segment = arr.optString(i);
                        if (!StringUtils2.isBlank(segment)) {
                            data.add(buildMessage(segment, liveId, roomId, anchorAccId));
                        }
                    }
                } catch (Exception e) {
                    // On any exception the default official message is appended after any segments
                    // already added.
                    e.printStackTrace();
                    data.add(buildMessage(ResourceUtils.getResourceString(R.string.live_str_official),
                            liveId, roomId, anchorAccId));
                }
            } else {
                data.add(buildMessage(ResourceUtils.getResourceString(R.string.live_str_official),
                        liveId, roomId, anchorAccId));
            }

            // 若存在直播间公告，追加为一条消息
            LiveInfo liveInfo = ChatRoomState.getInstance().getLiveInfo();
            // Built with the same parameters as buildMessage.
            String announcementContent = liveInfo != null ? liveInfo.getNotice() : "";
            if (!StringUtils2.isBlank(announcementContent)) {
                LiveMessageParams params = new LiveMessageParams();
                params.setLiveMsgType(2);
                params.setLiveId(liveId);
                params.setRoomId(roomId);
                params.setAnchorAccId(anchorAccId);
                params.setData(announcementContent);
                params.setReviewShumei(true);
                MessageInfo announcementMsg = MessageConverter.buildLiveMessage(params);
                announcementMsg.setUnreadNum(2);
                data.add(announcementMsg);
            }
        }
        adapter = new ChatMsgAdapter(userType);
        adapter.addItems(data);
        recyclerView.setAdapter(adapter);
        if (hasCache) {


            // Posted with a 100 ms delay rather than called directly, so it runs after setup
            // returns.
            recyclerView.postDelayed(new ScrollToBottomRunnable(this), 100);
        }
    }

    /**
     * Shows the "new messages" tip next to the list, creating it on first use.
     */
    private void showNewMessageTip() {
        // The tip lives in the list's parent, looked up by id, so it is created once and then
        // reused.
        ViewGroup textParent = (ViewGroup) recyclerView.getParent();
        TextView tipView = textParent.findViewById(R.id.chat_news_id);
        if (tipView == null) {
            tipView = new TextView(recyclerView.getContext());
            tipView.setId(R.id.chat_news_id);
            tipView.setTextColor(ResourceUtils.getColor(R.color.color_333333));
            tipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            tipView.setBackgroundResource(R.drawable.live_new_chat_msg_bg);
            tipView.setCompoundDrawablePadding(DensityUtils.dpIntToPx(3));
            tipView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_chat_room_new_msg_tips, 0, 0, 0);

            // Inserted right after the list, so it is drawn over the list.
            int index = textParent.getChildCount();
            for (int i = 0; i < textParent.getChildCount(); i++) {
                if (textParent.getChildAt(i).equals(recyclerView)) {
                    index = i;
                }
            }
            textParent.addView(tipView, index + 1);
            ViewGroup.LayoutParams layoutParams = tipView.getLayoutParams();
            if (layoutParams instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams childParams = (RelativeLayout.LayoutParams) layoutParams;
                childParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                int bottom = recyclerView.getBottom();
                // Lifts the tip so its bottom meets the list bottom; e.g. parent height 800 px and
                // list bottom 700 px give a 100 px margin.
                int addMargin = textParent.getHeight() - bottom;
                childParams.bottomMargin = addMargin;
                tipView.setLayoutParams(childParams);
            } else if (layoutParams instanceof FrameLayout.LayoutParams) {
                FrameLayout.LayoutParams childParams = (FrameLayout.LayoutParams) layoutParams;
                childParams.gravity = Gravity.BOTTOM;
                int bottom = recyclerView.getBottom();
                int addMargin = textParent.getHeight() - bottom;
                childParams.bottomMargin = addMargin;
                childParams.width = FrameLayout.LayoutParams.WRAP_CONTENT;
                childParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
                childParams.leftMargin = DensityUtils.dpToPx(AppGlobals.getContext(), 5);
                tipView.setLayoutParams(childParams);
            } else if (layoutParams instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams childParams = (LinearLayout.LayoutParams) layoutParams;
                childParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                childParams.height = DensityUtils.dpToPx(AppGlobals.getContext(), 20);
                // A negative top margin equal to its 20 dp height pulls the tip up over the bottom
                // of the list.
                childParams.topMargin = -childParams.height;
                tipView.setLayoutParams(childParams);
            }
            tipView.setOnClickListener(new JumpToLatestClickListener(this));
        }
        tipView.setText(ResourceUtils.getFormattedString(R.string.live_str_new_message, newMessageCount));

        // The text is refreshed on every call; visibility changes only from GONE.
        if (tipView.getVisibility() == View.GONE) tipView.setVisibility(View.VISIBLE);
    }

    // ===========================================================
    // 滚动监听
    // ===========================================================
    //
    // {@link LoadMoreScrollListener}：滚动停在底部时隐藏新消息提示

    /**
     * Attaches the scroll listener that hides the new-message tip at the bottom.
     */
    private void addScrollListener() {
        recyclerView.addOnScrollListener(new LoadMoreScrollListener(this));
    }

    // ===========================================================
    // 核心方法 — 滚动
    // ===========================================================
    //
    // {@link #scrollToBottom()}: 滚动到最后一条消息
    // {@link #scrollToLatest()}: 滚动到最新消息并隐藏"新消息"提示

    /**
     * Returns the index of the last message in the adapter.
     */
    private int lastPosition() {
        // -1 when the adapter is empty.
        return adapter.getItemCount() - 1;
    }

    /**
     * Returns the total item count.
     */
    final int itemCount() {
        return adapter.getItemCount();
    }

    /**
     * Returns the last fully visible item position.
     */
    final int lastVisiblePosition() {
        // Completely visible is stricter than isAtBottom, which also counts a partly visible last
        // item.
        return layoutManager.findLastCompletelyVisibleItemPosition();
    }

    /**
     * Gets the "new message" tip TextView if it exists.
     */
    private TextView findNewTipView() {
        ViewGroup parent = (ViewGroup) recyclerView.getParent();
        return parent.findViewById(R.id.chat_news_id);
    }

    /**
     * Hides the "new message" tip and resets the new message counter.
     */
    final void hideNewTip() {
        TextView tip = findNewTipView();
        if (tip != null) {
            tip.setVisibility(View.GONE);
            // The count is reset only when the tip view exists.
            newMessageCount = 0;
        }
    }

    /**
     * Stops the current scheduler, if any, and starts a new one.
     */
    private void restartScheduler() {
        if (scheduler != null) {
            scheduler.clear2();
        }
        // Replaces any earlier batcher, so only the newest feeds this list.
        scheduler = new MessageBatcher<>(ChatListController.this);
        scheduler.schedule();
    }

    /**
     * Returns true if the last item of the list is visible.
     */
    private boolean isAtBottom() {
        // With an empty list both sides are -1, so an empty list counts as at bottom.
        return layoutManager.findLastVisibleItemPosition()
                == adapter.getItemCount() - 1;
    }

    // ===========================================================
    // 核心方法 — 消息清理
    // ===========================================================

    /**
     * Removes {@value #REMOVE_MESSAGE_COUNT} messages starting at index 1
     * if the last index exceeds {@value #MAX_MESSAGE_COUNT}.
     */
    private void trimOldMessages() {
        // Triggers once there are at least 1002 items, e.g. 1002 items give last index 1001 >
        // 1000. Index 0 is never removed.
        if (lastPosition() > MAX_MESSAGE_COUNT) {
            adapter.removeRange(1, REMOVE_MESSAGE_COUNT);
        }
    }

    public List<MessageInfo> getMessages() {
        return adapter.getItems();
    }

    public void removeAt(int i) {
        adapter.notifyItemRemovedAt(i);
    }

    /**
     * Adds a single incoming message to the adapter.
     *
     * <p>At the bottom the list scrolls to it; otherwise it is counted and
     * a new-message tip is shown.</p>
     */
    @Override
    public void onMessage(MessageInfo msg) {
        // Trimming runs before the add, and only on this path.
        if (isAtBottom()) {
            trimOldMessages();
            adapter.addItem(msg);
            scrollToLatest();
        } else {
            // Counted even when the tip is not shown. The tip needs at least 2 items before the
            // add.
            newMessageCount++;
            // No trimming here; the list keeps growing until new messages arrive while at bottom.
            if (adapter.getItemCount() >= 2) {
                showNewMessageTip();
            }
            adapter.addItem(msg);
        }
    }

    public void open(String liveId, String roomId, String anchorAccId, String userType) {
        setupList(liveId, roomId, anchorAccId, userType);
        addScrollListener();
        restartScheduler();
    }

    /**
     * Adds a batch of incoming messages to the adapter.
     *
     * <p>At the bottom the list scrolls to them; otherwise they are counted and
     * a new-message tip is shown.</p>
     */
    @Override
    public void onMessages(List<MessageInfo> messages) {
        // Same rules as onMessage, with the count raised by the batch size.
        if (isAtBottom()) {
            trimOldMessages();
            adapter.addItems(messages);
            scrollToLatest();
        } else {
            newMessageCount += messages.size();
            if (adapter.getItemCount() >= 2) {
                showNewMessageTip();
            }
            adapter.addItems(messages);
        }
    }

    @Override
    public void setAnimationEnabled(boolean isEnable) {
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        if (isEnable) {
            if (animator.getAddDuration() <= 0) {
                return;
            }
            animator.setAddDuration(0);
            animator.setRemoveDuration(0);
            animator.setChangeDuration(0);
            animator.setMoveDuration(0);
        } else {
            if (animator.getAddDuration() != 0) {
                return;
            }
            animator.setAddDuration(100);
            animator.setRemoveDuration(100);
            animator.setChangeDuration(200);
            animator.setMoveDuration(200);

        }
    }

    /**
     * Stops the message scheduler.
     */
    public void stopScheduler() {
        if (scheduler != null) scheduler.clear2();
    }

    /**
     * Adjusts the scheduler's task processing interval.
     *
     * @param delayMs 任务间隔，小于 0 时使用 180
     */
    public void setSchedulerInterval(int delayMs) {
        // Before open() this does nothing. Only negative values fall back to 180; 0 passes
        // through.
        if (scheduler != null) {
            if (delayMs < 0) {
                delayMs = 180;
            }
            scheduler.setDelay(delayMs);
        }
    }

    /**
     * Sends a single message through the scheduler for delayed display.
     */
    public void sendMessage(MessageInfo msg) {
        // Dropped silently while no scheduler exists.
        if (scheduler != null) {
            scheduler.add(msg);
        }
    }

    /**
     * 重开列表
     */
    public void reopen(String liveId, String roomId, String anchorAccId, String userType) {
        // Same steps as open(). Each call adds another scroll listener.
        setupList(liveId, roomId, anchorAccId, userType);
        addScrollListener();
        restartScheduler();
    }

    /**
     * Sends a batch of messages through the scheduler for delayed display.
     */
    public void sendMessages(List<MessageInfo> msgs) {
        if (scheduler != null) {
            scheduler.addAll(msgs);
        }
    }

    /**
     * Hides the new-message tip and jumps to the last message.
     */
    public void scrollToBottom() {
        hideNewTip();
        recyclerView.scrollToPosition(lastPosition());
    }

    /**
     * Hides the new-message tip and scrolls to the very bottom of the list (no smooth scroll).
     */
    public void scrollToLatest() {
        // Same effect as scrollToBottom.
        hideNewTip();
        int position = lastPosition();
        recyclerView.scrollToPosition(position);
    }
}
