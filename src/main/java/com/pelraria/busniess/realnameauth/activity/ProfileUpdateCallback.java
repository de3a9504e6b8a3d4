/*
 * Handles the server's reply to the avatar-review submission. It updates the stored account avatar
 * data, then submits the uploaded face image with an avatar reference taken from the reply or the
 * account. It then deletes the cropped file, reloads user info through AuthManager and hides
 * loading. It reaches AuthenticityResultActivity through AvatarUploadTask, ImageCompressCallback
 * and ImageCompressTask.
 */
package com.pelraria.busniess.realnameauth.activity;

import com.pelraria.business.app.account.bean.AccountInfo;
import com.pelraria.busniess.mine.userprofile.UserProfileBean;
import com.pelraria.app.AppGlobals;
import com.pelraria.account.im.AccountManager;
import com.pelraria.account.store.AccountPrefs;
import com.pelraria.callback.RequestCallback;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.busniess.social.api.UserProfileApi;
import com.pelraria.mine.service.impl.AuthManager;
import com.pelraria.common.drawable.StringUtils2;

import java.io.File;

class ProfileUpdateCallback implements RequestCallback<String> {
    private final AvatarUploadTask parentTask;

    ProfileUpdateCallback(AvatarUploadTask avatarUploadTask) {
        parentTask = avatarUploadTask;
    }

    @Override
    public void onError(int i, String msg) {
        // The server message is shown as is; on this path the cropped file is kept and user info
        // is not reloaded.
        UserErrorToaster.showErrorMessage(msg);
        this.parentTask.parentCallback.parentTask.activity.hideLoading();
    }

    @Override
    public void onSuccess(String jsonStr) {
        UserProfileBean profileBean = UserProfileApi.getInstance().parseUserProfile(jsonStr);
        // Three cases pick the avatar passed to submitFaceImage. If the status is "0" and the
        // review URL is non-blank, the status and review URL are saved into the stored account and
        // the review URL is used. If the status is "0" but the review URL is blank, the account's
        // current head image is used. For a null bean or any other status, the head image is set
        // to the uploaded avatarUrl and then read back.
        if (null != profileBean && "0".equals(profileBean.getAvatarStatus())) {
            if (!StringUtils2.isBlank(profileBean.getAvatarReview())) {
                AccountManager accountManager = AccountManager.getInstance(this.parentTask.parentCallback.parentTask.activity.currentActivity);
                AccountInfo accountInfo = accountManager.getAccountInfo();
                // With no stored account the local save is skipped, but the face image is still
                // submitted with the review URL.
                if (null != accountInfo) {
                    accountInfo.setAvatarStatus(profileBean.getAvatarStatus());
                    accountInfo.setAvatarReview(profileBean.getAvatarReview());
                    // Writes the updated AccountInfo through AccountPrefs with the application
                    // context.
                    AccountPrefs.saveAccount(AppGlobals.getContext(), accountInfo);
                }
                this.parentTask.parentCallback.parentTask.activity.submitFaceImage(this.parentTask.parentCallback.parentTask.activity.uploadedImagePath, profileBean.getAvatarReview(), "add");
            } else {
                this.parentTask.parentCallback.parentTask.activity.submitFaceImage(this.parentTask.parentCallback.parentTask.activity.uploadedImagePath, AccountManager.getInstance(AppGlobals.getContext()).getAccountInfo().getHeadImg(), "add");
            }
        } else {
            // The head image is set to the uploaded avatarUrl right before it is read back for
            // submitFaceImage.
            AccountManager.getInstance(AppGlobals.getContext()).setHeadImg(this.parentTask.avatarUrl);
            this.parentTask.parentCallback.parentTask.activity.submitFaceImage(this.parentTask.parentCallback.parentTask.activity.uploadedImagePath, AccountManager.getInstance(AppGlobals.getContext()).getAccountInfo().getHeadImg(), "add");
        }
        try {
            // The cropped file is deleted only after submitFaceImage has been called; the
            // try/catch stops an exception here from skipping the reload and hideLoading below.
            File outputfile = new File(this.parentTask.parentCallback.parentTask.activity.croppedImagePath);
            if (outputfile.exists())
                outputfile.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With a null callback, the result of this reload is not handled here.
        AuthManager.getInstance().loadUserInfo(null);
        this.parentTask.parentCallback.parentTask.activity.hideLoading();
    }
}
