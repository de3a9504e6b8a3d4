/*
 * Popup window that lists group members for selection. Its adapter draws one row per
 * GroupMemberBean. Two special entry types get fixed icons and everyone else gets a loaded round
 * avatar. Every row gets a MemberClickListener for its bean, and the choice is reported through
 * GroupMemberSelectListener.
 */
package com.pelraria.busniess.im.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.im.bean.GroupMemberBean;
import com.xyz.qingtian.R;

import java.util.List;

public class GroupMemberPopup extends PopupWindow {

    /**
     * Receives the member chosen from the list.
     */
    GroupMemberSelectListener listener;

    public interface GroupMemberSelectListener {

        void onMemberSelected(GroupMemberBean bean);
    }

    public class GroupMemberPopupAdapter extends RecyclerView.Adapter<GroupMemberPopupAdapter.MemberViewHolder> {

        private List<GroupMemberBean> members;
        GroupMemberPopup popup;

        @Override
        public MemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MemberViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_gift_group_member_item, parent, false));
        }

        @Override
        public void onBindViewHolder(MemberViewHolder holder, int position) {
            final GroupMemberBean bean = members.get(position);

            // Only the first row shows the top divider; GONE must be set explicitly because
            // holders are recycled.
            holder.divider.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            holder.nickName.setText(bean.getNickName());

            // Rows of type -1 and -2 use bundled drawables instead of a network avatar.
            if (bean.getType() == -1) {
                holder.avatar.setImageResource(R.drawable.ic_group_member_all);
            } else if (bean.getType() == -2) {
                holder.avatar.setImageResource(R.drawable.ic_group_selected);
            } else {
                ImageLoader.loadCircleWithPlaceholder(holder.itemView.getContext(), holder.avatar, bean.getHeadImg(), R.drawable.default_circle_head);
            }
            // The listener is rebound on every bind because a recycled holder must point at the
            // bean it now shows.
            holder.itemView.setOnClickListener(new MemberClickListener(this, bean));
        }

        @Override
        public int getItemCount() {
            // A null member list shows as empty instead of failing.
            return members != null ? members.size() : 0;
        }

        public class MemberViewHolder extends RecyclerView.ViewHolder {
            View divider;
            ImageView avatar;
            TextView nickName;

            public MemberViewHolder(View itemView) {
                super(itemView);
                divider = itemView.findViewById(R.id.topViewLine);
                avatar = itemView.findViewById(R.id.ivAvatar);
                nickName = itemView.findViewById(R.id.tv_nick_name);
            }
        }
    }
}
