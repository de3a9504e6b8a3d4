/*
 * Reacts to a completed integer status by showing or hiding the owning dialog's remark text and
 * its divider line together, so the two always share one visibility.
 */
package com.pelraria.busniess.mine.dialog;

import android.view.View;
import android.widget.TextView;

import com.pelraria.callback.CompleteCallback;

class OperatorVisibilityListener implements CompleteCallback<Integer> {

    final UserOperatorDialog dialog;

    OperatorVisibilityListener(UserOperatorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onComplete(Integer status) {
        // The status is unboxed below, so a null status throws NullPointerException.
        int visibility;
        // status 301 hides the remark row
        if (status.intValue() == 301) {
            visibility = View.GONE;
        } else {
            visibility = View.VISIBLE;
        }
        TextView remarkView = dialog.remarkView;
        remarkView.setVisibility(visibility);
        dialog.remarkLine.setVisibility(visibility);
    }

}
