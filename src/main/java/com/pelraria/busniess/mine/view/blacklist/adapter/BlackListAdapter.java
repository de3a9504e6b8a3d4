/*
 * Shows the activity's blackList in a RecyclerView. It keeps the same list instance it was given,
 * so callers change that list and then notify. Every row uses one view type, -1, and a
 * BlackViewHolder. The item click listener is handed to each holder when the holder is created,
 * and each bind passes the context, the row's bean and its index.
 */
package com.pelraria.busniess.mine.view.blacklist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.busniess.mine.view.blacklist.bean.BlackInfoBean;
import com.pelraria.busniess.mine.view.blacklist.viewholder.BaseBlackViewHolder;
import com.pelraria.busniess.mine.view.blacklist.viewholder.BlackViewHolder;
import com.pelraria.headframe.listener.ItemClickListener;

import java.util.List;

public class BlackListAdapter extends RecyclerView.Adapter<BaseBlackViewHolder> {
    private final int defaultViewType = -1;
    private Context context;
    private ItemClickListener itemClickListener;
    private List<BlackInfoBean> items;
    private LayoutInflater layoutInflater;

    public BlackListAdapter(Context context, List<BlackInfoBean> list) {
        this.context = context;
        this.items = list;
        this.layoutInflater = LayoutInflater.from(context);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(BaseBlackViewHolder baseBlackViewHolder, int i) {
        baseBlackViewHolder.bind(this.context, this.items.get(i), i);
    }

    @Override
    public int getItemCount() {
        List<BlackInfoBean> list = this.items;
        // A null list counts as empty, giving zero rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int i) {
        return -1;
    }

    @Override
    public BaseBlackViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Both branches create the same kind of holder. The second one covers any view type other
        // than -1.
        BlackViewHolder baseBlackViewHolder = null;
        if (i == -1) {
            baseBlackViewHolder = BlackViewHolder.create(this.layoutInflater, viewGroup);
        }
        if (baseBlackViewHolder == null) {
            baseBlackViewHolder = BlackViewHolder.create(this.layoutInflater, viewGroup);
        }
        // The listener is applied only here, at creation, so it has to be set before the
        // RecyclerView creates holders. The activity sets it right after setAdapter.
        ItemClickListener itemClickListener = this.itemClickListener;
        if (itemClickListener != null) {
            baseBlackViewHolder.setClickListener(itemClickListener);
        }
        return baseBlackViewHolder;
    }
}
