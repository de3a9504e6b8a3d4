/*
 * Grid adapter for recommended live rooms and voice chat rooms. Each bind fills a holder from the
 * LiveInfo at that position, choosing between cover and head image, title and nickname, and
 * activity and type tag icon. It also installs a click listener that reports the item to
 * ScreenLogManager and then opens the room. All holders share one shadow background built in the
 * constructor, and sourceType is set from outside and passed to whichever screen the click opens.
 */
package com.pelraria.busniess.live.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.chatroom.audio.activity.ChatRoomAudioActivity;
import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.busniess.live.utils.LiveRoomLauncher;
import com.pelraria.busniess.screenlog.ScreenLogManager;
import com.pelraria.common.view.widget.RoundCornerImageView;
import com.pelraria.common.drawable.DrawableUtils;
import com.xyz.qingtian.R;

import java.util.List;

public class LiveChatRoomRecommendAdapter extends RecyclerView.Adapter {

    private float cornerRadius = DensityUtils.dp2px(10);
    private Context context;
    private List<LiveInfo> liveList;
    private GradientDrawable shadowDrawable;

    public LiveChatRoomRecommendAdapter(Context context, List<LiveInfo> liveList) {
        this.context = context;
        this.liveList = liveList;
        // The first four of the eight radius values are 0 and the last four are 10dp. The colors
        // run top to bottom from fully transparent to black with alpha 0x5e. This single instance
        // is reused for every item.
        shadowDrawable = DrawableUtils.createGradient(new float[]{0, 0, 0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius}, new int[]{0, 0x5e000000}, GradientDrawable.Orientation.TOP_BOTTOM);
    }

    public LiveChatRoomRecommendViewHolder createRecommendHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_live_chat_room_recommend_layout, parent, false);
        return new LiveChatRoomRecommendAdapter.LiveChatRoomRecommendViewHolder(itemView);
    }

    /**
     * Read when an item is clicked, not when it is bound, so a later setSourceType also affects
     * items that are already bound. Defaults to 0.
     */
    private int sourceType;

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * The lint suppression covers using the bound position inside the click listener.
     */
    public void bindViewHolder(@NonNull LiveChatRoomRecommendAdapter.LiveChatRoomRecommendViewHolder holder, @SuppressLint("RecyclerView") int position) {
        LiveInfo liveInfo = liveList.get(position);
        //宫格封面优先用cover字段
        if (!TextUtils.isEmpty(liveInfo.getCover())) {
            // A non-empty cover wins; otherwise the head image is loaded. Both use
            // icon_default_icon as the placeholder.
            ImageLoader.loadWithPlaceholder(context, holder.avatarView, liveInfo.getCover(), R.drawable.icon_default_icon);
        } else {
            ImageLoader.loadWithPlaceholder(context, holder.avatarView, liveInfo.getHeadImg(), R.drawable.icon_default_icon);
        }
        //热度值
        holder.hotValueView.setText(liveInfo.getHotValue());
        //主播名称
        if (!TextUtils.isEmpty(liveInfo.getTitle())) {
            // A non-empty title is shown; otherwise the nickname is used.
            holder.nameView.setText(liveInfo.getTitle());
        } else {
            holder.nameView.setText(liveInfo.getNickName());
        }
        // The same drawable instance goes to every item's shadow view.
        holder.shadowView.setBackground(shadowDrawable);
        //直播标签或活动标签
        holder.labelView.setVisibility(View.VISIBLE);
        // The label was just made visible because a recycled holder may still be GONE from an
        // earlier item that had no tag. The activity tag icon wins over the type tag icon, and
        // with neither the label is hidden again.
        if (!TextUtils.isEmpty(liveInfo.getActivityTagIcon())) {
            ImageLoader.loadWithPlaceholder(context, holder.labelView, liveInfo.getActivityTagIcon(), R.drawable.default_circle_head);
        } else if (!TextUtils.isEmpty(liveInfo.getTypeTagIcon())) {
            ImageLoader.loadWithPlaceholder(context, holder.labelView, liveInfo.getTypeTagIcon(), R.drawable.default_circle_head);
        } else {
            holder.labelView.setVisibility(View.GONE);
        }
        //宫格item的点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TrackMethodHook.onClick(view);
                // The item is reported before navigation. Live types "1" and "2" go to
                // LiveRoomLauncher with the whole list and this position. Every other value,
                // including null, opens ChatRoomAudioActivity by the room id.
                ScreenLogManager.getInstance(liveInfo.getPointIdType()).reportEntity(liveInfo);
                // 区分语音聊天房及普通直播间
                if (TextUtils.equals("1", liveInfo.getLiveType()) || TextUtils.equals("2", liveInfo.getLiveType())) {
                    LiveRoomLauncher.launch(context, liveList, position, sourceType, "");
                } else {
                    ChatRoomAudioActivity.start(context, liveInfo.getId(), sourceType, "");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // One item per LiveInfo, with no wrap-around, unlike an endless adapter.
        return liveList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        bindViewHolder((LiveChatRoomRecommendAdapter.LiveChatRoomRecommendViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createRecommendHolder(parent, viewType);
    }

    public class LiveChatRoomRecommendViewHolder extends RecyclerView.ViewHolder {
        private RoundCornerImageView avatarView;
        private ImageView labelView; // 直播中标签
        private View shadowView;
        private TextView hotValueView;
        private TextView nameView;

        public LiveChatRoomRecommendViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.rciv_avatar);
            labelView = itemView.findViewById(R.id.iv_live_label);
            shadowView = itemView.findViewById(R.id.view_shadow);
            hotValueView = itemView.findViewById(R.id.tv_hot_value);
            nameView = itemView.findViewById(R.id.tv_name);
        }
    }
}
