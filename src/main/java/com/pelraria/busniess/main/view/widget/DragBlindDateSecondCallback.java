/*
 * Shows the style-two blind-date card when a second-slot result arrives, then reports the display
 * under "187" instead of "186".
 */
package com.pelraria.busniess.main.view.widget;

import android.text.TextUtils;
import android.view.View;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.report.sender.ViewReporter;
import com.pelraria.busniess.main.bean.BlindDateBean;

class DragBlindDateSecondCallback implements CompleteCallback<BlindDateBean> {
    final DragBlindDateView dragView;

    DragBlindDateSecondCallback(DragBlindDateView dragBlindDateView) {
        dragView = dragBlindDateView;
    }

    @Override
    public void onComplete(BlindDateBean blindDateBean) {
        if (blindDateBean != null) {
            // A null bean or any type other than "1" leaves the view unchanged and sends no
            // report, because TextUtils.equals is false for a null type.
            if (TextUtils.equals("1", blindDateBean.getType())) {
                this.dragView.styleTwoView.setData(blindDateBean);
                // Clearing the container first leaves styleTwoView as its only child, even if the
                // card had already been added.
                this.dragView.container.removeAllViews();
                this.dragView.container.addView(this.dragView.styleTwoView);
                this.dragView.setVisibility(View.VISIBLE);
                ViewReporter.reportSimple("187", 3);
            }
        }
    }
}
