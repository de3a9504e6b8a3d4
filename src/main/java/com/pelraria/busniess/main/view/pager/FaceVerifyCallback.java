/*
 * Action sheet listener for the live base pager. Confirming opens the face verification screen
 * from the pager's activity; cancelling does nothing, so the user stays on the current screen.
 */
package com.pelraria.busniess.main.view.pager;

import com.pelraria.dialog.DialogFactory;
import com.pelraria.busniess.realnameauth.activity.AppFaceVerifyIncomeActivity;
import com.pelraria.common.drawable.ActivityNavigator;

class FaceVerifyCallback implements DialogFactory.ActionSheetListener {

    /**
     * 绑定的外部视图/容器。
     */
    final LiveCommonBasePager pager;

    FaceVerifyCallback(LiveCommonBasePager liveCommonBasePager) {
        this.pager = liveCommonBasePager;
    }

    @Override
    public void onConfirm(String text) {
        ActivityNavigator.startActivity(this.pager.activity, AppFaceVerifyIncomeActivity.class);
    }

    @Override
    public void onCancel(String text) {
    }
}
