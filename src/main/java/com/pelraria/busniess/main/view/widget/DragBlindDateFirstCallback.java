/*
 * Shows the style-one blind-date card when a first-slot result arrives, then reports that the card
 * was shown.
 */
package com.pelraria.busniess.main.view.widget;

import android.text.TextUtils;
import android.view.View;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.report.sender.ViewReporter;
import com.pelraria.busniess.main.bean.BlindDateBean;

class DragBlindDateFirstCallback implements CompleteCallback<BlindDateBean> {
    final DragBlindDateView dragView;

    DragBlindDateFirstCallback(DragBlindDateView dragBlindDateView) {
        dragView = dragBlindDateView;
    }

    @Override
    public void onComplete(BlindDateBean blindDateBean) {
        if (blindDateBean != null) {
            // TextUtils.equals returns false for a null type, so a null bean or any type other
            // than "1" leaves the view unchanged and sends no report.
            if (TextUtils.equals("1", blindDateBean.getType())) {
                this.dragView.styleOneView.setData(blindDateBean);
                // Clearing the container first leaves styleOneView as its only child, even if the
                // card had already been added.
                this.dragView.container.removeAllViews();
                this.dragView.container.addView(this.dragView.styleOneView);
                this.dragView.setVisibility(View.VISIBLE);
                ViewReporter.reportSimple("186", 3);
            }
        }
    }
}
