/*
 * Binds one live room into a card of a two-column room list. The constructor sizes the card from
 * the screen width, finds its views and gives the cover a white rounded background. bind then
 * fills the card from a LiveInfo: background, notice, red-packet badge, tag icon, cover, hot
 * value, playing song and official badge. It ends by setting a RoomItemClickListener that carries
 * the holder, the room, the whole list, the position and the type. create inflates the item layout
 * without attaching it to the parent.
 */
package com.pelraria.busniess.chatroom.audio.holder;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tellelix.tracker.TelleLix;
import com.pelraria.app.AppGlobals;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils2;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.busniess.live.holder.LiveListBaseHolder;
import com.pelraria.busniess.live.widget.MarqueeTextView;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.ScreenUtils;
import com.xyz.qingtian.R;

import java.util.List;

public class LiveAudioRoomListCommonHolder extends LiveListBaseHolder {
    private TextView hotView;
    private ImageView iconView;
    private TextView noticeView;
    private MarqueeTextView singingSongView;
    private ImageView labelView;
    private ImageView redPacketView;
    /**
     * A rounded white drawable set once as the cover's background. Covers are loaded on top of it
     * with the same 12 dp corners.
     */
    private GradientDrawable coverBackground;//封面背景
    private ImageView familyOfficialIcon;
    private RelativeLayout rootLayout;

    public LiveAudioRoomListCommonHolder(View view) {
        super(view);
        // Width is half of the screen width minus 43 dp, and height keeps a 166:182 ratio.
        // Example: a 1080 px screen at 3x density gives (1080 - 129) / 2 = 475 px wide. Height is
        // 475 * 182 / 166 ≈ 520.8, cast down to 520 px.
        int width = (ScreenUtils.getScreenWidth(AppGlobals.getContext()) - DensityUtils.dpIntToPx(43)) / 2;
        float height = width * 182f / 166f;
        // These RelativeLayout params replace whatever params the inflater gave the view.
        view.setLayoutParams(new RelativeLayout.LayoutParams(width, (int) height));
        rootLayout = view.findViewById(R.id.rl_root);
        hotView = view.findViewById(R.id.tv_hoot);
        iconView = view.findViewById(R.id.im_icon);
        labelView = view.findViewById(R.id.iv_live_label);

        redPacketView = view.findViewById(R.id.iv_red_packet);
        noticeView = view.findViewById(R.id.tv_notice);
        familyOfficialIcon = view.findViewById(R.id.iv_family_official);
        singingSongView = view.findViewById(R.id.tv_singing_song);
        coverBackground = DrawableUtils.createRoundRectDrawable(Color.WHITE, DensityUtils.dpIntToPx(12));
        iconView.setBackground(coverBackground);
    }

