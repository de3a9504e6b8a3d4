/*
 * Handles the reply to a review action on one row of ReviewFamilyListActivity. On success, and on
 * a failure that carries an error, it removes the row at the stored position and toggles the empty
 * view. Both outcomes dismiss the activity's dialog and toast, and nothing happens once the
 * activity is finishing.
 */
package com.pelraria.busniess.family.activity;

import android.text.TextUtils;
import android.view.View;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.family.callback.FamilyOperationCallback;

class ReviewRemoveCallback implements FamilyOperationCallback {
    final ReviewFamilyListActivity activity;
    final int position;

    ReviewRemoveCallback(ReviewFamilyListActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onOperationDone() {
        // Results are ignored while isFinishingOrDestroyed() returns true.
        if (activity.isFinishingOrDestroyed()) {
            return;
        }
        
        UserErrorToaster.showErrorMessage("操作成功!");
        activity.dismissDialog();
        
        // The position was fixed when the action started; the size check stops an
        // IndexOutOfBoundsException if the list shrank, for example position 3 with only three
        // rows left removes nothing.
        if (activity.reviewList.size() > position) {
            activity.reviewList.remove(position);
            activity.adapter.notifyDataSetChanged();
        }

        // The empty view appears as soon as the last row is gone.
        activity.emptyView.setVisibility(
            activity.reviewList.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onOperationFailed(String error, String tip) {
        if (activity.isFinishingOrDestroyed()) {
            return;
        }
        
        // A failure with a non-empty error still drops the row, the same as a success; a failure
        // without one keeps it.
        if (!TextUtils.isEmpty(error)) {
            if (activity.reviewList.size() > position) {
                activity.reviewList.remove(position);
                activity.adapter.notifyDataSetChanged();
            }
            activity.emptyView.setVisibility(
                activity.reviewList.size() == 0 ? View.VISIBLE : View.GONE);
        }
        
        // The dialog comes down whichever branch ran, and then the tip is toasted.
        activity.dismissDialog();
        UserErrorToaster.showErrorMessage(tip);
    }
}
