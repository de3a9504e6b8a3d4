/*
 * Runs when a FinishCallback fires and passes the RecommendDialog it holds to TaskApi.getTypeList;
 * it keeps no state of its own.
 */
package com.pelraria.busniess.maindialog.dialog;

import com.pelraria.widget.callback.FinishCallback;
import com.pelraria.b.q.task.TaskApi;

class FinishListener implements FinishCallback {
    final RecommendDialog dialog;

    FinishListener(RecommendDialog recommendDialog) {
        this.dialog = recommendDialog;
    }

    @Override
    public void onFinish() {
        // TaskApi.getFinishStatus answered "0": the dialog loads its recommended users.
        TaskApi.getTypeList(this.dialog);
    }
}
