/*
 * Binds a list of received-gift records to the rows of a RecyclerView. onCreateViewHolder inflates
 * one item layout per row, and the holder looks up its five views once. onBindViewHolder copies
 * the record at each position into those views: the avatar and gift icon go through ImageLoader,
 * and the nickname, time and gift name are set as text. The adapter keeps the list passed to its
 * constructor, so getItemCount and binding read the same list, and a null list counts as zero
 * rows.
 */
package com.pelraria.busniess.airdrops.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.airdrops.bean.AirdropsDetailBean;
import com.xyz.qingtian.R;

import java.util.List;

public class AirdropsAdapter extends RecyclerView.Adapter<AirdropsAdapter.ReceiveViewHolder> {

    private Context context;
    private List<AirdropsDetailBean.ReceiveList> receiveList;

    public AirdropsAdapter(Context context, List<AirdropsDetailBean.ReceiveList> receiveList) {
        this.context = context;
        this.receiveList = receiveList;
    }

    @Override
    public void onBindViewHolder(ReceiveViewHolder holder, int position) {
        // getItemCount already reports zero rows for a null list, so this guard is a second stop
        // before get(position) could throw.
        if (receiveList == null || receiveList.isEmpty()) {
            return;
        }
        AirdropsDetailBean.ReceiveList receive = receiveList.get(position);
        // A null entry still takes up a row, but nothing is set on its views.
        if (receive != null) {
            ImageLoader.loadFitImage(context, holder.avatar, receive.getHeadImg());
            holder.nickName.setText(receive.getNickName());
            holder.receiveTime.setText(receive.getReceive_time());
            ImageLoader.loadFitImage(context, holder.giftIcon, receive.getStatic_icon());
            holder.giftName.setText(receive.getGift_name());
        }
    }

    @Override
    public int getItemCount() {
        return (receiveList == null) ? 0 : receiveList.size();
    }

    @Override
    public ReceiveViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the inflater apply the parent's layout params.
        return new ReceiveViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_airdrops, parent, false));
    }

    class ReceiveViewHolder extends RecyclerView.ViewHolder {

        ImageView avatar, giftIcon;
        TextView nickName, receiveTime, giftName;

        ReceiveViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_avatar);
            nickName = itemView.findViewById(R.id.tv_nick);
            receiveTime = itemView.findViewById(R.id.tv_time);
            giftIcon = itemView.findViewById(R.id.svg_gift);
            giftName = itemView.findViewById(R.id.tv_gift);
        }
    }
}
