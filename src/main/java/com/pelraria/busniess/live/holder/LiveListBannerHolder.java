/*
 * Wraps a LiveListBannerView that serves as its own item view: the factories build the banner in
 * code, bind fills it from the item's local data, and onAttach and onDetach resume or pause its
 * scrolling.
 */
package com.pelraria.busniess.live.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.busniess.live.view.LiveListBannerView;

import java.util.List;

public class LiveListBannerHolder extends LiveListBaseHolder {
    private LiveListBannerView bannerView;

    public LiveListBannerHolder(View itemView) {
        super(itemView);
        // Full width and content height are set here because the view is built in code and not
        // inflated into a parent.
        itemView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        // The cast holds because both factories pass a LiveListBannerView; any other view would
        // throw ClassCastException.
        bannerView = (LiveListBannerView) itemView;
    }

    public static LiveListBannerHolder create(ViewGroup parent) {
        LiveListBannerView bannerView = new LiveListBannerView(parent.getContext());
        return new LiveListBannerHolder(bannerView);
    }

    public static LiveListBannerHolder createWithRatio(ViewGroup parent, float ratio) {
        LiveListBannerView bannerView = new LiveListBannerView(parent.getContext(), ratio);
        return new LiveListBannerHolder(bannerView);
    }

    @Override
    public void bind(LiveInfo info, int pos, List<LiveInfo> pageList, int classify) {
        super.bind(info, pos, pageList, classify);
        // A raw cast hands the item's local data to the banner as its list, together with
        // classify.
        bannerView.setBanners((List) info.getLocalData(), classify);
    }

    @Override
    public void onAttach() {
        super.onAttach();
        bannerView.resumeScroll();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        bannerView.pauseScroll();
    }
}
