/*
 * Binds one LiveInfo into a square grid cell of the more-videos list. It shows the cover, the
 * title or nickname and the hot value, plus badges for PK status, red packet, tag and guest
 * sub-type details. The visibility of each badge is set on every bind, so a recycled cell shows
 * only the current item's badges. bind also stores the item and index in public fields and
 * installs a MoreVideoClickListener, which opens the room through itemContext.
 */
package com.pelraria.busniess.live.holder;

import android.content.Context;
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
import com.pelraria.live.type.LiveTypeUtils;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.common.view.widget.RoundCornerImageView;
import com.pelraria.common.drawable.ScreenUtils;
import com.xyz.qingtian.R;

import java.util.List;

public class LiveMoreVideoListHolder extends LiveListBaseHolder {
    /**
     * Captured once in the constructor. It is used for image loads and handed to
     * MoreVideoClickListener for navigation.
     */
    Context itemContext;
    public int position;
    public LiveInfo liveInfo;
    private RoundCornerImageView coverImage;
    private TextView nameText;
    private TextView hotValueText;
    private ImageView redPacketIcon;
    private TextView subInfoText;
    private ImageView blindDateIcon;
    private ImageView tagIcon;
    private ImageView pkStatusIcon;

    public LiveMoreVideoListHolder(View itemView) {
        super(itemView);
        itemContext = itemView.getContext();
        // Cells are square, each half the screen width minus 25dp. For example, a 1080px screen at
        // density 3 gives (1080 - 75) / 2 = 502px, with integer division dropping the half pixel.
        int widht = (ScreenUtils.getScreenWidth(AppGlobals.getContext()) - DensityUtils.dpIntToPx(25)) / 2;
        itemView.setLayoutParams(new RelativeLayout.LayoutParams(widht, widht));

        coverImage = itemView.findViewById(R.id.im_icon);
        nameText = itemView.findViewById(R.id.tv_name);
        hotValueText = itemView.findViewById(R.id.tv_hot_value);
        pkStatusIcon = itemView.findViewById(R.id.iv_live_pk_ing);
        redPacketIcon = itemView.findViewById(R.id.iv_red_packet);
        blindDateIcon = itemView.findViewById(R.id.im_blind_date_status);
        subInfoText = itemView.findViewById(R.id.tv_dsc);
        tagIcon = itemView.findViewById(R.id.iv_live_label);
    }

    public static LiveMoreVideoListHolder create(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.live_more_video_new_list_item, parent, false);
        return new LiveMoreVideoListHolder(view);
    }

    @Override
    public void bind(LiveInfo info, int index, List<LiveInfo> list, int liveTabType) {
        liveInfo = info;
        position = index;
        ImageLoader.loadWithPlaceholder(itemContext, coverImage, info.getCover(), R.drawable.default_live_bg);
        // An empty or null title falls back to the nickname.
        if(!TextUtils.isEmpty(info.getTitle())){
            nameText.setText(info.getTitle());
        }else {
            nameText.setText(info.getNickName());
        }
        hotValueText.setText(info.getHotValue());
        String pkStatus = info.getPkStatus();
        // Only the PK status strings "1" and "2" show the icon; any other value, null included,
        // hides it.
        if (TextUtils.equals("1", pkStatus) || TextUtils.equals("2", pkStatus)) {
            pkStatusIcon.setVisibility(View.VISIBLE);
        } else {
            pkStatusIcon.setVisibility(View.GONE);
        }
        if (TextUtils.equals(info.getHasRedPkg(), "1")) {
            redPacketIcon.setVisibility(View.VISIBLE);
            ImageLoader.loadImageDefault(redPacketIcon, ResourceUtils2.toResourceUri(R.drawable.ic_live_list_red_packet_webp));
        } else {
            redPacketIcon.setVisibility(View.GONE);
            ImageLoader.loadImageDefault(redPacketIcon, ResourceUtils2.toResourceUri(R.drawable.trans_1px));
        }
        // Made visible first so a cell hidden by an earlier bind shows again. The activity tag
        // wins over the type tag, and with neither set the icon is hidden.
        tagIcon.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(info.getActivityTagIcon())) {
            ImageLoader.loadWithPlaceholder(itemContext, tagIcon, info.getActivityTagIcon(), R.drawable.default_circle_head);
        } else if (!TextUtils.isEmpty(info.getTypeTagIcon())){
            ImageLoader.loadWithPlaceholder(itemContext, tagIcon, info.getTypeTagIcon(), R.drawable.default_circle_head);
        } else {
            tagIcon.setVisibility(View.GONE);
        }
        if (LiveTypeUtils.isGuestSubType(info.getSubLiveType())) {
            subInfoText.setVisibility(View.VISIBLE);
            blindDateIcon.setVisibility(View.VISIBLE);
            if (TextUtils.equals(info.getBlindDateStatus(), "1")) {
                blindDateIcon.setImageResource(R.drawable.blind_date_ing_icon);
            } else {
                blindDateIcon.setImageResource(R.drawable.blind_date_wait_icon);
            }
            // For example, age 25 with a location gives "25岁 | location". With an empty location
            // the text stays "25岁".
            String subInfo = info.getAge() + "岁";
            if (!TextUtils.isEmpty(info.getLiveLocation())) {
                subInfo = subInfo + " | " + info.getLiveLocation();
            }
            subInfoText.setText(subInfo);
        } else {
            subInfoText.setVisibility(View.GONE);
            blindDateIcon.setVisibility(View.GONE);
        }
        // A fresh listener is created on each bind, so a tap always uses this bind's item, list,
        // index and tab type.
        itemView.setOnClickListener(new MoreVideoClickListener(this, info, list, index, liveTabType));
        // Tags the item view with its adapter index for the tracker.
        TelleLix.getInstance().setViewPosition(itemView, index);
    }
}
