/*
 * Feeds a list of SystemMsgBean items to RecyclerView, creating a SystemMsgViewHolder for every
 * row and binding each row to the bean at its position. The list is set by reference from
 * SystemMsgActivity, which mutates it and calls notifyDataSetChanged itself.
 */
package com.pelraria.busniess.message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.busniess.message.bean.SystemMsgBean;
import com.pelraria.busniess.message.viewholder.SystemMsgBaseViewHolder;
import com.pelraria.busniess.message.viewholder.SystemMsgViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息列表adapter
 */

public class SystemMsgAdapter extends RecyclerView.Adapter<SystemMsgBaseViewHolder> {
    private List<SystemMsgBean> messages;
    private Context context;
    private LayoutInflater inflater;
    private SystemMsgViewHolder currentHolder;
    private final int holderType = -1;

    /**
     * Clears in place, so any other holder of the same list object sees it empty too.
     */
    public void clearMessages() {
        if (messages != null) {
            messages.clear();
        }
    }

    public SystemMsgAdapter(Context context) {
        this.context = context;
        messages = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(SystemMsgBaseViewHolder holder, int position) {
        SystemMsgBean feedRecommend = null;
        feedRecommend = messages.get(position);
        holder.bind(context, feedRecommend);
    }

    /**
     * Keeps the given list itself, not a copy; a null list makes getItemCount return 0.
     */
    public void setMessages(List<SystemMsgBean> messages) {
        this.messages = messages;
    }

    public List<SystemMsgBean> getMessages() {
        // Never returns null, but the fallback is a fresh list unrelated to the adapter.
        if(messages == null){
            return new ArrayList<>();
        }
        return messages;
    }

    @Override
    public int getItemCount() {
        if (messages == null) {
            return 0;
        }
        return messages.size();
    }

    @Override
    public SystemMsgBaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int switchType) {
        // Any view type, -1 through the switch or any other through the fallback, yields a new
        // SystemMsgViewHolder, which also becomes currentHolder.
        SystemMsgViewHolder viewHolder = null;
        switch (switchType) {
            case -1:
                viewHolder = SystemMsgViewHolder.create(inflater, viewGroup);
                currentHolder = viewHolder;
                break;
        }
        if (viewHolder == null) {
            viewHolder = SystemMsgViewHolder.create(inflater, viewGroup);
            currentHolder = viewHolder;
        }
        return viewHolder;
    }


}
