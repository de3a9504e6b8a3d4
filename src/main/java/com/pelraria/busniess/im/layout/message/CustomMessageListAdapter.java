/*
 * Backs a CustomMessageLayout RecyclerView with a list of MessageInfo that is offset by two fixed
 * rows: a header at position 0 and a user card at position 1. As a result, message index i sits at
 * adapter position i + 2. Data arrives through setDataProvider, and later changes come in through
 * dispatchChange. That method maps a change kind onto RecyclerView notifications and decides
 * whether to scroll to the end. The paused and cardShown flags decide what the two fixed rows
 * show, and every holder that gets bound is kept so releaseHolders can recycle them all.
 */
package com.pelraria.busniess.im.layout.message;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tellelix.tracker.TelleLix;
import com.pelraria.busniess.im.bean.ChatUserCardBean;
import com.pelraria.busniess.im.layout.contract.ChatDataProvider;
import com.pelraria.busniess.im.layout.holder.CustomMessageBaseHolder;
import com.pelraria.busniess.im.layout.holder.CustomMessageHeaderCardHolder;
import com.pelraria.busniess.im.layout.holder.CustomMessageHeaderHolder;
import com.pelraria.busniess.im.layout.holder.MessageContentHolder;
import com.pelraria.busniess.im.layout.holder.MessageCustomHolder;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.im.callback2.MessageReceiveCallback;
import com.pelraria.chat.message.MessageSender;

import java.util.ArrayList;
import java.util.List;

public class CustomMessageListAdapter extends RecyclerView.Adapter {
    /**
     * Set when the adapter is attached to the RecyclerView; before that it is null, which
     * dispatchChange treats as already being at the bottom.
     */
    private CustomMessageLayout layout;
    private List<MessageInfo> messages = new ArrayList<>();
    /**
     * Each distinct holder bound so far, added once in onBindViewHolder and not removed here, so
     * releaseHolders reaches all of them.
     */
    private List<CustomMessageBaseHolder> holders = new ArrayList<>();
    private CustomMessageLayout.OnItemClickListener itemClickListener;
    private CustomMessageLayout.OnItemLongClickListener itemLongClickListener;
    private boolean loadingMore;
    /**
     * Starts true; dispatchChange sets it false and resume sets it back to true. Its value is
     * passed to the header row as its visibility, and setUserCard ignores calls while it is true.
     */
    private boolean paused = true;
    /**
     * Visibility of the user card row at position 1, applied the next time that row is bound.
     */
    private boolean cardShown;
    private ChatUserCardBean userCard;
    private MessageReceiveCallback customHolderCallback;

    public ChatUserCardBean getUserCard() {
        return userCard;
    }

    /**
     * kind picks the notification: 0 refreshes everything, 1 and 2 update row 0 or insert value
     * rows at the top, 3 inserts value rows at the end, and 4 and 5 change or remove one message
     * by index. Any other kind does nothing. Kinds 0 and 5 then scroll to the end, and so does
     * kind 3 unless more is loading while the user is away from the bottom.
     */
    public void dispatchChange(int kind, int value) {
        // Read before any notification, so the scroll decision for kind 3 reflects where the user
        // was before the insert.
        boolean wasAtBottom = layout == null || layout.isAtBottom();
        paused = false;
        switch (kind) {
            case 0:
                notifyDataSetChanged();
                break;
            case 1:
            case 2:
                // With value 0 nothing was added at the top, so only the header row is redrawn;
                // otherwise value rows are inserted starting at position 0.
                if (value == 0) {
                    notifyItemChanged(0);
                } else {
                    notifyItemRangeInserted(0, value);
                }
                // Returning here skips the scroll, so items added at the top leave the view where
                // it is.
                return;
            case 3:
                // The insert starts at size + 2, one past the last message row; with 10 messages
                // it notifies from adapter position 12.
                notifyItemRangeInserted(messages.size() + 2, value);
                // While loading more with the user scrolled away from the bottom, the view stays
                // in place instead of jumping to the end.
                if (loadingMore && !wasAtBottom) {
                    return;
                }
                break;
            case 4:
                // Here value is a message index, and +2 turns it into an adapter position, so index 3
                // becomes row 5.
                notifyItemChanged(value + 2);
                return;
            case 5:
                // After the single removal the whole list is refreshed too, so every later row is
                // rebound at its shifted position.
                notifyItemRemoved(value + 2);
                notifyDataSetChanged();
                break;
            default:
                return;
        }
        // Before the adapter is attached the change is only notified, because there is no layout
        // to scroll.
        if (layout != null) {
            layout.scrollToEnd();
        }
    }

    public void setCustomHolderCallback(MessageReceiveCallback messageReceiveCallback) {
        customHolderCallback = messageReceiveCallback;
    }

    public void setUserCard(ChatUserCardBean userCardBean) {
        // Card updates are dropped while paused is true, so only calls made after a dispatchChange
        // and before the next resume take effect.
        if (paused) {
            return;
        }
        cardShown = true;
        userCard = userCardBean;
        notifyItemChanged(1);
    }

    public void setDataProvider(ChatDataProvider adapterDataProvider) {
        if (messages == null) {
            return;
        }
        // A null provider empties the current list in place. Otherwise the adapter reads from the
        // list the provider returns and registers itself with that provider.
        if (adapterDataProvider == null) {
            messages.clear();
        } else {
            messages = adapterDataProvider.getDataSource();
            adapterDataProvider.setAdapter(this);
        }
        // The list goes through removeRecalledMessages before the full refresh, and
        // dispatchChange(0, ...) also scrolls to the end once the adapter is attached.
        MessageSender.removeRecalledMessages(messages);
        dispatchChange(0, getItemCount());
    }

