/*
 * Reports the result of the avatar request to UserProfileActivity.onAvatarReviewed, and calls
 * updatePerfectReward afterwards only on success. The second argument means the review id on
 * success but the error message on failure, and the error code is dropped.
 */
package com.pelraria.busniess.mine.userprofile;

import com.pelraria.callback.RequestCallback;

class UserProfileUploadCallback implements RequestCallback<String> {
    final UserProfileActivity activity;

    UserProfileUploadCallback(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String reviewId) {
        activity.onAvatarReviewed(true, reviewId);
        activity.updatePerfectReward();
    }

    @Override
    public void onError(int code, String msg) {
        activity.onAvatarReviewed(false, msg);
    }
}
