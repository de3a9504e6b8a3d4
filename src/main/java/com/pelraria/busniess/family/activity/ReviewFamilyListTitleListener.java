/*
 * A tap on the right title button shows the activity's dialog and sends a group request for
 * familyId. FamilyReviewActionCallback handles the reply and closes the dialog.
 */
package com.pelraria.busniess.family.activity;

import com.pelraria.common.view.widget.TitleBar;
import com.pelraria.family.api.FamilyApi;

class ReviewFamilyListTitleListener implements TitleBar.OnRightBtnClickListener {
    final ReviewFamilyListActivity activity;

    ReviewFamilyListTitleListener(ReviewFamilyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.showDialog();
        FamilyApi.requestGroupLeave(activity.familyId, new FamilyReviewActionCallback(this));
    }
}
