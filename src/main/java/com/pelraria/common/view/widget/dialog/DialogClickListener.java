/*
 * Routes ConfirmDialog button clicks to its ConfirmCallback: the left button calls onCancel and
 * the right button calls onConfirm. It reads owner.callback on each click and ignores the click
 * when that is null. Closing the dialog is left to the callback.
 */
package com.pelraria.common.view.widget.dialog;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.xyz.qingtian.R;

/**
 * 按钮点击回调 视图实现
 */
class DialogClickListener implements View.OnClickListener {
    final ConfirmDialog owner;

    DialogClickListener(ConfirmDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        int id = view.getId();
        if (id == R.id.text_left) {
            if (owner.callback != null) {
                owner.callback.onCancel();
            }
        } else if (id == R.id.text_right){
            if (owner.callback != null) {
                owner.callback.onConfirm();
            }
        }
    }
}
