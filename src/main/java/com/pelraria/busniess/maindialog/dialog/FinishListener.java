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
        // On finish, hands the RecommendDialog to TaskApi.getFinishStatus.
        TaskApi.getTypeList(this.dialog);
    }
}
