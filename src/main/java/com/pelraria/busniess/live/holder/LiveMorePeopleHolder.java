/*
 * Binds one multi-person live card in the same square two-column grid used for live cards. It
 * shows a cover that falls back to the host avatar, a tag chosen from classify and live type, the
 * title or nickname, a red-packet mark, an overlapping row of user avatars and the hot value.
 * Unlike the other card holders it keeps no fields for the bound item or position. The constructor
 * does the sizing and view lookups once, and bind rewrites the views on every reuse.
 */
package com.pelraria.busniess.live.holder;

import android.content.Context;
import android.graphics.Color;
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
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.common.view.widget.RoundCornerImageView;
import com.pelraria.common.drawable.ScreenUtils;
import com.xyz.qingtian.R;

import java.util.List;

public class LiveMorePeopleHolder extends LiveListBaseHolder {

    Context context7;
    private RoundCornerImageView coverView;
    private LinearLayout onlineContainer;
    private TextView hotValueView;
    private ImageView tagView;
    private TextView titleView;
    private ImageView recommendTagView;
    private ImageView redPacketView;

    private int avatarSpacing;

    public LiveMorePeopleHolder(View itemView) {
        super(itemView);
        context7 = itemView.getContext();

        int screenWidth = ScreenUtils.getScreenWidth(AppGlobals.getContext());
        // Screen width less 25dp, halved, with height equal to width, so the card is square.
        int width = (screenWidth - DensityUtils.dpIntToPx(25)) / 2;
        int height = width;
        itemView.setLayoutParams(new RelativeLayout.LayoutParams(width, height));

        coverView = itemView.findViewById(R.id.im_icon);
        onlineContainer = itemView.findViewById(R.id.ll_online_contain);
        hotValueView = itemView.findViewById(R.id.tv_hot_value);
        tagView = itemView.findViewById(R.id.iv_tag);
        titleView = itemView.findViewById(R.id.tv_title);
        recommendTagView = itemView.findViewById(R.id.iv_tag_recommend);
        redPacketView = itemView.findViewById(R.id.iv_red_packet);
        // The spacing is negative, so each later avatar is pulled 6dp per index to the left;
        // against a 16dp width avatar 2 moves -12dp and each avatar steps 10dp from the one
        // before.
        avatarSpacing = -DensityUtils.dpIntToPx(6);
    }

    public static LiveMorePeopleHolder create(LayoutInflater li, ViewGroup parent) {
        View itemView = li.inflate(R.layout.live_more_people_item, parent, false);
        return new LiveMorePeopleHolder(itemView);
    }

    @Override
    public void bind(LiveInfo info, int pos, List<LiveInfo> pageList, int classify) {
        String icon = info.getCover();
        // An empty cover falls back to the host head image.
        if (TextUtils.isEmpty(icon)) {
            icon = info.getHeadImg();
        }
        ImageLoader.loadWithPlaceholder(context7,
                coverView, icon, R.drawable.default_live_bg);
        // Classify 1 shows the recommend tag with the video icon for live type "2" and the audio
        // icon otherwise, and hides the ordinary tag; any other classify hides the recommend tag
        // and shows the ordinary tag only for live type "2".
        if (1 == classify) {
            recommendTagView.setVisibility(View.VISIBLE);
            if (TextUtils.equals("2", info.getLiveType())) {
                recommendTagView.setImageResource(R.drawable.icon_tag_live_video);
            } else {
                recommendTagView.setImageResource(R.drawable.icon_tag_live_audio);
            }
            tagView.setVisibility(View.GONE);
        } else {
            recommendTagView.setVisibility(View.GONE);
            if (TextUtils.equals("2", info.getLiveType())) {
                tagView.setVisibility(View.VISIBLE);
                ImageLoader.loadFitImage(context7,
                        tagView, info.getTag());
            } else {
                tagView.setVisibility(View.GONE);
                // Clearing to transparent keeps a recycled view from holding the previous tag
                // image.
                tagView.setImageResource(R.color.transparent);
            }
        }

        if (!TextUtils.isEmpty(info.getTitle())) {
            titleView.setText(info.getTitle());
        } else {
            titleView.setText(info.getNickName());
        }

        // Only "1" shows the red packet; when it is hidden a transparent 1px image replaces any
        // earlier one.
        if (TextUtils.equals(info.getHasRedPkg(), "1")) {
            redPacketView.setVisibility(View.VISIBLE);
            ImageLoader.loadResourceImage(redPacketView, ResourceUtils2.getResourceId(R.drawable.ic_live_list_red_packet_webp));
        } else {
            redPacketView.setVisibility(View.GONE);
            ImageLoader.loadResourceImage(redPacketView, ResourceUtils2.getResourceId(R.drawable.trans_1px));
        }

        List<String> userImgs = info.getLivePosUserImgs();
        // Only a non-null list rebuilds the avatars; an empty one clears them, and a null one
        // leaves the container unchanged.
        if (userImgs != null) {
            onlineContainer.removeAllViews();
            for (int i = 0; i < userImgs.size(); i++) {
                ImageView img = new ImageView(context7);
                // Avatars here are 16dp squares, rounded with a 0.5dp white border.
                img.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dpIntToPx(16), DensityUtils.dpIntToPx(16)));
                ImageLoader.loadRoundedWithBorder(context7, img, userImgs.get(i), DensityUtils.dpToPx(0.5f), Color.parseColor("#FFFFFF"));
                if (i > 0) {
                    img.setTranslationX(avatarSpacing * i);
                }
                onlineContainer.addView(img);
            }
        }
        hotValueView.setText(info.getHotValue());
        // A new listener per bind captures this row's item, the page list, position and classify.
        itemView.setOnClickListener(new MorePeopleClickListener(this, info, pageList, pos, classify));
        TelleLix.getInstance().setViewPosition(itemView, pos);
    }
}
