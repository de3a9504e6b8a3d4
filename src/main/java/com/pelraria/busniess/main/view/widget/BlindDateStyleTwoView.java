/*
 * A second banner entry variant: a carousel only, with no count label, that turns every 2 seconds.
 * The images list and the playing flag decide together whether the view is visible and scrolling.
 * setData replaces the images only when the bean carries a list, rebinds the pager, and then shows
 * the view and scrolls when playing, or hides it when the list is empty. The start, pause and stop
 * calls change only the flag and the scrolling, so they can come before the data.
 */
package com.pelraria.busniess.main.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelraria.business.common.view.widget.cycleViewPager.InitRecycleViewpager;
import com.pelraria.busniess.main.bean.BlindDateBean;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 相亲房入口样式二的轮播图
 */
public class BlindDateStyleTwoView extends RelativeLayout {
    /**
     * Kept between binds. A null bean or a null list leaves the old images in place.
     */
    List<String> images = new ArrayList<>();
    private InitRecycleViewpager bannerPager;
    private boolean playing;
    Context context;
    public BlindDateStyleTwoView(@NonNull Context context) {
        this(context, null);
    }

    public BlindDateStyleTwoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BlindDateStyleTwoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        RelativeLayout.inflate(getContext(), R.layout.view_blind_data_style_two, this);
        bannerPager = findViewById(R.id.irv_blind_data_style_two);

        // In milliseconds, half the interval of the style-one banner.
        bannerPager.setAutoscroollTime(2000);
        bannerPager.setNeedReAutoScroll(true);
        bannerPager.setNeedJudgeOutSideWindow(true);
        bannerPager.setDisableTouch(true);
        setVisibility(GONE);
    }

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
        // Without images the flag is still set, so the first non-empty setData begins scrolling.
        if (images.size() > 0) {
            bannerPager.startAutoScroll();
        }
    }

    public void setData(BlindDateBean liveData){
        if (liveData != null && liveData.getRecomandImgs() != null){
            images.clear();
            images.addAll(liveData.getRecomandImgs());

        }
        // The pager is rebound on every call, even when the images did not change.
        bannerPager.setData(R.layout.item_banner_view, images, new BlindDateStyleTwoImageBinder(this));

        if(images.size() > 0) {
            setVisibility(VISIBLE);
            // Scrolls only if startBanner was the last call. Otherwise the new data stays still.
            if(playing) {
                bannerPager.startAutoScroll();
            } else {
                bannerPager.stopAutoScroll();
            }
            // Re-hidden on each non-empty bind because setData on the pager may show it again.
            bannerPager.getIndicator().setVisibility(GONE);
        } else {
            bannerPager.stopAutoScroll();
            setVisibility(GONE);
        }
    }
}
