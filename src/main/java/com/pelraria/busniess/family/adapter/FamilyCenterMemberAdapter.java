/*
 * Renders family members in a RecyclerView list, one row per FamilyMemberInfo, with avatar,
 * nickname, a sex-and-age badge, a level icon and a prestige value. Each bind reads the member at
 * its position from the list given to the constructor. The adapter keeps that list itself and
 * reads it directly, so later edits by the caller show only after a notify call. The
 * contributeType field, set by setContributeType, picks the prestige label for every row. Each
 * row's click goes to a FamilyCenterMemberClickListener built with this adapter and the row
 * position.
 */
package com.pelraria.busniess.family.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.mine.service.impl.LevelResourceCache;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.family.bean.FamilyMemberInfo;
import com.pelraria.busniess.live.view.LiveSexAgeView;
import com.xyz.qingtian.R;

import java.util.List;

public class FamilyCenterMemberAdapter extends RecyclerView.Adapter<FamilyCenterMemberAdapter.MemberViewHolder> {

    private Context context;
    private List<FamilyMemberInfo> members;
    /**
     * Period code for the prestige label: "3" is total, "2" is weekly and anything else is daily.
     * It starts as "1".
     */
    private String contributeType;
    public OnMemberClickListener listener;

    public FamilyCenterMemberAdapter(Context context, List<FamilyMemberInfo> members) {
        this.context = context;
        this.members = members;
        this.contributeType = "1";
    }

    @NonNull
    @Override
    public MemberViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_family_center_member_layout, parent, false);
        return new MemberViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull MemberViewHolder holder, int position) {
        FamilyMemberInfo familyMemberInfo = members.get(position);
        ImageLoader.loadCircleWithPlaceholder(context, holder.avatar, familyMemberInfo.getHeadImg(), R.drawable.default_circle_head);
        holder.nickName.setText(familyMemberInfo.getNickName());
        // Sex "0" selects the charm level image and passes false to the badge. Any other value,
        // null included, takes the wealth level image and passes true.
        if (TextUtils.equals("0",familyMemberInfo.getSex())){
            holder.sexAgeView.updateAgeByFlag(familyMemberInfo.getAge()+"",false);
            ImageLoader.loadFitImage(context,holder.levelIcon,LevelResourceCache.getInstance().getImagePath(familyMemberInfo.getCharmLevel(),true));
        }else {
            holder.sexAgeView.updateAgeByFlag(familyMemberInfo.getAge()+"",true);
            ImageLoader.loadFitImage(context,holder.levelIcon,LevelResourceCache.getInstance().getImagePath(familyMemberInfo.getWealthLevel(),false));
        }
        String contributeValue = familyMemberInfo.getContributeValue();
        // Example: after setContributeType("2") and a refresh, a value of 120 reads "周威望：120"
        // (weekly prestige). A type of null or "1" falls through to the daily label.
        if (TextUtils.equals("3",contributeType)){
            holder.contributeText.setText("总威望："+contributeValue);
        }else if (TextUtils.equals("2",contributeType)){
            holder.contributeText.setText("周威望："+contributeValue);
        }else {
            holder.contributeText.setText("日威望："+contributeValue);
        }
        // The position is fixed at bind time, so rows must be rebound after inserts or removals
        // for a click to point at the right member.
        holder.itemView.setOnClickListener(new FamilyCenterMemberClickListener(this, position));
    }

    public void setListener(OnMemberClickListener listener) {
        this.listener = listener;
    }

    /**
     * Changing the type does not redraw rows that are already bound; the caller has to notify the
     * adapter.
     */
    public void setContributeType(String contributeType) {
        this.contributeType = contributeType;
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    public interface OnMemberClickListener{
        void  onItemClick(int position);
    }

    public static  class MemberViewHolder extends RecyclerView.ViewHolder{

        ImageView avatar;//头像
        TextView nickName;//昵称
        TextView contributeText;//贡献值
        ImageView nobleBadge;//贵族徽章
        LiveSexAgeView sexAgeView;//年龄
        ImageView levelIcon;//财富/魅力等级

        public MemberViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_avatar);
            nickName = itemView.findViewById(R.id.tv_nick_name);
            contributeText = itemView.findViewById(R.id.tv_wei_wang);
            nobleBadge = itemView.findViewById(R.id.iv_noble_badge);
            sexAgeView = itemView.findViewById(R.id.lsav_sex_age);
            levelIcon = itemView.findViewById(R.id.iv_level);
        }
    }
}
