/*
 * Plain view holder for one indicator item that keeps a link to the BannerLayout.IndicatorAdapter
 * that created it.
 */
package com.pelraria.busniess.randommach.view.banner;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class BannerIndicatorHolder extends RecyclerView.ViewHolder {
    final BannerLayout.IndicatorAdapter indicatorAdapter;

    BannerIndicatorHolder(BannerLayout.IndicatorAdapter indicatorAdapter, View itemView) {
        super(itemView);
        this.indicatorAdapter = indicatorAdapter;
    }
}
