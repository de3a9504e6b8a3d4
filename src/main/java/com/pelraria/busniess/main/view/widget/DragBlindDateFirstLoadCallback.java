/*
 * Completion callback for loading a first-slot blind date: it passes the result, even when it is
 * null, to the drag view's handleClick, then reports event "186" with value 1 on every call.
 */
package com.pelraria.busniess.main.view.widget;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.report.sender.ViewReporter;
import com.pelraria.busniess.main.bean.BlindDateBean;

class DragBlindDateFirstLoadCallback implements CompleteCallback<BlindDateBean> {
    final DragBlindDateView dragView;

    DragBlindDateFirstLoadCallback(DragBlindDateView dragBlindDateView) {
        dragView = dragBlindDateView;
    }

    @Override
    public void onComplete(BlindDateBean blindDateBean) {
        this.dragView.handleClick(blindDateBean);
        ViewReporter.reportSimple("186", 1);
    }
}
