/*
 * Fills the prepare screen's stage list from a request result, replacing the old entries in the
 * shared list and refreshing the stage adapter.
 */
package com.pelraria.busniess.lovestory.activity;

import com.pelraria.callback.RequestCallback;
import com.pelraria.busniess.lovestory.bean.LoveStoryStageInfo;

import java.util.List;

class StageListCallback implements RequestCallback<List<LoveStoryStageInfo>> {

    final LoveStoryPrepareActivity activity;

    StageListCallback(LoveStoryPrepareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<LoveStoryStageInfo> loveStoryStages) {
        // A null or empty result, like an error, keeps the current stages, so a failed load never
        // empties the list.
        if (loveStoryStages != null && !loveStoryStages.isEmpty()) {
            activity.stages.clear();
            activity.stages.addAll(loveStoryStages);
            activity.stageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(int i, String s) {
    }
}
