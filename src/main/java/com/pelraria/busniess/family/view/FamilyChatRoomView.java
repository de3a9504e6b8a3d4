/*
 * Shows up to two family room entries, a voice chat room and a video room, side by side. setData
 * sorts the bean's entries into chatRoomInfo and videoRoomInfo by the owner accid code and then
 * calls refreshRoomViews. refreshRoomViews inflates fresh item views on each call, fills them
 * through bindRoomItem, orders them, sizes them and attaches the click listeners. When there is no
 * usable data the whole view is set to GONE.
 */
package com.pelraria.busniess.family.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.common.util.ResourceUtils2;
import com.pelraria.busniess.chatroom.bean.ChatRoomCreateInfoBean;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.ScreenUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.xyz.qingtian.R;

import java.util.List;

/**
 * 家族语聊房、视频房
 */
public class FamilyChatRoomView extends RelativeLayout {
    private LinearLayout itemParent;
    /**
     * The source fields are set only by setData; this class does not read them itself, and the
     * click listeners receive this view as their argument.
     */
    Context context;
    String sourceTag;
    String sourcePage;
    String sourceId;
    String sourceExtra;
    /**
     * Both are kept across setData calls and are replaced only when a new entry with a matching
     * code arrives.
     */
    ChatRoomCreateInfoBean.FamilyLiveInfo chatRoomInfo;
    ChatRoomCreateInfoBean.FamilyLiveInfo videoRoomInfo;
    private GradientDrawable chatBackground;
    private GradientDrawable videoBackground;

    public FamilyChatRoomView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public FamilyChatRoomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    /**
     * Builds both item views on every call, even when only one of them is added, so that the
     * visibility check and the listener setup below always have a view to work on.
     */
    private void refreshRoomViews() {
        View divider = new View(context);
        View chatRoomItemView = View.inflate(context, R.layout.family_chat_room_item_view, null);
        View videoRoomItemView = View.inflate(context, R.layout.family_chat_room_item_view, null);
        // Clears the views from any earlier refresh before new ones are added.
        itemParent.removeAllViews();

        if (chatRoomInfo != null && videoRoomInfo != null) {
            //语聊房、视频房都存在
            bindRoomItem(chatRoomInfo, chatRoomItemView);
            bindRoomItem(videoRoomInfo, videoRoomItemView);
            // The chat room goes first unless the video room is public and the chat room is not;
            // chat not public and video public gives video, divider, chat.
            if (chatRoomInfo.isPublic() || !videoRoomInfo.isPublic()) {
                itemParent.addView(chatRoomItemView);
                itemParent.addView(divider);
                itemParent.addView(videoRoomItemView);
            } else {
                itemParent.addView(videoRoomItemView);
                itemParent.addView(divider);
                itemParent.addView(chatRoomItemView);
            }
        } else {
            //语聊房、视频房最多只有一个
            if (chatRoomInfo == null) {
                if (videoRoomInfo != null) {
                    bindRoomItem(videoRoomInfo, videoRoomItemView);
                    itemParent.addView(videoRoomItemView);
                }
            } else {
                bindRoomItem(chatRoomInfo, chatRoomItemView);
                itemParent.addView(chatRoomItemView);
            }
        }

        // Hides the whole view when bindRoomItem has set both item views to GONE.
        if (chatRoomItemView.getVisibility() == GONE && videoRoomItemView.getVisibility() == GONE) {
            setVisibility(GONE);
        } else {
            // The views were inflated with no parent, so only those added to itemParent have
            // layout params; the divider has none when a single room is shown, which the null
            // checks cover.
            ViewGroup.LayoutParams dividerLayoutParams = divider.getLayoutParams();
            ViewGroup.LayoutParams chatLayoutParams = chatRoomItemView.getLayoutParams();
            ViewGroup.LayoutParams videoLayoutParams = videoRoomItemView.getLayoutParams();
            if (dividerLayoutParams != null) {
                dividerLayoutParams.width = DensityUtils.dpIntToPx(9);
                dividerLayoutParams.height = DensityUtils.dpIntToPx(9);
            }
            if (chatLayoutParams != null) {
                // Each item takes half of the screen width less 41 dp; on a 1080 px screen at
                // density 3 that is (1080 - 123) / 2 = 478 px.
                chatLayoutParams.width = (ScreenUtils.getScreenWidth(context) - DensityUtils.dpIntToPx(41)) / 2;
                chatLayoutParams.height = DensityUtils.dpIntToPx(56);
            }
            if (videoLayoutParams != null) {
                videoLayoutParams.width = (ScreenUtils.getScreenWidth(context) - DensityUtils.dpIntToPx(41)) / 2;
                videoLayoutParams.height = DensityUtils.dpIntToPx(56);
            }
        }
        // Listeners go on both views even when one of them was not added.
        chatRoomItemView.setOnClickListener(new FamilyChatRoomClickListener(this));
        videoRoomItemView.setOnClickListener(new FamilyVideoRoomClickListener(this));
    }


