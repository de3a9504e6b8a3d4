/*
 * Base view holder for conversation list rows: it caches the row view and its Context at
 * construction, and each subclass implements bind to fill the row for one conversation.
 */
package com.pelraria.busniess.im.layout.holder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.busniess.im.conversation.ConversationListAdapter;
import com.pelraria.busniess.im.modules.base.ConversationInfo;

public abstract class ConversationBaseHolder extends RecyclerView.ViewHolder {

    protected View itemView;
    protected Context context;
    protected ConversationListAdapter adapter;

    /**
     * 为列表项绑定数据
     */
    public abstract void bind(ConversationInfo conversation, int position);

    public ConversationBaseHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        context = itemView.getContext();
    }

    /**
     * The adapter must be a ConversationListAdapter or the cast throws ClassCastException.
     * Subclasses read text sizes from it inside bind, so set it before bind runs.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = (ConversationListAdapter)adapter;
    }
}
