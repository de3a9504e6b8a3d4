/*
 * Binds claim entries of a red packet to rows: each row shows the avatar, nickname, claim time,
 * gold amount and an optional lucky tip. It keeps the caller's list reference, so the caller can
 * change the list and then call a notify method. `compactLayout` is fixed at construction and
 * picks the row layout. `luckyMode` can be changed later through `setLuckyMode`.
 */
package com.pelraria.busniess.redpacket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.redpacket.bean.RedPacketBean;
import com.pelraria.common.drawable.DateUtils;
import com.xyz.qingtian.R;

import java.util.List;

public class RedPacketAdapter extends RecyclerView.Adapter<RedPacketAdapter.ItemHolder> {
    private Context context;
    private List<RedPacketBean.Details> details;
    private boolean compactLayout;
    private boolean luckyMode;

    /**
     * This constructor leaves `compactLayout` false, so rows use `item_red_packet`.
     */
    public RedPacketAdapter(Context context, List<RedPacketBean.Details> details) {
        this.context = context;
        this.details = details;
    }

    public RedPacketAdapter(Context context, List<RedPacketBean.Details> details, boolean
            compactLayout) {
        this.context = context;
        this.details = details;
        this.compactLayout = compactLayout;
    }

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull ItemHolder holder, int position) {
        // Guards against a null or empty list, although `getItemCount` already reports 0 in those
        // cases.
        if (details == null || details.isEmpty()) {
            return;
        }
        RedPacketBean.Details detail = details.get(position);
        if (detail != null) {
            ImageLoader.loadFitImage(context, holder.avatarView, detail.getHeadImg());
            holder.nickView.setText(detail.getNickname());
            // Claims made today show only a time. Older claims show month, day and time.
            if (DateUtils.isSameDay(detail.getTime())) {
                holder.timeView.setText(DateUtils.formatTime(detail.getTime()));
            } else {
                holder.timeView.setText(DateUtils.formatMonthDayTime(detail.getTime()));
            }
            holder.goldView.setText(detail.getBonus() + "金币");
            // The tip needs both the adapter-wide `luckyMode` and the entry's own lucky flag.
            holder.tipView.setVisibility(luckyMode && detail.getIsLucky() ? View.VISIBLE : View
                    .GONE);
        }
    }

    /**
     * This does not refresh any rows; bound rows change only after the caller calls a notify
     * method.
     */
    public void setLuckyMode(boolean luckyMode) {
        this.luckyMode = luckyMode;
    }

    @Override
    public int getItemCount() {
        if (details != null) {
            return details.size();
        }
        return 0;
    }

    @androidx.annotation.NonNull
    @Override
    public ItemHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int
            viewType) {
        // Both layouts must contain every id that `ItemHolder` looks up. The row is inflated with
        // attach set to false because `RecyclerView` adds the view itself.
        int layoutId = compactLayout ? R.layout.item_red_packet_2 : R.layout.item_red_packet;
        ItemHolder holder = new ItemHolder(LayoutInflater.from(parent.getContext()).inflate
                (layoutId, parent, false));
        return holder;
    }

    /**
     * Looks up each row's views once, when the holder is created, so binding can reuse them.
     */
    class ItemHolder extends RecyclerView.ViewHolder {
        ImageView avatarView;
        TextView nickView;
        TextView timeView;
        TextView goldView;
        TextView tipView;

        ItemHolder(@androidx.annotation.NonNull View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_avatar);
            nickView = itemView.findViewById(R.id.tv_nick);
            timeView = itemView.findViewById(R.id.tv_time);
            goldView = itemView.findViewById(R.id.tv_gold);
            tipView = itemView.findViewById(R.id.tv_tip);
        }

    }
}
