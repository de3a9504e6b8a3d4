/*
 * Opens the image gallery when a picture in a love story detail is tapped, passing the adapter's
 * bundle on to the gallery activity. If the story's author is not the logged-in account, it first
 * adds a profile bean built from the story, so the gallery receives the author's id, invite code,
 * nickname and avatar.
 */
package com.pelraria.busniess.lovestory.holder;

import android.os.Bundle;
import android.text.TextUtils;

import com.pelraria.app.AppGlobals;
import com.pelraria.account.im.AccountManager;
import com.pelraria.busniess.community.ui.view.adapter.DynamicPictureAdapter;
import com.pelraria.busniess.mine.userprofile.UserProfileBean;
import com.pelraria.common.imagepicker.view.activity.ImageGalleryActivity;
import com.pelraria.common.drawable.ActivityNavigator;

class PictureClickHandler implements DynamicPictureAdapter.OnPictureClickListener {

    /**
     * The story and context are read from the holder at click time, so each tap uses whichever
     * story the holder is bound to at that moment.
     */
    final LoveStoryDetailHolder detailHolder;

    PictureClickHandler(LoveStoryDetailHolder loveStoryDetailHolder) {
        this.detailHolder = loveStoryDetailHolder;
    }

    @Override
    public void onPictureClick(String url, String thumbUrl, String originUrl, Bundle bundle) {
        // Pictures of another user's story also carry that user's profile
        if (!TextUtils.equals(
                AccountManager.getInstance(AppGlobals.getContext()).getAccid(),
                detailHolder.loveStoryInfo.getUserId()
        )) {
            UserProfileBean profileBean = new UserProfileBean();
            profileBean.setAccid(detailHolder.loveStoryInfo.getUserId());
            profileBean.setInvitecode(detailHolder.loveStoryInfo.getInviteCode());
            profileBean.setNickName(detailHolder.loveStoryInfo.getUserName());
            profileBean.setHeadImg(detailHolder.loveStoryInfo.getHeadImage());
            // The bundle is changed in place before it is handed to the gallery, so it must not be
            // null.
            bundle.putSerializable("user_bean", profileBean);
        }
        ActivityNavigator.startActivity(detailHolder.context, ImageGalleryActivity.class, bundle);
    }

}
