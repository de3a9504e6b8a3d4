/*
 * Horizontal list adapter that shows one auction relation per row: the row's user avatar, or a
 * default round head, and the relation icon. Each bound row gets a click listener that forwards to
 * the one OnItemClickCallback set on the adapter. The bean list is used by reference, so whoever
 * owns it must change it and then call notifyDataSetChanged.
 */
package com.pelraria.busniess.chatroom.dialog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.mine.bean.AuctionRelationTopBean;
import com.xyz.qingtian.R;

import java.util.List;

public class RoomCardAuctionAdapter extends RecyclerView.Adapter<RoomCardAuctionAdapter.MineCarViewHolder> {
    private Context context;
    /**
     * The caller's list itself, not a copy; RoomCardAuctionView clears and refills this same
     * instance.
     */
    private List<AuctionRelationTopBean> beans;
    /**
     * Package-private so AuctionItemClickListener can read it at click time. It stays null until
     * setItemClickListener is called.
     */
    OnItemClickCallback itemClickListener;

    public RoomCardAuctionAdapter(Context context, List<AuctionRelationTopBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    @Override
    public void onBindViewHolder(@NonNull MineCarViewHolder holder, int position) {
        AuctionRelationTopBean s = beans.get(position);
        // A bean with no user still gets a row, showing the bundled default head in place of a
        // loaded avatar.
        if (s.getUser() != null) {
            ImageLoader.loadCircle(context, holder.avatarView, s.getUser().getHeadImg());
        } else {
            holder.avatarView.setImageResource(R.drawable.default_circle_head);
        }
        ImageLoader.loadFitImage(context, holder.relationIconView, s.getRelation_icon());
        // A new listener is made on every bind. Since it looks up the callback only on click, a
        // later setItemClickListener also applies to rows that are already bound.
        holder.itemView.setOnClickListener(new AuctionItemClickListener(this));
    }

    public void setItemClickListener(OnItemClickCallback call) {
        this.itemClickListener = call;
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    @NonNull
    @Override
    public MineCarViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_room_card_auction_layout, parent, false);
        return new MineCarViewHolder(view);
    }

    public static class MineCarViewHolder extends RecyclerView.ViewHolder {
        private ImageView avatarView;
        private ImageView relationIconView;

        public MineCarViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_avatar);
            relationIconView = itemView.findViewById(R.id.iv_relation_icon);
        }
    }

    public interface OnItemClickCallback {
        void onItemClick();
    }
}
