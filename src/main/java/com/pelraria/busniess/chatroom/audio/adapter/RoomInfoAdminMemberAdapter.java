/*
 * Lists family members as rows with a circular avatar, a nickname and a role badge. The badge text
 * is the member's role name, while its drawable and text color depend only on the role code. The
 * two badge drawables are built once in the constructor and shared by all rows. Each bind attaches
 * a new AdminMemberClickListener that holds this adapter, the member and the row's holder.
 */
package com.pelraria.busniess.chatroom.audio.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.family.bean.FamilyMemberInfo;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.DensityUtils;
import com.xyz.qingtian.R;

import java.util.List;

public class RoomInfoAdminMemberAdapter extends RecyclerView.Adapter<RoomInfoAdminMemberAdapter.ViewHolder> {

    private final List<FamilyMemberInfo> members;
    /**
     * These two drawables are shared by all rows, so a change made to one shows on every row that
     * uses it.
     */
    private final GradientDrawable memberBackground;
    private final GradientDrawable managerBackground;

    public RoomInfoAdminMemberAdapter(List<FamilyMemberInfo> members) {
        this.members = members;
        // Both badges use 9 dp corners and a 0.5 dp measure; they differ only in their two colors.
        managerBackground = DrawableUtils.createStrokeRounded(
                Color.parseColor("#FFF1AD"), Color.parseColor("#FFFFFF"),
                DensityUtils.dpIntToPx(9), DensityUtils.dpToPx(0.5f)
        );
        memberBackground = DrawableUtils.createStrokeRounded(
                Color.parseColor("#FFFFFF"), Color.parseColor("#CEB6FF"),
                DensityUtils.dpIntToPx(9), DensityUtils.dpToPx(0.5f)
        );
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_audio_room_admin_member, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FamilyMemberInfo info = members.get(position);
        holder.nickNameView.setText(info.getNickName());
        // default_circle_head is passed as the placeholder for the circular avatar load.
        ImageLoader.loadCircleWithPlaceholder(holder.avatar.getContext(), holder.avatar, info.getHeadImg(),
                R.drawable.default_circle_head);
        String roleCode = info.getRoleCode();
        holder.roleView.setText(info.getRoleName());
        // Only role code "3" gets managerBackground with text color #FF8100. Every other code,
        // including null, gets memberBackground with text color #8D57FC.
        if (TextUtils.equals("3", roleCode)) {
            holder.roleView.setBackground(managerBackground);
            holder.roleView.setTextColor(Color.parseColor("#FF8100"));
        } else {
            holder.roleView.setBackground(memberBackground);
            holder.roleView.setTextColor(Color.parseColor("#8D57FC"));
        }
        // A recycled row gets a new listener on each bind, so a tap always refers to the member
        // currently shown.
        holder.itemView.setOnClickListener(new AdminMemberClickListener(this, info, holder));
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView roleView;
        TextView nickNameView;

        public ViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.ivAvatar);
            roleView = itemView.findViewById(R.id.tvRole);
            nickNameView = itemView.findViewById(R.id.tvNickName);
        }
    }
}
