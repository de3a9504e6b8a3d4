/*
 * Lists group blind boxes in a RecyclerView. Each row shows the sender's avatar, nickname and
 * sex/age badge, the receive time, a box label with the box count, and the box's animated icon.
 * The item's status number drives both the body background and the label color. The icon comes
 * from the locally cached gift for the box's gift id, with a bundled animation as fallback. A
 * click anywhere on the row goes to a listener that receives this adapter, the item, the holder
 * and the sender.
 */
package com.pelraria.busniess.gift.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.gift.bean.GroupBlindBoxItemBean;
import com.pelraria.busniess.gift.bean.GroupBlindBoxSenderBean;
import com.pelraria.busniess.gift.entity.GiftEntity;
import com.pelraria.busniess.live.view.LiveSexAgeView;
import com.pelraria.common.util.ResourceUtils2;
import com.pelraria.gift.cache.GiftEntityHelper;
import com.xyz.qingtian.R;

import java.util.List;

public class GroupBlindBoxAdapter extends RecyclerView.Adapter<GroupBlindBoxAdapter.GroupBlindBoxHolder> {

    private List<GroupBlindBoxItemBean> items;
    private Context context;

    public GroupBlindBoxAdapter(Context context, List<GroupBlindBoxItemBean> beans) {
        this.context = context;
        this.items = beans;
    }

    @Override
    public void onBindViewHolder(@NonNull GroupBlindBoxHolder holder, int position) {
        GroupBlindBoxItemBean item = items.get(position);

        // Status 1 and status 2 each have their own background; every other value, including 0 and
        // negatives, gets the no-click background.
        int isReceive = item.getStatus();
        if (isReceive == 1) {
            holder.bodyView.setBackgroundResource(R.drawable.blind_box_single_left_btn_bg);
        } else if (isReceive == 2) {
            holder.bodyView.setBackgroundResource(R.drawable.blind_box_single_left_expored_btn_bg);
        } else {
            holder.bodyView.setBackgroundResource(R.drawable.blind_box_single_left_no_click_btn_bg);
        }
        // The sender is used without a null check, so every item must carry one.
        GroupBlindBoxSenderBean senderBean = item.getSender();

        ImageLoader.loadCircle(context, holder.avatar, senderBean.getHeadImg());
        holder.nickName.setText(senderBean.getNickName());

        // Here a sex of "1" passes true and any other value passes false.
        holder.sexAge.updateAgeByFlag(senderBean.getAge(), TextUtils.equals("1", senderBean.getSex()));
        holder.receiveTime.setText(item.getReceive_time());

        // The box count is appended straight after the fixed label text.
        holder.giftName.setText("神秘盲盒X" + item.getBox_num());

        // 查询本地是否缓存
        GiftEntity giftBean = GiftEntityHelper.getCachedGift(item.getBox_gift_id());

        if (giftBean != null) {
            ImageLoader.loadImageDefault(holder.giftIcon, giftBean.getAnimationIcon());
        } else {
            // Without a cached entry the icon falls back to the bundled anim_get_blind_box
            // drawable. It is passed as a resource URI, so the same loader call handles both
            // cases.
            String defaultUrl = ResourceUtils2.getResourceUri(R.drawable.anim_get_blind_box);
            ImageLoader.loadImageDefault(holder.giftIcon, defaultUrl);
        }

        // Rebuilt on every bind so that a recycled holder reports its current item and sender.
        holder.itemView.setOnClickListener(new GroupBlindBoxClickListener(GroupBlindBoxAdapter.this, item, holder, senderBean));

        // Label color splits at status 1: values 1 and up get one color, 0 and below the other. So
        // a status such as 3 gets the no-click background of 0 but the label color of 1 and 2.
        if (isReceive >= 1) {
            holder.giftName.setTextColor(Color.parseColor("#CAB9ED"));
        } else {
            holder.giftName.setTextColor(Color.parseColor("#FFE953"));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public GroupBlindBoxHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_group_blind_box, viewGroup, false);
        return new GroupBlindBoxHolder(view);
    }

    public static class GroupBlindBoxHolder extends RecyclerView.ViewHolder {
        private ImageView giftIcon;
        TextView giftName;
        private ImageView avatar;
        private TextView nickName;
        private LiveSexAgeView sexAge;
        private TextView receiveTime;
        RelativeLayout bodyView;

        public GroupBlindBoxHolder(@NonNull View itemView) {
            super(itemView);
            giftIcon = itemView.findViewById(R.id.sdv_gift);
            giftName = itemView.findViewById(R.id.tv_gift_name);
            avatar = itemView.findViewById(R.id.iv_avatar);
            nickName = itemView.findViewById(R.id.tv_nick);
            sexAge = itemView.findViewById(R.id.lsav_sex_age);
            bodyView = itemView.findViewById(R.id.rl_body_view);
            receiveTime = itemView.findViewById(R.id.tv_receive_time);

        }
    }
}
