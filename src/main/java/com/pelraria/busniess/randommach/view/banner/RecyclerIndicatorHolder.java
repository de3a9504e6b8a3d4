/*
 * Plain view holder for one indicator item that keeps a link to the
 * RecyclerViewBannerBase.IndicatorAdapter that created it.
 */
package com.pelraria.busniess.randommach.view.banner;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class RecyclerIndicatorHolder extends RecyclerView.ViewHolder {
    final RecyclerViewBannerBase.IndicatorAdapter indicatorAdapter;

    RecyclerIndicatorHolder(RecyclerViewBannerBase.IndicatorAdapter indicatorAdapter, View itemView) {
        super(itemView);
        this.indicatorAdapter = indicatorAdapter;
    }
}
