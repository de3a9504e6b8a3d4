/*
 * Turns a review action on a row into ReviewFamilyListActivity.submitReview, passing the room's
 * id, url and time, the chosen status, the activity's familyId and the row position.
 */
package com.pelraria.busniess.family.activity;

import com.pelraria.busniess.family.adapter.FamilySettingReviewListAdapter;
import com.pelraria.busniess.family.bean.FamilyRoomInfo;

class ReviewItemCallback implements FamilySettingReviewListAdapter.ReviewClickListener {
    final ReviewFamilyListActivity activity;

    ReviewItemCallback(ReviewFamilyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReviewAction(FamilyRoomInfo info, String status, int position) {
        activity.submitReview(info.getId(), info.getUrl(), info.getTime(), status, activity.familyId, position);
    }
}