    private void initView(Context context) {
        this.context = context;
        inflate(context, R.layout.family_chat_room_view, this);
        itemParent = findViewById(R.id.ll_item_parent);
        // Both drawables are created once and reused by every refresh.
        chatBackground = DrawableUtils.createRoundedBackground(Color.parseColor("#FEF5F3"), DensityUtils.dpIntToPx(10));
        videoBackground = DrawableUtils.createRoundedBackground(Color.parseColor("#FFF7E9"), DensityUtils.dpIntToPx(10));
    }

    /**
     * 房间信息数据绑定
     *
     * @param data
     * @param chatRoomItemView
     */
    private void bindRoomItem(ChatRoomCreateInfoBean.FamilyLiveInfo data, View chatRoomItemView) {
        // A public room shows its cover, name, online count and label; a locked room shows a
        // create prompt with a default cover; any other room is hidden.
        if (data.isPublic()) {
            chatRoomItemView.setVisibility(VISIBLE);
            ImageLoader.loadFitImage(getContext(), chatRoomItemView.findViewById(R.id.iv_room_cover), data.getLiveId());
            ((TextView) chatRoomItemView.findViewById(R.id.tv_room_name)).setText(data.getNickName());

            chatRoomItemView.findViewById(R.id.iv_room_label).setVisibility(VISIBLE);
            // The online count is parsed from getHeadImg, and a value of 0 or below is shown as 1.
            int onLineNum = StringUtils2.toInt(data.getHeadImg());
            // Codes "3" and "5" mark the voice chat room and "7" and "8" the video room, the same
            // split setData uses; any other code leaves the view visible but unstyled.
            if ("3".equals(data.getOwnerAccid()) || "5".equals(data.getOwnerAccid())) {
                chatRoomItemView.setBackground(chatBackground);
                ((TextView) chatRoomItemView.findViewById(R.id.tv_room_des)).setText((onLineNum <= 0 ? 1 : onLineNum) + "人正在语聊中");
                ((TextView) chatRoomItemView.findViewById(R.id.tv_room_des)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_chat_room_right_arrow1, 0);
                // The lock icon is hidden only when the value is exactly 1; chat rooms test
                // getUserLevel and video rooms test getFollowCount.
                if (1 == data.getUserLevel()) {
                    chatRoomItemView.findViewById(R.id.iv_room_lock).setVisibility(GONE);
                } else {
                    chatRoomItemView.findViewById(R.id.iv_room_lock).setVisibility(VISIBLE);
                }

                ImageLoader.loadFitImage(getContext(), ((ImageView) chatRoomItemView.findViewById(R.id.iv_room_label)),
                        ResourceUtils2.getResourceUrl(R.drawable.icon_audio_room_right_label));
            } else if ("7".equals(data.getOwnerAccid()) || "8".equals(data.getOwnerAccid())) {
                chatRoomItemView.setBackground(videoBackground);
                ((TextView) chatRoomItemView.findViewById(R.id.tv_room_des)).setText((onLineNum <= 0 ? 1 : onLineNum) + "人正在视频聊天");
                ((TextView) chatRoomItemView.findViewById(R.id.tv_room_des)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_video_room_right_arrow1, 0);
                if (1 == data.getFollowCount()) {
                    chatRoomItemView.findViewById(R.id.iv_room_lock).setVisibility(GONE);
                } else {
                    chatRoomItemView.findViewById(R.id.iv_room_lock).setVisibility(VISIBLE);
                }
                ImageLoader.loadFitImage(getContext(), ((ImageView) chatRoomItemView.findViewById(R.id.iv_room_label)),
                        ResourceUtils2.getResourceUrl(R.drawable.icon_video_room_right_label));
            }
        } else if (data.isLocked()) {
            // Both the label and the lock are hidden in this state, and the description text is
            // the same for either room type.
            chatRoomItemView.setVisibility(VISIBLE);
            chatRoomItemView.findViewById(R.id.iv_room_label).setVisibility(GONE);
            chatRoomItemView.findViewById(R.id.iv_room_lock).setVisibility(GONE);
            ((TextView) chatRoomItemView.findViewById(R.id.tv_room_des)).setText("开启新玩法");
            if ("3".equals(data.getOwnerAccid()) || "5".equals(data.getOwnerAccid())) {
                chatRoomItemView.setBackground(chatBackground);
                ImageLoader.loadFitImage(getContext(), chatRoomItemView.findViewById(R.id.iv_room_cover),
                        ResourceUtils2.getResourceUrl(R.drawable.icon_chat_room_default_cover));
                ((TextView) chatRoomItemView.findViewById(R.id.tv_room_name)).setText("创建语聊房");
                ((TextView) chatRoomItemView.findViewById(R.id.tv_room_des)).setTextColor(ResourceUtils.getColor2(R.color.color_FD6274));
                ((TextView) chatRoomItemView.findViewById(R.id.tv_room_des)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_chat_room_right_arrow, 0);

            } else if ("7".equals(data.getOwnerAccid()) || "8".equals(data.getOwnerAccid())) {
                chatRoomItemView.setBackground(videoBackground);
                ImageLoader.loadFitImage(getContext(), chatRoomItemView.findViewById(R.id.iv_room_cover),
                        ResourceUtils2.getResourceUrl(R.drawable.icon_video_room_default_cover));
                ((TextView) chatRoomItemView.findViewById(R.id.tv_room_name)).setText("创建视频房");
                ((TextView) chatRoomItemView.findViewById(R.id.tv_room_des)).setTextColor(ResourceUtils.getColor2(R.color.color_FF9E01));
                ((TextView) chatRoomItemView.findViewById(R.id.tv_room_des)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_video_room_right_arrow, 0);
            }
        } else {
            // GONE here is what the visibility check in refreshRoomViews tests.
            chatRoomItemView.setVisibility(GONE);
        }
    }

