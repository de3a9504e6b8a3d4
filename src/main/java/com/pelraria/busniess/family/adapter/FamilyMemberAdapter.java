/*
 * Binds a list of family members into rows showing avatar, nickname, an age badge, a level icon
 * and an optional prestige line. The showContribution and hideMoreSetting flags are fixed at
 * construction and apply to every row. rankType, set through setRankType, only chooses the label
 * of the prestige text. A row tap goes through FamilyMemberClickListener, which is built with this
 * adapter and the row position. The listener field exposes the MemberClickListener callback to it.
 */
package com.pelraria.busniess.family.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.family.bean.FamilyMemberInfo;
import com.pelraria.busniess.live.view.LiveSexAgeView;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.mine.service.impl.LevelResourceCache;
import com.xyz.qingtian.R;

import java.util.List;

/**
 * Description：人员列表适配器
 */
public class FamilyMemberAdapter extends RecyclerView.Adapter<FamilyMemberAdapter.MemberViewHolder> {
    private Context context;
    private List<FamilyMemberInfo> members;
    public boolean showContribution;
    private boolean hideMoreSetting;
    public MemberClickListener listener;
    /**
     * Selects the prestige label. "3" gives the total label and any other value, including the
     * default "1", gives the daily label. A change takes effect only on rows bound after the call.
     */
    private String rankType;

    public FamilyMemberAdapter(Context context, List<FamilyMemberInfo> members, boolean showContribution, boolean hideMoreSetting) {
        this.context = context;
        this.members = members;
        this.showContribution = showContribution;
        this.hideMoreSetting = hideMoreSetting;
        //日贡献还是总贡献
        rankType = "1";
    }

    @Override
    public FamilyMemberAdapter.MemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with no parent, so the layout_ attributes on the item layout's root
        // are not applied.
        return new FamilyMemberAdapter.MemberViewHolder(View.inflate(context, R.layout.item_family_member_layout, null));
    }

    @Override
    public void onBindViewHolder(final FamilyMemberAdapter.MemberViewHolder holder, int position) {
        final FamilyMemberInfo info = members.get(position);
        ImageLoader.loadRoundedWithBorder(context, holder.avatar, info.getHeadImg(), DensityUtils.dpToPx(0.5f), Color.parseColor("#F1F1F1"));
        holder.nickName.setText(info.getNickName());
        //性别年龄等级
        if (TextUtils.equals("0", info.getSex())) {
            // A sex value of exactly "0" takes this branch: the badge flag is false and the level
            // icon comes from the charm level with true. Any other value, including null, falls to
            // the else branch, which uses the wealth level with false.
            holder.sexAge.updateAgeByFlag("" + info.getAge(), false);
            ImageLoader.loadFitImage(context, holder.level, LevelResourceCache.getInstance().getImagePath(info.getCharmLevel(), true));
        } else {
            holder.sexAge.updateAgeByFlag("" + info.getAge(), true);
            ImageLoader.loadFitImage(context, holder.level, LevelResourceCache.getInstance().getImagePath(info.getWealthLevel(), false));
        }

        // Visibility is set on both branches, so a recycled row never keeps a stale state from its
        // previous binding.
        if (showContribution) {//是否显示贡献值

            holder.contributeText.setVisibility(View.VISIBLE);
            String contributeValue = info.getContributeValue();
            // Example: after setRankType("3"), a member with contribute value 120 shows the total
            // label followed by 120. With rankType "1" the same row shows the daily label.
            if (TextUtils.equals("3", rankType)) {
                holder.contributeText.setText("总威望：" + contributeValue);
            } else {
                holder.contributeText.setText("日威望：" + contributeValue);
            }

        } else {
            holder.contributeText.setVisibility(View.GONE);
        }

        // The icon is only ever hidden, never made visible here. Since the flag is constant for
        // the adapter, every row keeps either the inflated visibility or GONE.
        if (hideMoreSetting) {
            holder.moreSetting.setVisibility(View.GONE);
        }

        // The position is captured at bind time, so a row moved without a rebind reports its old
        // index.
        holder.itemView.setOnClickListener(new FamilyMemberClickListener(this, position));
    }

    public void setListener(MemberClickListener memberClickListener) {
        listener = memberClickListener;
    }

    /**
     * Only the label chosen in onBindViewHolder depends on this. A caller must refresh the rows to
     * see the new label.
     */
    public void setRankType(String rankType) {
        this.rankType = rankType;
    }

    /**
     * The callback receives the adapter position of the tapped member row.
     */
    public interface MemberClickListener {
        void onMemberClick(int pos);
    }

    @Override
    public int getItemCount() {
        return members.size();
    }
    public static class MemberViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView nickName;
        LiveSexAgeView sexAge;
        ImageView level;
        TextView contributeText;
        ImageView moreSetting;

        public MemberViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_avatar);
            nickName = itemView.findViewById(R.id.tv_nick_name);
            sexAge = itemView.findViewById(R.id.lsav_sex_age);
            level = itemView.findViewById(R.id.iv_level);
            contributeText = itemView.findViewById(R.id.tv_wei_wang);
            moreSetting = itemView.findViewById(R.id.iv_more_setting);
        }
    }
}
