/*
 * A banner entry that shows a carousel of images with a live head-count label. The images list and
 * the playing flag are the shared state. setData refills images, updates the label, rebinds the
 * pager and then shows the view and starts scrolling, or hides it, depending on both. startBanner,
 * pauseBanner and stopBanner change only playing and the scrolling, so a start made before any
 * data arrives takes effect at the next non-empty setData.
 */
package com.pelraria.busniess.main.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelraria.business.common.view.widget.cycleViewPager.InitRecycleViewpager;
import com.pelraria.busniess.main.bean.BlindDateBean;
import com.pelraria.common.drawable.StringUtils;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 相亲房入口样式一的轮播图，附带在线人数
 */
public class BlindDateStyleOneView extends RelativeLayout {
    /**
     * Reused across binds. It is replaced only when the bean and its image list are non-null, so a
     * null bean rebinds the previous images.
     */
    List<String> images = new ArrayList<>();
    private InitRecycleViewpager bannerPager;
    private TextView countText;
    private boolean playing;
    Context context;
    public BlindDateStyleOneView(@NonNull Context context) {
        this(context, null);
    }

    public BlindDateStyleOneView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BlindDateStyleOneView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        RelativeLayout.inflate(getContext(), R.layout.view_blind_data_style_one, this);
        bannerPager = findViewById(R.id.irv_blind_data_style_one);
        countText = findViewById(R.id.tv_blind_data_num);

        bannerPager.setAutoscroollTime(4000);
        bannerPager.setNeedReAutoScroll(true);
        bannerPager.setNeedJudgeOutSideWindow(true);
        bannerPager.setDisableTouch(true);
        // Stays hidden until setData supplies at least one image.
        setVisibility(GONE);
    }

    /**
     * Behaves the same as stopBanner: it clears playing and stops scrolling.
     */
    public void pauseBanner(){
        playing = false;
        bannerPager.stopAutoScroll();
    }

    public void stopBanner(){
        playing = false;
        bannerPager.stopAutoScroll();
    }

    public void startBanner(){
        playing = true;
        // With no images yet, only the flag is recorded.
        if (images.size() > 0) {
            bannerPager.startAutoScroll();
        }
    }

    public void setData(BlindDateBean liveData){
        if (liveData != null && liveData.getRecomandImgs() != null){
            images.clear();
            images.addAll(liveData.getRecomandImgs());
            int num = StringUtils.toInt(liveData.getMikeNum());
            // Counts of 3 or fewer are shown as 3. For example, num 1 shows "3人正在相亲" and num 8
            // shows "8人正在相亲".
            if (num <= 3) {
                countText.setText("3人正在相亲");
            }else {
                countText.setText(num + "人正在相亲");
            }
        }
        // Runs even when the bean was null, rebinding whatever images remain.
        bannerPager.setData(R.layout.item_banner_view, images, new BlindDateStyleOneImageBinder(this));

        if(images.size() > 0) {
            setVisibility(VISIBLE);
            // Follows the last start or pause request rather than always autoplaying.
            if(playing) {
                bannerPager.startAutoScroll();
            } else {
                bannerPager.stopAutoScroll();
            }
            // The pager's indicator is hidden again on every non-empty bind.
            bannerPager.getIndicator().setVisibility(GONE);
        } else {
            // An empty list stops scrolling and hides the whole entry.
            bannerPager.stopAutoScroll();
            setVisibility(GONE);
        }
    }
}
