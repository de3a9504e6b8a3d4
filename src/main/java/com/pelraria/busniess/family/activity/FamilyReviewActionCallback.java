/*
 * Handles the reply to the group request sent from the review list's title button. Success shows a
 * toast, closes the dialog and clears the whole review list, so the empty view becomes visible.
 * Failure only closes the dialog, showing no message.
 */
package com.pelraria.busniess.family.activity;

import android.view.View;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.family.callback.FamilyVoidCallback;

class FamilyReviewActionCallback implements FamilyVoidCallback {
    final ReviewFamilyListTitleListener parent;

    FamilyReviewActionCallback(ReviewFamilyListTitleListener parent) {
        this.parent = parent;
    }

    @Override
    public void onDone() {
        // While isFinishingOrDestroyed() is true the result is ignored and the dialog stays open.
        if (parent.activity.isFinishingOrDestroyed()) return;
        UserErrorToaster.showErrorMessage("操作成功!");
        parent.activity.dismissDialog();
        parent.activity.reviewList.clear();
        parent.activity.adapter.notifyDataSetChanged();
        parent.activity.emptyView.setVisibility(parent.activity.reviewList.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDoneFailed(String msg) {
        if (parent.activity.isFinishingOrDestroyed()) return;
        parent.activity.dismissDialog();
    }
}
