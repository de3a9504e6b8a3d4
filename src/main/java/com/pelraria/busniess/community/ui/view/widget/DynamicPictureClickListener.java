/*
 * Handles a tap on one picture of a post. When the post's cloud field has the image switch on and
 * an activity URL, the tap only opens that URL as an H5 page. Otherwise it fills the given bundle
 * with the author's profile and an image log record, reports that record and opens
 * ImageGalleryActivity with the bundle.
 */
package com.pelraria.busniess.community.ui.view.widget;

import android.os.Bundle;
import android.text.TextUtils;

import com.pelraria.account.im.AccountManager;
import com.pelraria.app.AppGlobals;
import com.pelraria.busniess.community.ui.view.adapter.DynamicPictureAdapter;
import com.pelraria.busniess.mine.userprofile.UserProfileBean;
import com.pelraria.busniess.screenlog.CommunityLogInfo;
import com.pelraria.busniess.screenlog.CommunityLogUtil;
import com.pelraria.common.drawable.ActivityNavigator;
import com.pelraria.common.imagepicker.view.activity.ImageGalleryActivity;
import com.pelraria.util.share.AppNavigator;

class DynamicPictureClickListener implements DynamicPictureAdapter.OnPictureClickListener {
    final DynamicContentView view;

    DynamicPictureClickListener(DynamicContentView view) {
        this.view = view;
    }

    @Override
    public void onPictureClick(String position, String mediaId, String mediaSourceType, Bundle bundle) {
        // dynamicInfo is read without a null check, so the view must have bound a post before a
        // picture can be clicked.
        if (view.dynamicInfo.getQtCloudPostField() != null
            && view.dynamicInfo.getQtCloudPostField().getImageUrlSwitch()
            && !TextUtils.isEmpty(view.dynamicInfo.getQtCloudPostField().getActivityUrl())) {
            AppNavigator.openH5Url(view.context, view.dynamicInfo.getQtCloudPostField().getActivityUrl());
            return;
        }
        // Compares the logged-in account id with the post author's id. For the user's own post no
        // user_bean is added, so the gallery gets no profile.
        if (!TextUtils.equals(AccountManager.getInstance(AppGlobals.getContext()).getAccid(),
            view.dynamicInfo.getUserId())) {
            UserProfileBean userProfileBean = new UserProfileBean();
            userProfileBean.setAccid(view.dynamicInfo.getUserId());
            userProfileBean.setInvitecode(view.dynamicInfo.getInviteCode());
            userProfileBean.setNickName(view.dynamicInfo.getUserName());
            userProfileBean.setHeadImg(view.dynamicInfo.getHeadImage());
            bundle.putSerializable("user_bean", userProfileBean);
        }
        CommunityLogInfo logInfo = CommunityLogUtil.buildLogInfo(view.dynamicInfo);
        logInfo.setPostid(view.dynamicInfo.getRequestId());
        // This dtxq value is overwritten a few lines later by the post's own primary source, so
        // the value reported is getScrPrisrc().
        logInfo.setPrisrc("dtxq");
        // The callback's arguments go in order into image URL, index and sum: position, mediaId,
        // then mediaSourceType.
        logInfo.setImgurl(position);
        logInfo.setImgidx(mediaId);
        logInfo.setImgsum(mediaSourceType);
        logInfo.setImgtype("1");
        logInfo.setPrisrc(view.dynamicInfo.getScrPrisrc());
        logInfo.setSecsrc(view.dynamicInfo.getScrSecsrc());
        logInfo.setTrdsrc(view.dynamicInfo.getScrTrdsrc());
        CommunityLogUtil.reportImage(logInfo);
        // The same log record is put in the bundle under community_log_info, so the gallery
        // receives it together with any user_bean.
        bundle.putSerializable("community_log_info", logInfo);
        ActivityNavigator.openActivity(view.context, ImageGalleryActivity.class, bundle);
    }
}