    public void setItemLongClickListener(CustomMessageLayout.OnItemLongClickListener onItemLongClickListenerVar) {
        itemLongClickListener = onItemLongClickListenerVar;
    }

    public void setItemClickListener(CustomMessageLayout.OnItemClickListener onItemClickListenerVar) {
        itemClickListener = onItemClickListenerVar;
    }

    public void setLoadingMore(boolean loading) {
        loadingMore = loading;
    }

    public CustomMessageLayout.OnItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void clearUserCard() {
        cardShown = false;
        userCard = null;
        notifyItemChanged(1);
    }

    /**
     * Calls onRecycle on each holder recorded in holders; the list itself is kept.
     */
    public void releaseHolders() {
        for (CustomMessageBaseHolder customMessageBaseHolder : holders) {
            customMessageBaseHolder.onRecycle();
        }
    }

    public void refreshLayout() {
        // Unlike dispatchChange this has no null check, so it must only be called after the
        // adapter is attached.
        layout.scrollToEnd();
    }

    /**
     * Sets paused back to true only when it was false, then redraws row 0, whose header visibility
     * reads this flag.
     */
    public void resume() {
        if (paused) {
            return;
        }
        paused = true;
        notifyItemChanged(0);
    }

    // Positions 0 and 1 are the header and the user card rows.
    public MessageInfo getItem(int position) {
        // An empty list gives null for every position; for a message row, position 5 reads
        // messages.get(3).
        if (position == 0 || position == 1 || messages.size() == 0) {
            return null;
        }
        return messages.get(position - 2);
    }

    @Override
    public int getItemCount() {
        // Always two more than the message count, so an empty list still shows the header and card
        // rows.
        return messages.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // -99 and -100 mark the header and card rows, which onBindViewHolder casts to their own
        // holder types.
        if (position == 0) {
            return -99;
        }
        if (position == 1) {
            return -100;
        }
        MessageInfo item = getItem(position);
        int unreadCount = item.getUnreadCount();
        // A message row uses its unread count as the view type when that count is one of the
        // listed values, and its status otherwise.
        return (unreadCount == 2049 || unreadCount == 2050 || unreadCount == 2051 ||
                unreadCount == 2064 || unreadCount == 2065 || unreadCount == 2066 || unreadCount == 2067
                || unreadCount == 2068 || unreadCount == 256 || unreadCount == 2070 || unreadCount == 2055
                || unreadCount == 2056 || unreadCount == 2072 || unreadCount == 2073 || unreadCount == 2080 ||
                unreadCount == 2081 || unreadCount == 2082 || unreadCount == 2083 || unreadCount == 2084 ||
                unreadCount == 2085 || unreadCount == 2086 || unreadCount == 2087 || unreadCount == 2096 ||
                unreadCount == 2097 || unreadCount == 2098 || unreadCount == 2099 || unreadCount == 2100) ? unreadCount : item.getStatus();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The cast assumes the adapter is only attached to a CustomMessageLayout; the stored
        // reference is what dispatchChange and refreshLayout scroll.
        layout = (CustomMessageLayout) recyclerView;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // For rows 0 and 1 the item is null, so the holder receives null as its message.
        MessageInfo item = getItem(position);
        CustomMessageBaseHolder customMessageBaseHolder = (CustomMessageBaseHolder) viewHolder;
        customMessageBaseHolder.setClickListener(itemClickListener);
        customMessageBaseHolder.setEventListener(itemLongClickListener);
        customMessageBaseHolder.setMessage(item);
        int itemViewType = getItemViewType(position);
        if (itemViewType == -100) {
            ((CustomMessageHeaderCardHolder) customMessageBaseHolder).setVisible(cardShown);
        } else if (itemViewType == -99) {
            ((CustomMessageHeaderHolder) customMessageBaseHolder).setHeaderVisible(paused);
        }
        customMessageBaseHolder.bind(item, position);
        // Rows of view type 128 are handed, with their message, to the callback given to
        // setCustomHolderCallback, if one is set.
        if (getItemViewType(position) == 128) {
            MessageCustomHolder messageCustomHolder = (MessageCustomHolder) viewHolder;
            if (customHolderCallback != null) {
                customHolderCallback.onConversationMessage(messageCustomHolder, item);
            }
        }
        TelleLix.getInstance().setViewPosition(viewHolder.itemView, position);
        // Each holder is recorded only once, so repeated binds of a reused holder don't grow the
        // list.
        if (holders.contains(customMessageBaseHolder)) {
            return;
        }
        holders.add(customMessageBaseHolder);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return CustomMessageBaseHolder.ViewHolderFactory.createViewHolder(viewGroup, this, viewType);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof CustomMessageBaseHolder) {
            ((CustomMessageBaseHolder) viewHolder).reportExposure();
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof CustomMessageBaseHolder) {
            ((CustomMessageBaseHolder) viewHolder).reportClick();
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder viewHolder) {
        // Clearing the content layout's background means the next bind of this holder starts
        // without the previous background.
        if (viewHolder instanceof MessageContentHolder) {
            ((MessageContentHolder) viewHolder).contentLayout.setBackground(null);
        }
    }
}
