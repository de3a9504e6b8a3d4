/*
 * Feeds the followed-live page list, choosing a holder class per row from each item's index. The
 * same base holder type serves both row kinds, and binding is delegated to the holder's bind
 * method with the item and position. Each bound row's position is recorded for the tracker.
 */
package com.pelraria.busniess.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tellelix.tracker.TelleLix;
import com.pelraria.busniess.chat.holder.ChatFollowPageBaseHolder;
import com.pelraria.busniess.chat.holder.ChatFollowPageListHolder;
import com.pelraria.busniess.chat.holder.ChatFollowPageRecommendHolder;
import com.pelraria.busniess.live.bean.LiveInfoHolder;

import java.util.List;

public class LiveFollowPageListAdapter extends RecyclerView.Adapter<ChatFollowPageBaseHolder> {

    private Context context;
    private LayoutInflater inflater;

    private List<LiveInfoHolder> items;

    public LiveFollowPageListAdapter(Context context, List<LiveInfoHolder> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        // The item's index doubles as the view type; this needs items to be non-null even though
        // getItemCount tolerates null.
        return items.get(position).getIndex();
    }

    @Override
    public ChatFollowPageBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ChatFollowPageBaseHolder holder;
        // Only 2 gets the recommend holder; 1 and every other value, for example 0 or 9, share the
        // default branch and get the plain list holder.
        switch (viewType) {
            case 1:
            default:
                holder = ChatFollowPageListHolder.create(context);
                break;
            case 2:
                holder = ChatFollowPageRecommendHolder.create(context);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ChatFollowPageBaseHolder viewHolder, int position) {
        viewHolder.bind(items.get(position), position);
        TelleLix.getInstance().setViewPosition(viewHolder.itemView, position);
    }

    @Override
    public int getItemCount() {
        if (items == null || items.isEmpty()) {
            return 0;
        }
        return items.size();
    }
}
