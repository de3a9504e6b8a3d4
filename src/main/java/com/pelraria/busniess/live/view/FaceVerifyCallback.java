/*
 * Action-sheet listener for the pre-live layout: confirming opens the face verification income
 * activity from the layout's context, while cancelling does nothing.
 */
package com.pelraria.busniess.live.view;

import com.pelraria.dialog.DialogFactory;
import com.pelraria.busniess.realnameauth.activity.AppFaceVerifyIncomeActivity;
import com.pelraria.common.drawable.ActivityNavigator;

class FaceVerifyCallback implements DialogFactory.ActionSheetListener {
    final LivePreLayout layout;

    FaceVerifyCallback(LivePreLayout livePreLayout) {
        this.layout = livePreLayout;
    }

    @Override
    public void onConfirm(String result) {
        ActivityNavigator.start(this.layout.getContext(), AppFaceVerifyIncomeActivity.class);
    }

    /**
     * Cancelling leaves the user on the pre-live layout and takes no action.
     */
    @Override
    public void onCancel(String result) {
    }
}
