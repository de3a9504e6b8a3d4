/*
 * Binds one live-room card in a two-column grid: cover, title or nickname, hot value, anchor level
 * icon, PK badge, red-packet mark, tag icon and location. The constructor sizes the card as a
 * square from the screen width and looks up the child views once. bind rewrites every view on each
 * reuse and sets optional parts visible or gone in both directions. It ends by setting a click
 * listener and the tracking position.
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
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.common.view.widget.RoundCornerImageView;
import com.pelraria.common.drawable.ScreenUtils;
import com.pelraria.mine.service.impl.LevelResourceCache;
import com.xyz.qingtian.R;

import java.util.List;

public class LiveListHolder extends LiveListBaseHolder {

    public LiveInfo liveInfo4;
    public int position;
    Context context6;
    private RoundCornerImageView coverView;
    private TextView nameView;
    private ImageView levelView;
    private TextView hotValueView;
    private ImageView pkBadgeView;
    private ImageView redPacketView;
    private TextView locationView;
    private ImageView labelView;

    public LiveListHolder(View itemView) {
        super(itemView);
        context6 = itemView.getContext();
        int screenWidth = ScreenUtils.getScreenWidth(AppGlobals.getContext());
        // Screen width less 25dp, halved, gives two columns; e.g. 1080px at density 3: (1080 - 75)
        // / 2 = 502px, and integer division drops the odd pixel.
        int width = (screenWidth - DensityUtils.dpIntToPx(25)) / 2;
        int height = width;
        // The height equals the width, so the card is square, and these params replace the ones
        // from inflation.
        itemView.setLayoutParams(new RelativeLayout.LayoutParams(width, height));

        coverView = itemView.findViewById(R.id.im_icon);
        nameView = itemView.findViewById(R.id.tv_name);
        levelView = itemView.findViewById(R.id.live_level);
        hotValueView = itemView.findViewById(R.id.tv_hot_value);
        pkBadgeView = itemView.findViewById(R.id.iv_live_pk_ing);
        redPacketView = itemView.findViewById(R.id.iv_red_packet);
        locationView = itemView.findViewById(R.id.tv_location);
        labelView = itemView.findViewById(R.id.iv_live_label);
    }

    public static LiveListHolder create(LayoutInflater li, ViewGroup parent) {
        View itemView = li.inflate(R.layout.live_list_item, parent, false);
        return new LiveListHolder(itemView);
    }

    @Override
    public void bind(LiveInfo info, int pos, List<LiveInfo> pageList, int classify) {
        this.liveInfo4 = info;
        this.position = pos;

        ImageLoader.loadWithPlaceholder(context6,
                coverView, info.getCover(), R.drawable.default_live_bg);

        // The title is shown when non-empty, otherwise the nickname.
        if (!TextUtils.isEmpty(info.getTitle())) {
            nameView.setText(info.getTitle());
        } else {
            nameView.setText(info.getNickName());
        }

        hotValueView.setText(info.getHotValue());

        // The level icon path comes from LevelResourceCache for the anchor level, with the level-1
        // drawable as placeholder.
        ImageLoader.loadWithPlaceholder(context6, levelView,
                LevelResourceCache.getInstance().getImagePath(info.getAnchorLevel(), true),
                R.drawable.anchor_level_1);

        String pkStatus = info.getPkStatus();
        // PK status "1" or "2" shows the badge; any other value, null included, hides it.
        if (TextUtils.equals("1", pkStatus)
                || TextUtils.equals("2", pkStatus)) {
            pkBadgeView.setVisibility(View.VISIBLE);
        } else {
            pkBadgeView.setVisibility(View.GONE);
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

        // Set visible first; the activity tag icon wins over the type tag icon, and with neither
        // the label is hidden.
        labelView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(info.getActivityTagIcon())) {
            ImageLoader.loadWithPlaceholder(context6,
                    labelView, info.getActivityTagIcon(), R.drawable.default_circle_head);
        } else if (!TextUtils.isEmpty(info.getTypeTagIcon())) {
            ImageLoader.loadWithPlaceholder(context6,
                    labelView, info.getTypeTagIcon(), R.drawable.default_circle_head);
        } else {
            labelView.setVisibility(View.GONE);
        }

        // The location is shown only when non-empty, and hidden otherwise so a recycled card drops
        // the old text.
        if (!TextUtils.isEmpty(info.getLiveLocation())) {
            locationView.setText(info.getLiveLocation());
            locationView.setVisibility(View.VISIBLE);
        } else {
            locationView.setVisibility(View.GONE);
        }

        // A new listener per bind captures this row's item, the page list, position and classify.
        itemView.setOnClickListener(new LiveListClickListener(this, info, pageList, pos, classify));
        TelleLix.getInstance().setViewPosition(itemView, pos);
    }
}
