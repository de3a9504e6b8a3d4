/*
 * Binds one family-hall entry into its row: cover, title, circular host avatar, nickname, hot
 * value, notice and red-packet mark, then sets the click listener and the tracking position. Child
 * views are looked up once in the constructor, and bind rewrites each of them on every reuse of
 * the holder.
 */
package com.pelraria.busniess.live.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tellelix.tracker.TelleLix;
import com.pelraria.common.util.ResourceUtils2;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.common.view.widget.RoundCornerImageView;
import com.pelraria.skin.FontManager;
import com.xyz.qingtian.R;

import java.util.List;

public class LiveFamilyHallHolder extends LiveListBaseHolder {

    /**
     * Item and adapter position from the latest bind.
     */
    public LiveInfo liveInfo3;
    public int position;
    Context context5;
    private RoundCornerImageView coverView;
    private TextView titleView;
    private TextView noticeView;
    private ImageView avatarView;
    private TextView nameView;
    private TextView hotValueView;
    private ImageView redPacketView;

    public LiveFamilyHallHolder(View itemView) {
        super(itemView);
        context5 = itemView.getContext();
        coverView = itemView.findViewById(R.id.iv_cover);
        titleView = itemView.findViewById(R.id.tv_title);
        noticeView = itemView.findViewById(R.id.tv_notice);
        avatarView = itemView.findViewById(R.id.iv_avatar);
        nameView = itemView.findViewById(R.id.tv_name);
        hotValueView = itemView.findViewById(R.id.tv_hot_value);
        redPacketView = itemView.findViewById(R.id.iv_red_packet);
        // The DIN typeface is set once here, since it does not depend on the bound item.
        hotValueView.setTypeface(FontManager.getInstance().getDinFont());
    }

    public static LiveFamilyHallHolder create(LayoutInflater li, ViewGroup parent) {
        View itemView = li.inflate(R.layout.item_live_family_hall, parent, false);
        return new LiveFamilyHallHolder(itemView);
    }

    @Override
    public void bind(LiveInfo info, int pos, List<LiveInfo> pageList, int classify) {
        this.liveInfo3 = info;
        this.position = pos;

        ImageLoader.loadWithPlaceholder(context5,
                coverView, info.getCover(), R.drawable.default_live_bg);
        titleView.setText(info.getTitle());
        // The host avatar is loaded as a circle, using the same placeholder as the cover.
        ImageLoader.loadCircleWithPlaceholder(context5,
                avatarView, info.getHeadImg(), R.drawable.default_live_bg);
        nameView.setText(info.getNickName());
        hotValueView.setText(info.getHotValue());
        // A null or empty notice falls back to the fixed welcome text.
        if (!TextUtils.isEmpty(info.getNotice())) {
            noticeView.setText(info.getNotice());
        } else {
            noticeView.setText("欢迎加入本家族");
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
        // The listener is rebuilt on each bind with this item, the page list, the position and
        // classify.
        itemView.setOnClickListener(new FamilyHallClickListener(this, info, pageList, pos, classify));
        TelleLix.getInstance().setViewPosition(itemView, pos);
    }
}
