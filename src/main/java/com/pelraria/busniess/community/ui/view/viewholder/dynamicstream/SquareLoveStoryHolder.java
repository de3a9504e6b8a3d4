/*
 * Shows a horizontal, snapping banner of love stories in the feed and scrolls it on a timer.
 * bindItem copies the section's banners into bannerList, which the adapter reads directly,
 * refreshes the adapter, jumps to a middle position and starts the timer. startAutoScroll queues
 * message 1 on autoScrollHandler after 4 seconds and stopAutoScroll removes it. The touch
 * listener, the more-button listener and the handler are all built with this holder, and
 * pauseAutoScroll and resumeAutoScroll let callers stop and restart the timer.
 */
package com.pelraria.busniess.community.ui.view.viewholder.dynamicstream;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;

import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.busniess.community.bean.section.BaseSectionBean;
import com.pelraria.busniess.community.bean.section.LoveStoryBannerSectionBean;
import com.pelraria.busniess.community.ui.view.widget.HorizontalRecyclerView;
import com.pelraria.busniess.community.ui.view.widget.LoveStoryDecoration;
import com.pelraria.busniess.lovestory.adapter.LoveStoryBannerAdapter;
import com.pelraria.busniess.lovestory.bean.LoveStoryBannerInfo;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

public class SquareLoveStoryHolder extends SquareBaseHolder {
    HorizontalRecyclerView bannerRecyclerView;
    LoveStoryBannerAdapter bannerAdapter;
    /**
     * The adapter holds this same list, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<LoveStoryBannerInfo> bannerList = new ArrayList<>();

    /**
     * Runs on the looper of the thread that builds the holder.
     */
    private Handler autoScrollHandler = new LoveStoryHandler(this, Looper.myLooper());

    public static SquareLoveStoryHolder createLoveStoryHolder(LayoutInflater inflater, ViewGroup parent) {
        View v = inflater.inflate(R.layout.item_dynamic_love_story, parent, false);
        return new SquareLoveStoryHolder(v);
    }

    private SquareLoveStoryHolder(View v) {
        super(v);
        bannerRecyclerView = v.findViewById(R.id.rv_love_story);
        TextView moreTextView = v.findViewById(R.id.tv_more_love_story);
        LoveStoryDecoration lovestoryDecoration = new LoveStoryDecoration(DensityUtils.dpIntToPx(8));
        bannerRecyclerView.addItemDecoration(lovestoryDecoration);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context,
                LinearLayoutManager.HORIZONTAL, false);
        bannerRecyclerView.setLayoutManager(linearLayoutManager);
        LinearSnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(bannerRecyclerView);

        bannerAdapter = new LoveStoryBannerAdapter(context, bannerList);
        bannerRecyclerView.setAdapter(bannerAdapter);
        bannerRecyclerView.setOnTouchListener(new LoveStoryTouchListener(this));
        moreTextView.setOnClickListener(new LoveStoryMoreClickListener(this));
    }

    /**
     * Stops first so that repeated starts do not stack pending messages. Three or fewer banners
     * never auto-scroll: 3 banners only cancel any pending scroll, while 4 queue one message after
     * 4000 ms.
     */
    final void startAutoScroll() {
        stopAutoScroll();
        if (bannerList.size() <= 3) {
            return;
        }
        autoScrollHandler.sendEmptyMessageDelayed(1, 4 * 1000);
    }

    final void stopAutoScroll() {
        autoScrollHandler.removeMessages(1);
    }

    @Override
    public void bindItem(BaseSectionBean item, int position) {
        super.bindItem(item, position);
        if (!(item instanceof LoveStoryBannerSectionBean)) {
            return;
        }
        LoveStoryBannerSectionBean bean = (LoveStoryBannerSectionBean) item;
        List<LoveStoryBannerInfo> banners = bean.getLoveStoryBanners();
        // Null or empty banners hide the row and cancel scrolling but leave bannerList holding its
        // old entries.
        if (banners == null || banners.isEmpty()) {
            bannerRecyclerView.setVisibility(View.GONE);
            stopAutoScroll();
        } else {
            bannerRecyclerView.setVisibility(View.VISIBLE);
            bannerList.clear();
            bannerList.addAll(banners);
            bannerAdapter.notifyDataSetChanged();
            // start in the middle so the banner can scroll both ways
            bannerRecyclerView.scrollToPosition(Integer.MAX_VALUE / 2);
            startAutoScroll();
        }
    }

    public void pauseAutoScroll() {
        stopAutoScroll();
    }

    public void resumeAutoScroll() {
        startAutoScroll();
    }
}
