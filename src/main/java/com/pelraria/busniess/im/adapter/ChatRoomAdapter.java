/*
 * Lists group chat rooms. Each row shows the full group name, the member count through a formatted
 * string resource, the notice, and a circular head image with a default placeholder. Row clicks go
 * to a listener made from this adapter and the room. The room list starts empty and is swapped
 * whole by setChatRooms.
 */
package com.pelraria.busniess.im.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.im.group.GroupChatRoomInfo;
import com.pelraria.common.util.ResourceUtils;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

public class ChatRoomAdapter extends RecyclerView.Adapter<ChatRoomAdapter.ChatRoomHolder> {

    /**
     * Starts as an empty list so getItemCount works before any rooms are set.
     */
    private List<GroupChatRoomInfo> chatRooms = new ArrayList<>();

    @Override
    public void onBindViewHolder(@NonNull ChatRoomHolder holder, int position) {
        GroupChatRoomInfo chatRoom = chatRooms.get(position);
        holder.title.setText(chatRoom.getFullGroupName());
        holder.memberNum.setText(ResourceUtils.getFormattedString(R.string.im_str_group_member_num, chatRoom.getMemberNum()));
        holder.desc.setText(chatRoom.getNotice());
        ImageLoader.loadCircleWithPlaceholder(holder.itemView.getContext(), holder.icon, chatRoom.getGroupHeadImg(), R.drawable.default_circle_head);
        holder.itemView.setOnClickListener(new GroupChatRoomClickListener(this, chatRoom));
    }

    /**
     * Only swaps the reference and does not notify the adapter. The caller must signal the change
     * before the RecyclerView redraws. Passing null makes getItemCount throw.
     */
    public void setChatRooms(List<GroupChatRoomInfo> chatRooms) {
        this.chatRooms = chatRooms;
    }

    @Override
    public int getItemCount() {
        return chatRooms.size();
    }

    @NonNull
    @Override
    public ChatRoomHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout_* attributes on the item's root are not
        // applied.
        return new ChatRoomHolder(View.inflate(parent.getContext(), R.layout.im_item_group_chat_room, null));
    }

    public static class ChatRoomHolder extends RecyclerView.ViewHolder {

        private ImageView icon;
        private TextView title;
        private TextView desc;
        private TextView memberNum;

        public ChatRoomHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.ivChatRoom);
            title = itemView.findViewById(R.id.tvChatRoomTitle);
            desc = itemView.findViewById(R.id.tvChatRoomDesc);
            memberNum = itemView.findViewById(R.id.tvMemberNum);
        }
    }
}
