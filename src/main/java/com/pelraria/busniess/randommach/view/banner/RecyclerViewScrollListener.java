/*
 * Passes both RecyclerView scroll callbacks unchanged to RecyclerViewBannerBase, where scroll
 * handling lives.
 */
package com.pelraria.busniess.randommach.view.banner;

import androidx.recyclerview.widget.RecyclerView;

class RecyclerViewScrollListener extends RecyclerView.OnScrollListener {
    final RecyclerViewBannerBase banner;

    RecyclerViewScrollListener(RecyclerViewBannerBase banner) {
        this.banner = banner;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        banner.onBannerScrolled(recyclerView, dx, dy);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        banner.onBannerScrollStateChanged(recyclerView, newState);
    }
}
