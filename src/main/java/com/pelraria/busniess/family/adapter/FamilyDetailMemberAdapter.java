/*
 * Lays out the member grid on the family detail screen. An entry with position type 1 is an invite
 * slot, and every other entry is a real member. Members show a bordered avatar, a nickname and a
 * role badge; the slot shows an add icon and the invite label with no badge. Avatar taps go to
 * FamilyDetailMemberRemoveListener for the slot and to FamilyDetailMemberClickListener for
 * members, each built with this adapter and the row position. The public listener field declares
 * onInviteClick and onMemberClick.
 */
package com.pelraria.busniess.family.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.family.bean.FamilyMemberInfo;
import com.xyz.qingtian.R;

import java.util.List;

public class FamilyDetailMemberAdapter extends RecyclerView.Adapter<FamilyDetailMemberAdapter.MemberViewHolder> {

    private Context context;
    private List<FamilyMemberInfo> members;
    public OnMemberActionListener listener;

    public FamilyDetailMemberAdapter(Context context, List<FamilyMemberInfo> members) {
        this.context = context;
        this.members = members;
    }

    @NonNull
    @Override
    public MemberViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null root, the inflated layout does not get the parent's layout parameters.
        View inflate = View.inflate(context, R.layout.item_family_detail_member_layout, null);
        return new MemberViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull MemberViewHolder holder, int position) {
        FamilyMemberInfo familyMemberInfo = members.get(position);
        if (familyMemberInfo.getPosition_type() == 1) {
            holder.avatar.setImageResource(R.drawable.family_add_icon);
            holder.nickText.setText(R.string.family_invite_friend);
            holder.roleIcon.setVisibility(View.INVISIBLE);

            holder.avatar.setOnClickListener(new FamilyDetailMemberRemoveListener(this, position));
        } else {
            // The border is 0.5dp converted to pixels, in light grey #F1F1F1.
            ImageLoader.loadRoundedWithBorder(context, holder.avatar, familyMemberInfo.getHeadImg(), DensityUtils.dpToPx(0.5f), Color.parseColor("#F1F1F1"));
            holder.nickText.setText(familyMemberInfo.getNickName());
            //正副族长、长老、家族成员标识
            String roleCode = familyMemberInfo.getRoleCode();
            // The badge is made visible first because the holder may be recycled from the invite
            // slot or from a plain member, and both of those hide it.
            holder.roleIcon.setVisibility(View.VISIBLE);
            // Role codes: "4" is owner, "3" is vice owner and "2" is elder. Any other code, null
            // included, leaves the badge hidden.
            if (TextUtils.equals("4", roleCode)) {
                holder.roleIcon.setImageResource(R.drawable.icon_family_role_owner);
            } else if (TextUtils.equals("3", roleCode)) {
                holder.roleIcon.setImageResource(R.drawable.icon_family_role_vice_owner);
            } else if (TextUtils.equals("2", roleCode)) {
                holder.roleIcon.setImageResource(R.drawable.icon_family_role_elder);
            } else {
                holder.roleIcon.setVisibility(View.INVISIBLE);
            }
            holder.avatar.setOnClickListener(new FamilyDetailMemberClickListener(this, position));
        }


    }

    public void setListener(OnMemberActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    public interface OnMemberActionListener {
        void onInviteClick(int position);

        void onMemberClick(int position);
    }

    public static class MemberViewHolder extends RecyclerView.ViewHolder {

        ImageView avatar;//头像
        TextView nickText;//昵称
        ImageView roleIcon;//身份角标

        public MemberViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_avatar);
            nickText = itemView.findViewById(R.id.tv_nick);
            roleIcon = itemView.findViewById(R.id.iv_role);
        }
    }
}
