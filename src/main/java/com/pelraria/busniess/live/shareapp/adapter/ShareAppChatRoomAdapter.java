/*
 * Shows group chat rooms as rows with icon, name, formatted member count and notice text, and
 * wires each row to a GroupChatRoomClickListener for that group. The list starts empty and is
 * swapped wholesale by setGroups. setGroups does not notify, so the caller must call
 * notifyDataSetChanged afterwards, as GroupChatRoomsCallback does.
 */
package com.pelraria.busniess.live.shareapp.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.im.group.GroupChatRoomInfo;
import com.pelraria.common.util.ResourceUtils;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

public class ShareAppChatRoomAdapter extends RecyclerView.Adapter<ShareAppChatRoomAdapter.ChatRoomHolder> {

    /**
     * Starts as an empty list so getItemCount returns 0 before the first setGroups.
     */
    private List<GroupChatRoomInfo> groups = new ArrayList<>();

    @Override
    public void onBindViewHolder(ChatRoomHolder chatRoomHolder, int i) {
        final GroupChatRoomInfo info = groups.get(i);
        chatRoomHolder.title.setText(info.getGroupName());
        // The member count is passed as the single format argument of the im_str_group_member_num
        // string resource.
        chatRoomHolder.memberNum.setText(ResourceUtils.getFormattedString(R.string.im_str_group_member_num, new Object[]{info.getMemberNum()}));
        chatRoomHolder.description.setText(info.getNotice());
        ImageLoader.loadCircleWithPlaceholder(chatRoomHolder.itemView.getContext(), chatRoomHolder.icon, info.getGroupHeadImg(), R.drawable.default_circle_head);
        chatRoomHolder.itemView.setOnClickListener(new GroupChatRoomClickListener(this, info));
    }

    /**
     * Replaces the reference rather than copying it; infos must be non-null because getItemCount
     * calls size() on it.
     */
    public void setGroups(List<GroupChatRoomInfo> infos) {
        this.groups = infos;
    }
    @Override
    public int getItemCount() {
        return groups.size();
    }

    @Override
    public ChatRoomHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.share_app_item_group_chat_room, viewGroup, false);
        return new ChatRoomHolder(view);
    }

    /**
     * Static, unlike the holders of the other adapters, so it keeps no reference to the adapter.
     */
    public  static class ChatRoomHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView title;
        private TextView description;
        private TextView memberNum;
        public ChatRoomHolder(View itemView) {
            super(itemView);
            this.icon = itemView.findViewById(R.id.ivChatRoom);
            this.title = itemView.findViewById(R.id.tvChatRoomTitle);
            this.description = itemView.findViewById(R.id.tvChatRoomDesc);
            this.memberNum = itemView.findViewById(R.id.tvMemberNum);
        }
    }
}
