/*
 * Lists auction relation entries on the detail page, each with the other user's avatar and
 * nickname and a relation icon. Every row click goes through UserDetailMyAuctionClickListener to
 * the single onAuctionClick callback, which gets no position or item.
 */
package com.pelraria.busniess.mine.view.activity.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.mine.bean.AuctionRelationTopBean;
import com.xyz.qingtian.R;

import java.util.List;

public class UserDetailMyAuctionAdapter extends RecyclerView.Adapter<UserDetailMyAuctionAdapter.MineCarViewHolder> {

    private Context context;
    private List<AuctionRelationTopBean> auctions;
    MyAuctionListener listener;

    public UserDetailMyAuctionAdapter(Context context, List<AuctionRelationTopBean> auctions) {
        this.context = context;
        this.auctions = auctions;
    }

    @Override
    public void onBindViewHolder(MineCarViewHolder holder, int i) {
        AuctionRelationTopBean auction = auctions.get(i);
        // When the entry has no user, the avatar is reset to default_circle_head and the name
        // cleared, so a recycled row does not show the previous user.
        if (auction.getUser() != null) {
            ImageLoader.loadCircle(context, holder.avatar, auction.getUser().getHeadImg());
            holder.nickNameText.setText(auction.getUser().getNickName());
        } else {
            holder.avatar.setImageResource(R.drawable.default_circle_head);
            holder.nickNameText.setText("");
        }

        // The relation icon is loaded for every entry, with or without a user.
        ImageLoader.loadFitImage(context, holder.relationIcon, auction.getRelation_icon());
        //点击事件
        holder.itemView.setOnClickListener(new UserDetailMyAuctionClickListener(this));
    }

    public void setListener(MyAuctionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, since its size is read directly.
        return auctions.size();
    }

    @Override
    public MineCarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View rootView = inflater.inflate(R.layout.item_user_detail_auction_layout, parent, false);
        return new MineCarViewHolder(rootView);
    }

    /**
     * Finds the avatar, nickname and relation icon views once per row.
     */
    public static class MineCarViewHolder extends RecyclerView.ViewHolder {

        private ImageView avatar;
        private TextView nickNameText;
        private ImageView relationIcon;

        public MineCarViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_avatar);
            nickNameText = itemView.findViewById(R.id.tv_nick_name);
            relationIcon = itemView.findViewById(R.id.iv_relation_icon);
        }
    }

    public interface MyAuctionListener {
        void onAuctionClick();
    }
}
