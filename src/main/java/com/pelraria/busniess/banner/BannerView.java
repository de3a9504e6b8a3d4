/*
 * Shows banners in an auto-scrolling cycling view pager and hides itself when the list is empty.
 * setBanners copies the list, maps the caller's source to a report code, and installs a
 * BannerPageBinder that binds each page and creates its click listener. The binder reads banners,
 * context and source straight from this view. The boolean setVisibility overload also sets the
 * container height, so the container is 0 tall whenever the view is hidden.
 */
package com.pelraria.busniess.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.business.common.view.widget.cycleViewPager.InitRecycleViewpager;
import com.pelraria.common.view.widget.RoundCornerRelativeLayout;
import com.pelraria.common.drawable.StringUtils2;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;


public class BannerView extends LinearLayout {

    private InitRecycleViewpager viewPager;//轮播图控件
    Context context;
    private RelativeLayout container;
    List<BannerBean> banners = new ArrayList<>();//轮播数据
    /**
     * The report code sent with exposure and click reports; while it is empty no report is sent.
     */
    String source = "";

    /**
     * 95 dp in px, used when no bannerHeight attribute is given.
     */
    private int defaultHeight = DensityUtils.dpIntToPx(95);
    private float bannerHeight = defaultHeight;


    public BannerView(Context context) {
        super(context);
        init(context);
    }

    public BannerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        container = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.layout_banner_view, null);
        // The container starts 0 tall, and the view stays hidden until setBanners receives a
        // non-empty list.
        this.addView(container, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        this.measure(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        viewPager = (InitRecycleViewpager) findViewById(R.id.initRecycleView);
        viewPager.setAutoscroollTime(4000);
        viewPager.setNeedReAutoScroll(true);
        viewPager.setNeedJudgeOutSideWindow(true);
        setVisibility(false);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BannerView);
            // The banner height in px.
            bannerHeight = typedArray.getDimension(R.styleable.BannerView_bannerHeight, defaultHeight);
            typedArray.recycle();
        }
    }

    /**
     * 停止自动滚动
     */

    public void stop() {
        viewPager.stopAutoScroll();
    }

    /**
     * 定位点选中
     */

    public void updateIndicator(int index, int count) {
        viewPager.getIndicator().setDotResources(index, count);
    }

    public void setBanners(List<BannerBean> list, String source) {

        banners.clear();
        banners.addAll(list);

        // A source not in this chain leaves the code from the previous call in place; if the first
        // call has such a source, the code stays empty.
        if (TextUtils.equals("from_main_hot_banner", source))
            this.source = "18";
        else if (TextUtils.equals("from_main_mine_banner", source))
            this.source = "19";
        else if (TextUtils.equals("from_family_main_banner", source))
            this.source = "21";
        else if (TextUtils.equals("from_main_tab_suspended_ball_banner", source))
            this.source = "25";
        else if (TextUtils.equals("from_dynamic_stream_banner", source))
            this.source = "31";
        else if (TextUtils.equals("from_family_task_pager", source))
            this.source = "119";

        // The binder gets the raw source, which BannerClickHandler compares for its float-message
        // and from-code cases.
        viewPager.setData(R.layout.item_banner_view, banners, new BannerPageBinder(this, source));
        if (banners.size() > 0) {
            setVisibility(true);
            viewPager.startAutoScroll();
        } else {
            viewPager.stopAutoScroll();
            setVisibility(false);
        }
    }

    /**
     * 开始播放
     */
    public void start() {
        // Does nothing while the list is empty, so a hidden banner never scrolls.
        if (banners.size() > 0)
            viewPager.startAutoScroll();
    }

    /**
     * Takes effect only the next time setVisibility(true) runs, such as on a later setBanners call
     * with a non-empty list.
     */
    public void setBannerHeight(int height) {
        this.bannerHeight = height;
    }

    public void setCornerSize(float r) {
        if (container instanceof RoundCornerRelativeLayout)
            ((RoundCornerRelativeLayout) container).setCornerSize((int) r);
    }


    /**
     * 设置图片数的显示状态
     */
    public void setImageCountVisibility(int visibility) {
        viewPager.getIndicator().setVisibility(visibility);
    }

    public void setVisibility(boolean status) {
        if (status) {
            container.getLayoutParams().height = StringUtils2.toInt(bannerHeight);
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
            container.getLayoutParams().height = 0;
        }
    }
    
}
