/*
 * Feeds a RecyclerView with one row per FriendsBean, all of one view type, using FriendsHolder for
 * every row. The follow and item callbacks are handed to each holder when it is created. The
 * follow mode and the bean are pushed on every bind, so a mode change shows once the rows rebind.
 * The list is held by reference and read directly by getItemCount and onBindViewHolder.
 */
package com.pelraria.busniess.friends.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tellelix.tracker.TelleLix;
import com.pelraria.busniess.friends.base.bean.FriendsBean;
import com.pelraria.busniess.friends.base.holder.FriendsHolder;
import com.pelraria.callback2.ItemActionCallback;

import java.util.List;

/**
 * 好友Adapter
 */
public class FriendsAdapter extends RecyclerView.Adapter<FriendsHolder> {
    private final int defaultViewType = -1;//默认 cell

    private Context context;
    private LayoutInflater inflater;
    private List<FriendsBean> beans;
    private ItemActionCallback followListener;//关注回调
    private ItemActionCallback itemListener; //整个 Item 点击回调
    private int followMode = 0;//1:按关注状态显示, 2:已关注, 其他:相互关注

    public FriendsAdapter(Context context, int mode) {
        this.context = context;
        this.followMode = mode;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Listeners are copied into a holder only here, so setFollowListener and setItemListener must
     * be called before the RecyclerView creates its holders; holders made earlier keep a null
     * listener until they are recreated.
     */
    @Override
    public FriendsHolder onCreateViewHolder(ViewGroup parent, int i) {
        FriendsHolder holder;
        holder = FriendsHolder.create(inflater, parent);
        if (followListener != null) {
            holder.setFollowListener(followListener);
        }
        if (itemListener != null) {
            holder.setItemListener(itemListener);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(FriendsHolder holder, int position) {
        holder.setFollowMode(followMode);
        holder.bind(context, beans.get(position));
        // Tags the row view with its adapter position for TelleLix tracking.
        TelleLix.getInstance().setViewPosition(holder.itemView, position);
    }

    @Override
    public int getItemCount() {
        // A null list, as before setBeans is first called, counts as zero rows.
        return null == beans ? 0 : beans.size();
    }

    @Override
    public int getItemViewType(int position) {
        return defaultViewType;
    }

    public void setBeans(List<FriendsBean> beans) {
        this.beans = beans;
    }

    public void setFollowListener(ItemActionCallback listener) {
        this.followListener = listener;
    }

    public void setItemListener(@Nullable ItemActionCallback itemListener) {
        this.itemListener = itemListener;
    }
}
