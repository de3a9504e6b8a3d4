/*
 * Fills three status labels on AppFaceVerifyIncomeActivity from a loaded user record, and sets the
 * activity's network-error flag when no record arrives. Each label is chosen by comparing a string
 * code against fixed values. An unknown or null code falls back to the not-verified text.
 */
package com.pelraria.busniess.realnameauth.activity;

import com.pelraria.busniess.mine.bean.UserDetailBean;
import com.pelraria.mine.service.impl.AuthManager;
import com.pelraria.mine.service.impl.VideoPublishManager;

class AccountStatusCallback implements AuthManager.UserInfoCallback {
    private final AppFaceVerifyIncomeActivity activity;

    AccountStatusCallback(AppFaceVerifyIncomeActivity appfaceverifyincomeactivity) {
        activity = appfaceverifyincomeactivity;
    }

    @Override
    public void onNoUserInfo() {
        // Sets the activity's network-error flag; onUserInfoLoaded clears it again after filling
        // the first label.
        this.activity.isNetworkError = true;
    }

    @Override
    public void onUserInfoLoaded(final UserDetailBean userDetailBean) {
        // The code read from getNickName drives the first label: "1" shows verified, "2"
        // verification failed and "3" under review, while "0", null or any other value shows not
        // verified. For example, "3" gives 审核中.
        String realVal = userDetailBean.getNickName();
        if (!"0".equals(realVal)) {
            if ("1".equals(realVal)) {
                this.activity.authenStateText.setText("已认证");
            } else if ("2".equals(realVal)) {
                this.activity.authenStateText.setText("认证失败");
            } else if ("3".equals(realVal)) {
                this.activity.authenStateText.setText("审核中");
            } else {
                this.activity.authenStateText.setText("未认证");
            }
        } else {
            this.activity.authenStateText.setText("未认证");
        }
        this.activity.isNetworkError = false;

        realVal = userDetailBean.getStatus();
        // Only status "1" shows verified; "0", null and every other value show not verified.
        if ("0".equals(realVal))
            this.activity.realNameStatusText.setText("未认证");
        else if ("1".equals(realVal)) {
            this.activity.realNameStatusText.setText("已认证");
        } else {
            this.activity.realNameStatusText.setText("未认证");
        }

        realVal = userDetailBean.getType();
        // A video upload still in progress in VideoPublishManager takes priority over the type
        // code, so a type of "2" still shows 上传中 while processing.
        if (VideoPublishManager.getInstance().isProcessing()) {
            this.activity.videoAuthStatusText.setText("上传中");
        } else if (!"0".equals(realVal)) {
            if ("1".equals(realVal)) {
                this.activity.videoAuthStatusText.setText("审核中");
            } else if ("2".equals(realVal)) {
                this.activity.videoAuthStatusText.setText("已认证");
            } else if ("3".equals(realVal)) {
                this.activity.videoAuthStatusText.setText("未认证");
            } else {
                this.activity.videoAuthStatusText.setText("未认证");
            }
        } else {
            this.activity.videoAuthStatusText.setText("未认证");
        }

    }
}
