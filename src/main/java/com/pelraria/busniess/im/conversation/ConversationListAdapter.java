/*
 * RecyclerView adapter for the conversation list. bindDataSource takes the list from a data
 * source, drops group conversations, numbers each remaining item's position and triggers a full
 * redraw. Items of type 2 get the custom holder and no click handlers; all other types get the
 * common holder, whose rows get click and long-click handlers and add or remove "main_msg"
 * screen-log entries as they attach to or detach from the window. Log entities built by
 * createLogEntity carry the item position plus one as their batch index.
 */
package com.pelraria.busniess.im.conversation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tellelix.tracker.TelleLix;
import com.pelraria.busniess.im.conversation.interfaces.ConversationDataSource;
import com.pelraria.busniess.im.conversation.interfaces.IConversationAdapter;
import com.pelraria.busniess.im.layout.holder.ConversationBaseHolder;
import com.pelraria.busniess.im.layout.holder.ConversationCommonHolder;
import com.pelraria.busniess.im.layout.holder.ConversationCustomHolder;
import com.pelraria.busniess.im.modules.base.ConversationInfo;
import com.pelraria.busniess.screenlog.LogBaseEntity;
import com.pelraria.busniess.screenlog.LogConstants;
import com.pelraria.busniess.screenlog.ScreenLogManager;
import com.pelraria.common.drawable.DensityUtils;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ConversationListAdapter extends IConversationAdapter {
    private boolean mIsEnabled = true;
    private int dateTextSize, topTextSize, bottomTextSize;
    /**
     * Default avatar radius of 5 dp converted to pixels; setAvatarRadius overrides it.
     */
    private int mAvatarRadius = DensityUtils.dpIntToPx(5);
    CustomConversationListLayout.OnItemClickListener itemClickListener;
    CustomConversationListLayout.OnItemLongClickListener itemLongClickListener;
    private List<ConversationInfo> conversations = new ArrayList<>();
    /**
     * The RecyclerView argument is not stored; items come only from bindDataSource.
     */
    public ConversationListAdapter(RecyclerView recyclerView) {
    }

    LogBaseEntity createLogEntity(ConversationInfo conversationInfo) {
        LogBaseEntity entity = new LogBaseEntity();
        entity.setId(conversationInfo.getId());
        // Positions are zero-based, so the item at position 0 is logged with batch index "1" and
        // position 4 with "5".
        entity.setBatchidx(conversationInfo.getPosition() + 1 + "");
        entity.setBatchpgnum("1");
        entity.setRespattr("");
        entity.setPointIdType("main_msg");
        entity.setAccid(conversationInfo.getId());
        return entity;
    }

    public int getBottomTextSize() {
        return bottomTextSize;
    }

    public void setAvatarRadius(int radius) {
        mAvatarRadius = radius;
    }

    public void setItemClickListener(CustomConversationListLayout.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setItemLongClickListener(CustomConversationListLayout.OnItemLongClickListener listener) {
        itemLongClickListener = listener;
    }

    public void bindDataSource(ConversationDataSource dataSource) {
        conversations = dataSource.getDataSource();
        // Walking backwards means remove(i) only shifts entries already checked, so no group entry
        // is skipped; with groups at indexes 1 and 2, index 2 is removed first and index 1 still
        // points at the other group.
        for (int i = conversations.size() -1; i >= 0; i--) {
            ConversationInfo info = conversations.get(i);
            if (info.isGroup()) {
                conversations.remove(i);
            }
        }
        // Only ConversationDataManager sources get this adapter registered with them.
        if (dataSource instanceof ConversationDataManager) {
            dataSource.addAdapter(this);
        }
        notifyDataSetChanged();
        // Positions are renumbered after group removal, so they match the adapter indexes used
        // when binding and logging.
        updatePositions();
    }

    public int getDateTextSize() {
        return dateTextSize;
    }


    public void setBottomTextSize(int size) {
        this.bottomTextSize = size;
    }

    public int getTopTextSize() {
        return topTextSize;
    }

    public void setDateTextSize(int size) {
        this.dateTextSize = size;
    }

    public void setTopTextSize(int size) {
        this.topTextSize = size;
    }

    public boolean isEnabled() {
        return mIsEnabled;
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void updatePositions() {
        if (conversations.size() > 0) {
            // A new random key, the UUID's 32 hex digits without dashes, is stored in
            // LogConstants.keyOne on every renumbering of a non-empty list; an empty list keeps
            // the old key.
            LogConstants.keyOne = UUID.randomUUID().toString().replaceAll("-", "");
            for (int index = 0; index < conversations.size(); index++) {
                ConversationInfo conversation = conversations.get(index);
                conversation.setPosition(index);
            }
        }
    }

    public ConversationInfo getItem(int position) {
        // Returns null for an empty list; otherwise position must be a valid index.
        if (conversations.size() == 0) {
            return null;
        }
        return conversations.get(position);
    }

    @Override
    public int getItemCount() {
        return conversations.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The fallback type 1 is used only when the list field is null; it then goes to the common
        // holder.
        return conversations != null ? conversations.get(position).getType() : 1;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ConversationBaseHolder baseHolder;
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
        View view;
        // View type 2 selects the custom layout and holder; every other value falls back to the
        // common one.
        if (viewType == 2){
            view = mInflater.inflate(R.layout.conversation_custom_adapter, parent, false);
            baseHolder = new ConversationCustomHolder(view);
        } else {
            view = mInflater.inflate(R.layout.conversation_adapter, parent, false);
            baseHolder = new ConversationCommonHolder(view);
        }
        baseHolder.setAdapter(this);
        return baseHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ConversationInfo conversationInfo = getItem(position);
        ConversationBaseHolder baseHolder = (ConversationBaseHolder) holder;
        // Handlers capture the position at bind time and are attached only to non-custom rows
        // whose listeners are set.
        if (getItemViewType(position) != 2) {
            if (itemClickListener != null) {
                holder.itemView.setOnClickListener(new ConversationItemClickListener(this, position, conversationInfo));
            }
            if (itemLongClickListener != null) {
                holder.itemView.setOnLongClickListener(new ConversationItemLongClickListener(this, position, conversationInfo));
            }
        }
        baseHolder.bind(conversationInfo, position);
        TelleLix.getInstance().setViewPosition(holder.itemView, position);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // Only common holders take part in screen logging; the entry added here is paired with
        // removeEntity in onViewDetachedFromWindow, which builds a new entity from the same
        // conversation.
        if (holder instanceof ConversationCommonHolder) {
            ConversationCommonHolder commonHolder = (ConversationCommonHolder)holder;
            ConversationInfo conversation = commonHolder.conversation;
            ScreenLogManager.getInstance("main_msg").addEntity(createLogEntity(conversation));
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (holder instanceof ConversationCommonHolder) {
            ConversationCommonHolder commonHolder = (ConversationCommonHolder)holder;
            ConversationInfo conversation = commonHolder.conversation;
            ScreenLogManager.getInstance("main_msg").removeEntity(createLogEntity(conversation));
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof ConversationCommonHolder) {
            ConversationCommonHolder commonHolder = (ConversationCommonHolder)holder;
            // Clearing the icon background keeps a recycled holder from showing the previous
            // conversation's background.
            commonHolder.icon.setBackground(null);
        }
    }
}
