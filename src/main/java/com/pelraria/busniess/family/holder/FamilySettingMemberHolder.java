/*
 * Row for the family settings member list. A member whose position_type is 1 is drawn as an invite
 * button with a local add icon and invite text. Any other member shows a remote avatar with a
 * 0.5dp #F1F1F1 border and their nickname. Clicks go to InviteClickListener with the family home
 * page data, or to InviteMemberClickListener with the member.
 */
package com.pelraria.busniess.family.holder;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.family.bean.FamilyHomePageBean;
import com.pelraria.busniess.family.bean.FamilyMemberInfo;
import com.pelraria.common.drawable.DensityUtils;
import com.xyz.qingtian.R;

public class FamilySettingMemberHolder extends RecyclerView.ViewHolder {
    Context context;
    private ImageView avatarView;
    private TextView nameView;

    public FamilySettingMemberHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        avatarView = itemView.findViewById(R.id.iv_user_icon);
        nameView = itemView.findViewById(R.id.tv_user_name);
    }

    public static FamilySettingMemberHolder create(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.family_setting_member_item, parent, false);
        return new FamilySettingMemberHolder(view);
    }

    public void bind(final FamilyMemberInfo item, int position, final FamilyHomePageBean familyHomePageBean) {
        //position_type = 1 邀请按钮
        if (item.getPosition_type() == 1) {
            avatarView.setImageResource(R.drawable.family_add_icon);
            nameView.setText(R.string.family_invite_friend);
            // The click listener is set in both branches, so a recycled row never keeps the other
            // kind of click.
            itemView.setOnClickListener(new InviteClickListener(this, familyHomePageBean));
        } else {
            // The 0.5dp border is converted to pixels first, so it keeps the same physical width
            // across screen densities.
            ImageLoader.loadRoundedWithBorder(context, avatarView, item.getHeadImg(), DensityUtils.dpToPx(0.5f), Color.parseColor("#F1F1F1"));
            nameView.setText(item.getNickName());
            itemView.setOnClickListener(new InviteMemberClickListener(this, item));
        }
    }
}
