/*
 * Shows an auto-scrolling banner carousel in a live room, with an ImageCountView counter in place
 * of the pager's indicator. loadLiveInfo reads the room's live type. For types "3" to "8" it sets
 * a tag and requests banners of a matching type through BannerApi with a BannerDataCallback;
 * otherwise it passes BannerManager's other banners straight to setBanners. setBanners copies the
 * list, binds the pages, resets the counter, and shows or hides the view depending on whether the
 * list is empty; pause and resume stop and restart scrolling.
 */
package com.pelraria.busniess.live.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.pelraria.b.k.profile.BannerApi;
import com.pelraria.b.m.callbacks.BannerManager;
import com.pelraria.business.common.view.widget.cycleViewPager.ImageCountView;
import com.pelraria.business.common.view.widget.cycleViewPager.InitRecycleViewpager;
import com.pelraria.busniess.banner.BannerBean;
import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.common.drawable.StringUtils2;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LivePlayBannerView extends LinearLayout {

    /**
     * An owned copy handed to the pager; setBanners refills it in place.
     */
    List <BannerBean> banners = new ArrayList <> ( );
    Context context;
    ImageCountView countView;
    boolean paused;

    private InitRecycleViewpager viewPager;
    String familyGroupId;
    String roomId;

    /**
     * Replaced only when loadLiveInfo takes the requested-banner path; the fallback path keeps the
     * value that was last set.
     */
    String noPointTag = "16";

    /**
     * Emptied on detach, so a view attached again starts with no entries.
     */
    HashMap <String, Boolean> seenTags = new HashMap <> ( );

    public LivePlayBannerView(Context paramContext) {
        super(paramContext);
        init(paramContext);
    }

    public LivePlayBannerView(Context paramContext, @Nullable AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        init(paramContext);
    }

    private void init(Context context) {
        this.context = context;
        inflate(context, R.layout.live_play_banner_view, this);
        viewPager = (InitRecycleViewpager) findViewById(R.id.initRecycleView);
        viewPager.setAutoscroollTime(4000);
        viewPager.setNeedReAutoScroll(true);
        viewPager.setNeedJudgeOutSideWindow(true);
        countView = (ImageCountView) findViewById(R.id.im_dian);
        setVisibility(GONE);

        viewPager.setPageChangeListener(new BannerPageSelectListener(this));
    }

    void setBanners(List <BannerBean> banners2) {
        // Null hides the view and leaves the current list and pager data untouched.
        if (banners2 == null) {
            setVisibility(GONE);
            return;
        }
        banners.clear();
        banners.addAll(banners2);
        viewPager.setData(R.layout.list_live_top_banner_item, banners, new BannerPageBinder(this));
        countView.setCountNum(banners.size());
        // The counter restarts at the first page for every new list.
        countView.setSelectOrder(0);
        viewPager.getIndicator().setVisibility(GONE);
        if (banners.size() > 0) {
            setVisibility(VISIBLE);
            countView.setVisibility(VISIBLE);
            viewPager.startAutoScroll();
        } else {
            viewPager.stopAutoScroll();
            setVisibility(GONE);
            countView.setVisibility(GONE);
        }
    }


    public void pause() {
        paused = true;
        viewPager.stopAutoScroll();
    }

    public void loadLiveInfo(LiveInfo liveInfo) {
        if (liveInfo == null) return;

        familyGroupId = liveInfo.getFamilyGroupId();

        roomId = liveInfo.getRoomId();

        String liveType = liveInfo.getLiveType();

        String tag = null; // 预设的tag

        String type = null;

        // Each branch assigns tag and type together. For example, liveType "4" gives tag "30" and
        // type "13", while "1" leaves both null.
        if (TextUtils.equals("3", liveType) || TextUtils.equals("5", liveType)) {
            tag = "30";
            type = "10";
        } else if (TextUtils.equals("4", liveType)) {
            tag = "30";
            type = "13";
        } else if (TextUtils.equals("6", liveType)) {
            tag = "102";
            type = "15";
        } else if (TextUtils.equals("7", liveType) || TextUtils.equals("8", liveType)) {
            tag = "107";
            type = "16";
        }
        // The branches assign only non-empty literals, so this is true whenever one of them
        // matched.
        boolean useDefinedBanner = !StringUtils2.isBlank(tag) && !StringUtils2.isBlank(type);

        if (useDefinedBanner) {
            setNoPointTag(tag);
            BannerApi.requestBanners(type, new BannerDataCallback(this));
        } else {
            setBanners(BannerManager.getInstance().getOtherBanners());
        }
    }

    public void resume() {
        paused = false;
        // Scrolling restarts only when banners are held.
        if (banners.size() > 0) viewPager.startAutoScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        seenTags.clear();
    }

    public void setNoPointTag(String tag) {
        this.noPointTag = tag;
    }
}
