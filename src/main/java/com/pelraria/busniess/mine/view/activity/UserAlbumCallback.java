/*
 * Writes straight into UserDetailActivity's fields: the count goes to dynamicNumText, and the list
 * owned by dynamicAdapter is cleared and refilled in place before one notifyDataSetChanged redraws
 * the strip.
 */
package com.pelraria.busniess.mine.view.activity;

import com.pelraria.busniess.mine.userprofile.UserProfileBean;
import com.pelraria.busniess.social.api.DynamicApi;

import java.util.List;

/**
 * Fills the profile page's post strip: the post count and the preview pictures of the user's
 * posts.
 */
class UserAlbumCallback implements DynamicApi.PreviewCallback {
    final UserDetailActivity activity;

    UserAlbumCallback(UserDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPreview(int count, List<String> urls) {
        // Once the screen is closing, the answer is dropped so that views that may already be gone
        // are not touched.
        if (activity.isFinishingOrDestroyed()) {
            return;
        }
        activity.dynamicNumText.setText(String.valueOf(count));
        List<UserProfileBean.UserAlbumListBean> photos = activity.dynamicAdapter.getPhotos();
        photos.clear();
        // A null list leaves the strip empty, but the count is still shown.
        if (urls != null) {
            for (String url : urls) {
                UserProfileBean.UserAlbumListBean photo = new UserProfileBean.UserAlbumListBean();
                photo.setImageURL(url);
                photos.add(photo);
            }
        }
        activity.dynamicAdapter.notifyDataSetChanged();
    }

    /**
     * A failed request leaves the previous count and pictures as they were.
     */
    @Override
    public void onFail() {
    }
}
