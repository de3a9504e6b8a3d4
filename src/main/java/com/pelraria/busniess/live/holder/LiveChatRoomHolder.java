/*
 * Binds one chat-room entry of the live list into its row: cover, title, hot value, notice,
 * red-packet mark, tag icon, rank badge, recommend mark, a strip of user avatars and a background
 * gradient picked from the position. The constructor looks up every child view once and sets the
 * hot-value typeface; bind then rewrites every view from the LiveInfo on each reuse. For that
 * reason each optional part is set visible or gone in both directions, so nothing left over from a
 * previously bound row survives. The click listener and the tracking position are replaced on
 * every bind.
 */
package com.pelraria.busniess.live.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tellelix.tracker.TelleLix;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils2;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.common.view.widget.RoundCornerImageView;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.skin.FontManager;
import com.xyz.qingtian.R;

import java.util.List;

public class LiveChatRoomHolder extends LiveListBaseHolder {

    /**
     * Set at the start of bind to the item and adapter position bound last.
     */
    public LiveInfo liveInfo2;
    public int position;
    Context context4;
    private ImageView liveLabelView;
    private RoundCornerImageView coverView;
    private TextView titleView;
    private ImageView recommendView;
    private TextView noticeView;
    private TextView hotValueView;

    private View chatRoomBackground;
    private ImageView topBadgeView;
    private ImageView redPacketView;
    private LinearLayout onlineContainer;

    /**
     * Horizontal shift per avatar index, converted from 4dp to pixels once in the constructor.
     */
    private int avatarSpacing;

    /**
     * Four gradients created once per holder and reused across binds; bind chooses one from pos %
     * 4.
     */
    private GradientDrawable gradientFirst = DrawableUtils.createGradientDrawable(
            DensityUtils.dpToPx(10.0F),
            new int[]{-1554, -2336},
            GradientDrawable.Orientation.LEFT_RIGHT);

    private GradientDrawable gradientSecond = DrawableUtils.createGradientDrawable(
            DensityUtils.dpToPx(10.0F),
            new int[]{-853249, -1642497},
            GradientDrawable.Orientation.LEFT_RIGHT);

    private GradientDrawable gradientThird = DrawableUtils.createGradientDrawable(
            DensityUtils.dpToPx(10.0F),
            new int[]{-1809, -5674},
            GradientDrawable.Orientation.LEFT_RIGHT);

    private GradientDrawable gradientFourth = DrawableUtils.createGradientDrawable(
            DensityUtils.dpToPx(10.0F),
            new int[]{-852225, -1901825},
            GradientDrawable.Orientation.LEFT_RIGHT);

    public LiveChatRoomHolder(View itemView) {
        super(itemView);
        context4 = itemView.getContext();
        chatRoomBackground = itemView.findViewById(R.id.view_chat_room_bg);
        liveLabelView = itemView.findViewById(R.id.iv_live_label);
        coverView = itemView.findViewById(R.id.iv_cover);
        titleView = itemView.findViewById(R.id.tv_title);
        recommendView = itemView.findViewById(R.id.iv_live_recommend);
        noticeView = itemView.findViewById(R.id.tv_notice);
        topBadgeView = itemView.findViewById(R.id.iv_live_chat_room_top);
        hotValueView = itemView.findViewById(R.id.tv_hot_value);
        redPacketView = itemView.findViewById(R.id.iv_red_packet);
        onlineContainer = itemView.findViewById(R.id.ll_online_contain);
        hotValueView.setTypeface(FontManager.getInstance().getDinFont());

        avatarSpacing = DensityUtils.dpIntToPx(4);
    }

    /**
     * Inflates with attachToRoot false, because RecyclerView adds the view to its parent itself.
     */
    public static LiveChatRoomHolder create(LayoutInflater li, ViewGroup parent) {
        View itemView = li.inflate(R.layout.item_live_chat_room, parent, false);
        return new LiveChatRoomHolder(itemView);
    }

