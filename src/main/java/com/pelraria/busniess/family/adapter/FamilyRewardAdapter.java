/*
 * Shows a family task's reward items as an icon plus a name per row, read from a list of
 * FamilyTaskBean.Reward objects. There is no click handling, and the list is only read. Each row's
 * icon loads with a default circle head image as its placeholder.
 */
package com.pelraria.busniess.family.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.family.bean.FamilyTaskBean;
import com.xyz.qingtian.R;

import java.util.List;

/**
 * Description：家族任务礼物列表
 */
public class FamilyRewardAdapter extends RecyclerView.Adapter<FamilyRewardAdapter.GuardianListViewHolder> {

    private Context context;
    private List<FamilyTaskBean.Reward> rewards;

    public FamilyRewardAdapter(Context context, List<FamilyTaskBean.Reward> items) {
        this.context = context;
        this.rewards = items;
    }

    @Override
    public void onBindViewHolder(final FamilyRewardAdapter.GuardianListViewHolder holder, int position) {
        FamilyTaskBean.Reward reward = rewards.get(position);
        // The default circle head drawable is passed as the placeholder, so the row has an image
        // even before or without a loaded icon.
        ImageLoader.loadWithPlaceholder(context, holder.icon, reward.getIcon(), R.drawable.default_circle_head);
        holder.name.setText(reward.getName());
    }

    @Override
    public int getItemCount() {
        return rewards.size();
    }

    @Override
    public FamilyRewardAdapter.GuardianListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with a null root, so the item layout's own layout_ sizes are not
        // applied and the RecyclerView uses default params.
        return new FamilyRewardAdapter.GuardianListViewHolder(View.inflate(context, R.layout.item_family_reward_layout, null));
    }

    public class GuardianListViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;

        public GuardianListViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_reward_gift_icon);
            name = itemView.findViewById(R.id.tv_reward_gift_name);
        }
    }
}
