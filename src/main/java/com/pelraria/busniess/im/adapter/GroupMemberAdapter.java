/*
 * Shows group members with avatar, nickname and a sex/age badge. The click behaviour comes from
 * two flags fixed at construction. In read-only mode a row click goes to one listener. In
 * selectable mode a selection icon shows and a row click toggles through a listener that also gets
 * the holder. Otherwise only the avatar is clickable, for member details.
 */
package com.pelraria.busniess.im.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.im.bean.GroupMemberBean;
import com.pelraria.busniess.live.view.LiveSexAgeView;
import com.xyz.qingtian.R;

import java.util.List;

public class GroupMemberAdapter extends RecyclerView.Adapter<GroupMemberAdapter.MemberViewHolder> {

    private List<GroupMemberBean> members;
    private boolean selectable;
    private boolean readOnly;
    Context context;

    public GroupMemberAdapter(Context context, boolean selectable, boolean readOnly, List<GroupMemberBean> members) {
        this.context = context;
        this.members = members;
        this.selectable = selectable;
        this.readOnly = readOnly;
    }

    @Override
    public void onBindViewHolder(@NonNull MemberViewHolder holder, int position) {
        GroupMemberBean member = members.get(position);
        ImageLoader.loadCircle(context, holder.avatar, member.getHeadImg());
        holder.nickName.setText(member.getNickName());

        // Sex "0" passes false and any other value, null included, passes true. The age is turned
        // into a string by concatenation.
        if (TextUtils.equals("0", member.getSex())) {
            holder.sexAge.updateAgeByFlag(member.getAge() + "", false);
        } else {
            holder.sexAge.updateAgeByFlag(member.getAge() + "", true);
        }
        // readOnly is checked first, so an adapter built with both flags true acts as read-only.
        if (readOnly) {
            holder.selectedIcon.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new GroupMemberClickListener(this, member));
        } else if (selectable) {
            // The selected state comes from the bean on every bind, so a recycled row shows this
            // member's state, not the last one's.
            holder.selectedIcon.setSelected(member.isSelected());
            holder.selectedIcon.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(new GroupMemberSelectListener(this, member, holder));
        } else {
            holder.selectedIcon.setVisibility(View.GONE);
            holder.avatar.setOnClickListener(new GroupMemberDetailListener(this, member));
        }
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    @NonNull
    @Override
    public MemberViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root's layout_* attributes are ignored.
        return new MemberViewHolder(View.inflate(context, R.layout.im_item_group_member_layout, null));
    }

    public static class MemberViewHolder extends RecyclerView.ViewHolder {

        ImageView selectedIcon;
        ImageView avatar;
        TextView nickName;
        LiveSexAgeView sexAge;

        public MemberViewHolder(@NonNull View itemView) {
            super(itemView);
            selectedIcon = itemView.findViewById(R.id.iv_member_selected);
            avatar = itemView.findViewById(R.id.iv_avatar);
            nickName = itemView.findViewById(R.id.tv_nick_name);
            sexAge = itemView.findViewById(R.id.lsav_sex_age);
        }
    }
}
