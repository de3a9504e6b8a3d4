/*
 * Builds a list item for the recommend tab. initView inflates the layout once and finds the views.
 * bindData then fills the cover, title, notice, avatar, name and hot value from a
 * LiveRecommendTabAudioBean, and attaches a click listener holding that bean.
 */
package com.pelraria.busniess.live.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelraria.common.util.ResourceUtils2;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.live.bean.LiveRecommendTabAudioBean;
import com.pelraria.common.view.widget.RoundCornerImageView;
import com.pelraria.skin.FontManager;
import com.xyz.qingtian.R;

/**
 * 推荐 tab 家族大厅列表 item 布局
 */

public class LiveRecommendTabAudioItemView extends LinearLayout {
    // 封面
    private RoundCornerImageView coverView;
    // 标题
    private TextView titleView;
    // 公告
    private TextView noticeView;
    // 头像
    private ImageView avatarView;
    // 名字
    private TextView nameView;
    // 人气值
    private TextView hotValueView;
    // 是否有红包
    private ImageView redPacketView;
    Context context;

    public LiveRecommendTabAudioItemView(Context context) {
        super(context);
        initView(context);
    }

    public LiveRecommendTabAudioItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.live_recommend_tab_family_hall, this);
        this.context = context;

        coverView = (RoundCornerImageView) findViewById(R.id.iv_cover);
        titleView = (TextView) findViewById(R.id.tv_title);
        noticeView = (TextView) findViewById(R.id.tv_notice);
        avatarView = (ImageView) findViewById(R.id.iv_avatar);
        nameView = (TextView) findViewById(R.id.tv_name);
        hotValueView = (TextView) findViewById(R.id.tv_hot_value);
        redPacketView = (ImageView) findViewById(R.id.iv_red_packet);

        // The font is set once here, so every value bound later uses it.
        Typeface typeface = FontManager.getInstance().getDinFont();
        hotValueView.setTypeface(typeface);
    }

    /**
     * Every field is set on each call, so a reused view shows no leftover data; data must not be
     * null.
     */
    public void bindData(final LiveRecommendTabAudioBean data) {
        ImageLoader.loadFitImage(context, coverView, data.getCover());
        titleView.setText(data.getTitle());
        // 未设置公告时显示默认文案
        String notice = data.getNotice();
        if (TextUtils.isEmpty(notice)) {
            notice = "欢迎加入本家族";
        }
        noticeView.setText(notice);
        hotValueView.setText(data.getHotValue());
        ImageLoader.loadCircle(context, avatarView, data.getHeadImg());
        nameView.setText(data.getNickName());

        // 是否有红包
        if (TextUtils.equals("1", data.getHasRedPkg())) {
            // Only the exact value "1" shows the packet icon.
            redPacketView.setVisibility(VISIBLE);
            ImageLoader.loadImageDefault(redPacketView, ResourceUtils2.getResourceUri(R.drawable.ic_live_list_red_packet_webp));
        } else {
            // Loading a transparent image into the hidden view replaces any earlier packet icon.
            redPacketView.setVisibility(GONE);
            ImageLoader.loadImageDefault(redPacketView, ResourceUtils2.getResourceUri(R.drawable.trans_1px));
        }

        // 点击事件
        setOnClickListener(new RecommendAudioItemClickListener(this, data));
    }
}