    public static LiveAudioRoomListCommonHolder create(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.tab_audio_room_common_list_item, parent, false);
        return new LiveAudioRoomListCommonHolder(view);
    }

    @Override
    public void bind(LiveInfo liveInfo, final int position, final List<LiveInfo> list, final int type) {
        // 子类型决定背景
        String subLiveType = liveInfo.getSubLiveType();
        // Sub types "1" to "7" map to themed backgrounds, with "2"/"7" and "5"/"6" each sharing
        // one. Any other value, null included, falls to the default branch.
        if (TextUtils.equals("1", subLiveType)) {
            rootLayout.setBackgroundResource(R.drawable.icon_live_subtype_birthday);
        } else if (TextUtils.equals("2", subLiveType) || TextUtils.equals("7", subLiveType)) {
            rootLayout.setBackgroundResource(R.drawable.icon_live_subtype_xindong);
        } else if (TextUtils.equals("3", subLiveType)) {
            rootLayout.setBackgroundResource(R.drawable.icon_live_subtype_ktv);
        } else if (TextUtils.equals("4", subLiveType)) {
            rootLayout.setBackgroundResource(R.drawable.icon_live_subtype_pk);
        } else if (TextUtils.equals("5", subLiveType) || TextUtils.equals("6", subLiveType)) {
            rootLayout.setBackgroundResource(R.drawable.icon_live_subtype_auction);
        } else {
            // Default cards alternate by position: positions 0, 3, 6 and so on get the first
            // background, and all others get the second.
            if (position % 3 == 0) {
                rootLayout.setBackgroundResource(R.drawable.audio_room_common_item_bg);
            } else {
                rootLayout.setBackgroundResource(R.drawable.audio_room_common_item_bg2);
            }
        }

        // An empty or null notice shows a fixed fallback text instead.
        if (!TextUtils.isEmpty(liveInfo.getNotice())) {
            noticeView.setText(liveInfo.getNotice());
        } else {
            noticeView.setText("欢迎加入本家族");  // 公告
        }
        // With no red packet flagged, the view is hidden and the trans_1px resource is loaded into
        // it. This replaces the image the view held before.
        if (TextUtils.equals(liveInfo.getHasRedPkg(), "1")) {
            redPacketView.setVisibility(View.VISIBLE);
            ImageLoader.loadImageDefault(redPacketView, ResourceUtils2.getResourceUrl(R.drawable.ic_live_list_red_packet_webp));
        } else {
            redPacketView.setVisibility(View.GONE);
            ImageLoader.loadImageDefault(redPacketView, ResourceUtils2.getResourceUrl(R.drawable.trans_1px));
        }
        //标签图标
        String platTypeImage = "";
        // The activity tag icon wins over the type tag icon. With neither, the label becomes
        // INVISIBLE, so it still takes up its space.
        if (!TextUtils.isEmpty(liveInfo.getActivityTagIcon())) { //活动标签
            platTypeImage = liveInfo.getActivityTagIcon();
        } else {
            if (!TextUtils.isEmpty(liveInfo.getTypeTagIcon())) { //类型标签
                platTypeImage = liveInfo.getTypeTagIcon();
            }
        }
        if (!TextUtils.isEmpty(platTypeImage)) {  //如果webp 就不显示fit
            labelView.setVisibility(View.VISIBLE);
            // URLs ending in "webp" use the default loader; all others use the fit loader with the
            // holder's context.
            if (platTypeImage.endsWith("webp")) {
                ImageLoader.loadImageDefault(labelView, platTypeImage);
            } else {
                ImageLoader.loadFitImage(context, labelView, platTypeImage);
            }
        } else {
            labelView.setVisibility(View.INVISIBLE);
        }

        String url;
        // The cover falls back to the head image when it is empty or null.
        if (TextUtils.isEmpty(liveInfo.getCover())) {
            url = liveInfo.getHeadImg();
        } else {
            url = liveInfo.getCover();
        }
        //载入封面图
        ImageLoader.loadRoundedCornersSimple(context, iconView, url, DensityUtils.dpIntToPx(12));

        hotView.setText(liveInfo.getHotValue());
        //歌名
        if (TextUtils.isEmpty(liveInfo.getPlayingSong())) {
            // Without a playing song, the notice gets two lines and the song line is hidden. With
            // one, the notice drops to a single line above the song text.
            noticeView.setMaxLines(2);
            singingSongView.setVisibility(View.GONE);
        } else {
            noticeView.setMaxLines(1);
            singingSongView.setText("正在唱《" + liveInfo.getPlayingSong() + "》");
            singingSongView.setVisibility(View.VISIBLE);
        }
        //官方家族角标
        String familyOffImgUrl = liveInfo.getTagImg();
        if (!TextUtils.isEmpty(familyOffImgUrl)) {
            ImageLoader.loadFitImage(context, familyOfficialIcon, familyOffImgUrl);
            familyOfficialIcon.setVisibility(View.VISIBLE);
        } else {
            familyOfficialIcon.setVisibility(View.GONE);
        }

        // A new listener is made on each bind, so it captures this row's room, list, position and
        // type.
        itemView.setOnClickListener(new RoomItemClickListener(this, liveInfo, list, position, type));
        // Records the row position on the item view for the tracker.
        TelleLix.getInstance().setViewPosition(itemView, position);
    }
}
