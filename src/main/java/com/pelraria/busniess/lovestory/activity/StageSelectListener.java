/*
 * Handles picking a stage on the prepare screen. It stores the stage at the chosen position as the
 * selection, marks each stage selected exactly when its type matches, then redraws the adapter.
 */
package com.pelraria.busniess.lovestory.activity;

import com.pelraria.busniess.lovestory.bean.LoveStoryStageInfo;

class StageSelectListener implements com.pelraria.common.loopview.OnItemSelectedListener {

    final LoveStoryPrepareActivity activity;

    StageSelectListener(LoveStoryPrepareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position) {
        activity.selectedStage = activity.stages.get(position);
        for (LoveStoryStageInfo stage : activity.stages) {
            // Matching is by type, so any stages that share a type are highlighted together.
            stage.setSelected(stage.getType() == activity.selectedStage.getType());
        }
        activity.stageAdapter.notifyDataSetChanged();
    }
}
