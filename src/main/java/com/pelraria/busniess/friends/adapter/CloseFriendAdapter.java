/*
 * Binds a list of CloseFriendBean entries to rows of item_close_friends_layout in a RecyclerView.
 * onCreateViewHolder inflates a row, and its holder looks up the child views once.
 * onBindViewHolder fills those views from the bean at that position: LiveStatusManager sets the
 * live badge and ImageLoader loads the avatar. Each row gets a CloseFriendClickListener that holds
 * this adapter and the row's bean, and it reads the adapter's context field when tapped.
 */
package com.pelraria.busniess.friends.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.b.m.callbacks.LiveStatusManager;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.friends.bean.CloseFriendBean;
import com.pelraria.busniess.live.view.LiveSexAgeView;
import com.pelraria.common.view.widget.RoundCornerImageView;
import com.xyz.qingtian.R;

import java.util.List;

/**
 *@Description: 密友列表适配器
 */
public class CloseFriendAdapter extends RecyclerView.Adapter<CloseFriendAdapter.CloseFriendViewHolder> {
    /**
     * Package-private so CloseFriendClickListener can use it to join a live invite or open the
     * user detail screen.
     */
    Context context;
    /**
     * The list is kept by reference and getItemCount reads its size, so the owner must call a
     * notify method after changing it.
     */
    private List<CloseFriendBean> beans;
    public CloseFriendAdapter(Context context,List<CloseFriendBean> beans){
        this.context  = context;
        this.beans = beans;
    }

    @Override
    public void onBindViewHolder(@NonNull CloseFriendViewHolder holder, int position) {
        CloseFriendBean bean = beans.get(position);
        // A null entry is skipped, so the row keeps the values of whatever item it showed before.
        if(bean!=null){
            LiveStatusManager.getInstance().applyLiveBadge(holder.livingLayout,holder.livingIcon,holder.livingAnimIcon,holder.livingText,bean.getUstatus());
            holder.nickNameText.setText(bean.getNickName());
            // Intimacy is shown with a degree-Celsius suffix, so a value of 85 is shown as "85°C".
            holder.intimacyText.setText(bean.getIntimacy()+"°C");
            ImageLoader.loadWithPlaceholder(context,holder.avatarImage,bean.getHeadImg(), R.drawable.guardian_default_avatar);
            // The flag is true only when gender equals "1"; any other value, including null,
            // passes false.
            holder.sexAgeView.updateAgeByFlag(bean.getAge(), TextUtils.equals("1", bean.getGender()));
            // A new listener on each bind ties the tap to the bean now at this position and
            // replaces the previous item's listener.
            holder.itemView.setOnClickListener(new CloseFriendClickListener(this,bean));
        }

    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    @NonNull
    @Override
    public CloseFriendViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the row's root layout params from the XML are not
        // resolved against the RecyclerView.
        return new CloseFriendViewHolder(View.inflate(context, R.layout.item_close_friends_layout,null));
    }

    /**
     * Caches the row's child views at creation so that binding does no view lookups.
     */
    public class CloseFriendViewHolder extends RecyclerView.ViewHolder{
        RoundCornerImageView avatarImage;
        RelativeLayout livingLayout;
        ImageView livingIcon;
        ImageView livingAnimIcon;
        TextView livingText;
        TextView nickNameText;
        LiveSexAgeView sexAgeView;
        TextView intimacyText;
        public CloseFriendViewHolder(View itemView) {
            super(itemView);
            avatarImage = itemView.findViewById(R.id.iv_avatar);
            livingLayout = itemView.findViewById(R.id.rl_living);
            livingIcon = itemView.findViewById(R.id.iv_living);
            livingAnimIcon = itemView.findViewById(R.id.iv_living_anim);
            livingText = itemView.findViewById(R.id.tv_living);
            nickNameText = itemView.findViewById(R.id.tv_nick_name);
            sexAgeView = itemView.findViewById(R.id.lsav_sex_age);
            intimacyText = itemView.findViewById(R.id.tv_intimacy_count);
        }
    }
}