    /**
     * The source values are saved only when infoBean is not null; a null bean or an empty or null
     * entry list hides the view and leaves the earlier fields as they were.
     */
    public void setData(ChatRoomCreateInfoBean infoBean, String sourceTag, String sourcePage, String sourceId, String sourceExtra) {
        if (infoBean != null) {
            this.sourceTag = sourceTag;
            this.sourcePage = sourcePage;
            this.sourceId = sourceId;
            this.sourceExtra = sourceExtra;

            List<ChatRoomCreateInfoBean.FamilyLiveInfo> familyLiveInfos = infoBean.getFamilyLiveInfos();
            if (familyLiveInfos != null && familyLiveInfos.size() > 0) {
                setVisibility(VISIBLE);
                // If the list holds two entries of one kind, the later one wins.
                for (int i = 0; i < familyLiveInfos.size(); i++) {
                    ChatRoomCreateInfoBean.FamilyLiveInfo familyLiveInfo = familyLiveInfos.get(i);
                    if ("3".equals(familyLiveInfo.getOwnerAccid()) || "5".equals(familyLiveInfo.getOwnerAccid())) {
                        //语聊房
                        chatRoomInfo = familyLiveInfo;
                    } else if ("7".equals(familyLiveInfo.getOwnerAccid()) || "8".equals(familyLiveInfo.getOwnerAccid())) {
                        //视频房
                        videoRoomInfo = familyLiveInfo;
                    }
                }
                refreshRoomViews();
                return;
            }
        }
        setVisibility(GONE);
    }
}
