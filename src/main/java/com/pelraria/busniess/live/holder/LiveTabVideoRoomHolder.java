/*
 * Binds one LiveInfo into a square cell of the video-room tab. The cell shows a background chosen
 * by sex value, the title or nickname, red-packet and label icons, a circular cover, the hot
 * value, and a row of overlapping seat avatars. The avatar row is rebuilt on each bind that
 * supplies a list, then shifted sideways to make up for the overlap. All image loads use the
 * holder's context field, and a TabVideoRoomClickListener is installed per bind to open the room.
 */
package com.pelraria.busniess.live.holder;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tellelix.tracker.TelleLix;
import com.pelraria.app.AppGlobals;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils2;
import com.pelraria.business.common.view.widget.CircularWithBoxImage;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.ScreenUtils;
import com.xyz.qingtian.R;

import java.util.List;

public class LiveTabVideoRoomHolder extends LiveListBaseHolder {

    private ImageView labelIcon;
    private ImageView redPacketIcon;
    private RelativeLayout rootLayout;
    private LinearLayout fireBgLayout;
    private TextView hootText;
    private CircularWithBoxImage iconImage;
    private TextView userNameText;
    private LinearLayout onlineContainer;
    /**
     * Negative, so each avatar after the first is pulled left by 6dp times its index and
     * neighbours overlap.
     */
    private int avatarOffset;
    /**
     * Built once per holder as a translucent white shape with 12dp corners, and set as
     * fireBgLayout's background on each bind.
     */
    private GradientDrawable tagBackground = DrawableUtils.createSolidDrawable(Color.parseColor("#4cFFFFFF"), DensityUtils.dpIntToPx(12));
    private ImageView webpImage;

    public LiveTabVideoRoomHolder(View itemView) {
        super(itemView);
        // Square side is (screen width - 43dp) / 2. For example, 1080px at density 3 gives (1080 -
        // 129) / 2 = 475px.
        int widht = (ScreenUtils.getScreenWidth(AppGlobals.getContext()) - DensityUtils.dpIntToPx(43)) / 2;
        itemView.setLayoutParams(new RelativeLayout.LayoutParams(widht, widht));
        rootLayout = itemView.findViewById(R.id.rl_root);
        fireBgLayout = itemView.findViewById(R.id.ll_fire_bg);
        hootText = itemView.findViewById(R.id.tv_hoot);
        iconImage = itemView.findViewById(R.id.im_icon);
        userNameText = itemView.findViewById(R.id.tv_user_name);
        onlineContainer = itemView.findViewById(R.id.ll_online_contain);
        labelIcon = itemView.findViewById(R.id.iv_live_label);
        redPacketIcon = itemView.findViewById(R.id.iv_red_packet);

        avatarOffset = -DensityUtils.dpIntToPx(6);
        webpImage = itemView.findViewById(R.id.im_webp);
    }

    public static LiveTabVideoRoomHolder create(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.tab_video_room_list_item, parent, false);
        return new LiveTabVideoRoomHolder(view);
    }

    @Override
    public void bind(LiveInfo info, int position, List<LiveInfo> list, int liveTabType) {
        // Sex "0" picks the first background; any other value, null included, picks the second.
        if(TextUtils.equals("0", info.getSex())){
            rootLayout.setBackgroundResource(R.drawable.xiangqin_item_bg);
        }else {
            rootLayout.setBackgroundResource(R.drawable.xiangqin_item_bg2);
        }
        if(!TextUtils.isEmpty(info.getTitle())){
            userNameText.setText(info.getTitle());
        }else {
            userNameText.setText(info.getNickName());
        }
        // 红包显示
        if (TextUtils.equals(info.getHasRedPkg(), "1")) {
            redPacketIcon.setVisibility(View.VISIBLE);
            ImageLoader.loadImageDefault(redPacketIcon, ResourceUtils2.toResourceUri(R.drawable.ic_live_list_red_packet_webp));
        } else {
            redPacketIcon.setVisibility(View.GONE);
            ImageLoader.loadImageDefault(redPacketIcon, ResourceUtils2.toResourceUri(R.drawable.trans_1px));
        }
        // The activity tag takes precedence over the type tag, and with neither set the label is
        // hidden.
        if (!TextUtils.isEmpty(info.getActivityTagIcon())) {
            labelIcon.setVisibility(View.VISIBLE);
            ImageLoader.loadFitImage(context, labelIcon, info.getActivityTagIcon());
        } else if (!TextUtils.isEmpty(info.getTypeTagIcon())){
            labelIcon.setVisibility(View.VISIBLE);
            ImageLoader.loadFitImage(context, labelIcon, info.getTypeTagIcon());
        } else {
            labelIcon.setVisibility(View.GONE);
        }
        fireBgLayout.setBackground(tagBackground);
        String cover = info.getCover();
        // Falls back to the head image when the cover is empty or null.
        if(TextUtils.isEmpty(cover)){
            cover = info.getHeadImg();
        }
        ImageLoader.loadCircleWithPlaceholder(context, iconImage, cover, R.drawable.default_live_bg);
        hootText.setText(info.getHotValue());
        List<String> livePosUserImgs = info.getLivePosUserImgs();
        // When the list is null, the container is left as it is. Otherwise, old avatars are
        // removed before new ones are added.
        if (livePosUserImgs != null) {
            onlineContainer.removeAllViews();
            int translationX;
            if (livePosUserImgs.size() > 0) {
                // This is the leftward spread of the last avatar. For example, three images at
                // density 3 give -18 * 2 = -36px, and zero or one image give 0.
                translationX = avatarOffset * (livePosUserImgs.size() - 1);
            } else {
                translationX = 0;
            }
            for (int i = 0; i < livePosUserImgs.size(); i++) {
                ImageView imageView = new ImageView(context);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dpIntToPx(26), DensityUtils.dpIntToPx(26)));
                ImageLoader.loadRoundedWithBorder(context, imageView, livePosUserImgs.get(i), DensityUtils.dpToPx(0.5f), Color.parseColor("#FFFFFF"));
                if (i > 0) {
                    // Avatar i moves by avatarOffset * i, which is 0, -18 and -36px in the
                    // example, so each 26dp avatar overlaps its neighbour by 6dp.
                    imageView.setTranslationX(avatarOffset * i);
                }
                onlineContainer.addView(imageView);
            }
            // Moves the whole row right by half the spread, +18px for three avatars; integer
            // division drops any odd pixel.
            onlineContainer.setTranslationX(-translationX / 2);
        }
        // Rebuilt each bind so a click uses this bind's item, list, position and tab type.
        itemView.setOnClickListener(new TabVideoRoomClickListener(this, info, list, position, liveTabType));
        TelleLix.getInstance().setViewPosition(itemView, position);
        // The decorative background image is reloaded on every bind.
        ImageLoader.loadImageDefault(webpImage, ResourceUtils2.toResourceUri(R.drawable.video_room_item_bg));

    }
}
