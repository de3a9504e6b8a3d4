/*
 * Confirming the live base pager's action sheet queues pending task 103 for the pager's activity
 * through the pending task store. Cancelling queues nothing.
 */
package com.pelraria.busniess.main.view.pager;

import com.pelraria.dialog.DialogFactory;
import com.pelraria.app.permission.PendingTaskStore;

class LiveRouteCallback implements DialogFactory.ActionSheetListener {

    /**
     * 绑定的外部视图/容器。
     */
    final LiveCommonBasePager pager;

    LiveRouteCallback(LiveCommonBasePager liveCommonBasePager) {
        this.pager = liveCommonBasePager;
    }

    @Override
    public void onConfirm(String text) {
        PendingTaskStore.addPendingTask(this.pager.activity, 103);
    }

    @Override
    public void onCancel(String text) {
    }
}
