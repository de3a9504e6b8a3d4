/*
 * Reset button handler that only asks for confirmation; the confirm path through
 * ResetConfirmListener restores the beauty defaults, and filters are not touched.
 */
package com.pelraria.busniess.faceunity.ui;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.dialog.DialogFactory;

class ResetClickListener implements View.OnClickListener {
    final FaceUnityPagerPanel panel;

    ResetClickListener(FaceUnityPagerPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        DialogFactory.showThreeButtonDialog(panel.getContext(), "是否将所有参数恢复到默认值", "取消", "确定", new ResetConfirmListener(this))
                .show();
    }
}
