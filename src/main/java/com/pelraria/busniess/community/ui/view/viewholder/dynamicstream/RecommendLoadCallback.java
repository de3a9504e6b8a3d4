/*
 * Receives the result of a recommendation load and fills the SquareRecommendHolder's list and
 * adapter with it.
 */
package com.pelraria.busniess.community.ui.view.viewholder.dynamicstream;

import com.pelraria.busniess.community.api.RecommendApi;
import com.pelraria.busniess.community.bean.DynamicRecommendInfo;

import java.util.List;

/**
 * 拉取推荐数据回调
 */
class RecommendLoadCallback implements RecommendApi.RecommendListener {
    final SquareRecommendHolder holder;

    RecommendLoadCallback(SquareRecommendHolder outer) {
        holder = outer;
    }

    @Override
    public void onRecommendList(String name, List<DynamicRecommendInfo> rmdList) {
        // The title is stored even when the list is empty; RecommendMoreClickListener later sends
        // it back when reloading.
        holder.recommendTitle = name;
        // A null or empty list leaves the current items in place.
        if (rmdList != null && !rmdList.isEmpty()) {
            // At most 6 entries are kept. A list of 9 keeps items 0 to 5, and a list of 4 keeps
            // all 4.
            int maxRmdCount = Math.min(rmdList.size(), 6);
            holder.recommendList.clear();
            holder.recommendList.addAll(rmdList.subList(0, maxRmdCount));
            holder.recommendAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A failed load changes nothing, so the previous items stay shown.
     */
    @Override
    public void onFail() {
    }
}
