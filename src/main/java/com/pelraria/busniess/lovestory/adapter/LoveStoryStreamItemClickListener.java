/*
 * Handles a tap on a whole story card. Stories still under review only show an error toast; any
 * other story opens the detail screen with the full LoveStoryInfo. itemClickListener is then told
 * the position captured at bind time.
 */
package com.pelraria.busniess.lovestory.adapter;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.busniess.lovestory.activity.LoveStoryDetailActivity;
import com.pelraria.busniess.lovestory.bean.LoveStoryInfo;

class LoveStoryStreamItemClickListener implements View.OnClickListener {
    final LoveStoryStreamAdapter adapter;
    final LoveStoryInfo info;
    final int position;

    LoveStoryStreamItemClickListener(LoveStoryStreamAdapter adapter, LoveStoryInfo info, int position) {
        this.adapter = adapter;
        this.info = info;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        // Because of the early return, itemClickListener is never told about taps on stories under
        // review.
        if (info.isExamining()) {
            UserErrorToaster.showErrorMessage("爱情故事审核中");
            return;
        }
        LoveStoryDetailActivity.start(adapter.context, info);
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(position);
        }
    }
}