    @Override
    public void bind(LiveInfo info, int pos, List<LiveInfo> pageList, int classify) {
        this.liveInfo2 = info;
        this.position = pos;

        ImageLoader.loadWithPlaceholder(context4, coverView, info.getCover(), R.drawable.icon_default_icon);
        titleView.setText(info.getTitle());
        hotValueView.setText(info.getHotValue());
        // A null or empty notice falls back to a fixed welcome text, so a recycled row never keeps
        // an earlier notice.
        if (!TextUtils.isEmpty(info.getNotice())) {
            noticeView.setText(info.getNotice());
        } else {
            noticeView.setText("欢迎加入本家族");
        }

        // Only the string "1" shows the red packet; when it is hidden a 1px transparent resource
        // is loaded to replace any earlier image.
        if (TextUtils.equals(info.getHasRedPkg(), "1")) {
            redPacketView.setVisibility(View.VISIBLE);
            ImageLoader.loadResourceImage(redPacketView, ResourceUtils2.getResourceId(R.drawable.ic_live_list_red_packet_webp));
        } else {
            redPacketView.setVisibility(View.GONE);
            ImageLoader.loadResourceImage(redPacketView, ResourceUtils2.getResourceId(R.drawable.trans_1px));
        }

        // Set visible first so that either icon branch shows the label even after an earlier GONE;
        // the activity tag icon wins over the type tag icon, and with neither the label is hidden.
        liveLabelView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(info.getActivityTagIcon())) {
            ImageLoader.loadWithPlaceholder(context4,
                    liveLabelView, info.getActivityTagIcon(), R.drawable.default_circle_head);
        } else if (!TextUtils.isEmpty(info.getTypeTagIcon())) {
            ImageLoader.loadWithPlaceholder(context4,
                    liveLabelView, info.getTypeTagIcon(), R.drawable.default_circle_head);
        } else {
            liveLabelView.setVisibility(View.GONE);
        }

        // The rank badge shows only when a rank icon is given.
        if (!TextUtils.isEmpty(info.getRankIcon())) {
            ImageLoader.loadWithPlaceholder(context4,
                    topBadgeView,
                    info.getRankIcon()
                    , R.drawable.default_circle_head);
            topBadgeView.setVisibility(View.VISIBLE);
        } else {
            topBadgeView.setVisibility(View.GONE);
        }

        // Only the string "1" shows the recommend mark; null or any other value hides it.
        if (TextUtils.equals("1", info.getIsRecommend())) {
            recommendView.setVisibility(View.VISIBLE);
        } else {
            recommendView.setVisibility(View.GONE);
        }

        List<String> userImgs = info.getLivePosUserImgs();
        // Only a non-null list rebuilds the strip: an empty list clears the container, while a
        // null one leaves it as it was.
        if (userImgs != null) {
            onlineContainer.removeAllViews();
            for (int i = 0; i < userImgs.size(); i++) {
                ImageView img = new ImageView(context4);
                // Each avatar is a 20dp square, loaded rounded with a 0.5dp white border.
                img.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dpIntToPx(20), DensityUtils.dpIntToPx(20)));
                ImageLoader.loadRoundedWithBorder(context4, img, userImgs.get(i), DensityUtils.dpToPx(0.5f), Color.parseColor("#FFFFFF"));
                if (i > 0) {
                    // The shift grows with the index, e.g. with 4dp spacing avatar 2 moves 8dp
                    // right of its laid-out slot; translation moves the drawing only, not the
                    // layout, and avatar 0 stays put.
                    img.setTranslationX(avatarSpacing * i);
                }
                onlineContainer.addView(img);
            }
        }

        // Positions 0 and 4 get the first gradient, 5 the second, 6 the third, 3 and 7 the fourth;
        // a negative pos yields a negative remainder and also falls to the last branch.
        int mod = pos % 4;
        if (mod == 0) {
            chatRoomBackground.setBackground(gradientFirst);
        } else if (mod == 1) {
            chatRoomBackground.setBackground(gradientSecond);
        } else if (mod == 2) {
            chatRoomBackground.setBackground(gradientThird);
        } else {
            chatRoomBackground.setBackground(gradientFourth);
        }

        // A new listener on each bind captures this row's item, the page list, position and
        // classify.
        itemView.setOnClickListener(new ChatRoomClickListener(this, info, pageList, pos, classify));
        // Records the adapter position on the view for TelleLix tracking.
        TelleLix.getInstance().setViewPosition(itemView, pos);
    }
}
