/*
 * Receives a fetched user profile and copies it into the cached account record. The copy happens
 * only when the head image, nickname and birthday are all non-empty. It then writes the record
 * back through AccountManager.updateAccount. An incomplete profile or a failed fetch changes
 * nothing.
 */
package com.pelraria.userdata.impl;

import android.text.TextUtils;

import com.pelraria.app.AppGlobals;
import com.pelraria.account.im.AccountManager;
import com.pelraria.business.app.account.bean.AccountInfo;
import com.pelraria.busniess.mine.userprofile.UserProfileBean;
import com.pelraria.busniess.social.api.UserProfileApi;

final class ProfileSyncCallback implements UserProfileApi.UserProfileListener {

    @Override
    public void onSuccess(UserProfileBean bean) {
        if (!TextUtils.isEmpty(bean.getHeadImg())) {
            if (!TextUtils.isEmpty(bean.getNickName())) {
                if (!TextUtils.isEmpty(bean.getBrithday())) {
                    // If no account info is cached, nothing is updated; sex and the avatar and
                    // nickname review and status fields are copied along with the three checked
                    // fields.
                    AccountInfo info = AccountManager.getInstance(AppGlobals.getContext()).getAccountInfo();
                    if (info != null) {
                        info.setSex(bean.getSex());
                        info.setNickName(bean.getNickName());
                        info.setBrithday(bean.getBrithday());
                        info.setHeadImg(bean.getHeadImg());
                        info.setAvatarReview(bean.getAvatarReview());
                        info.setAvatarStatus(bean.getAvatarStatus());
                        info.setNicknameReview(bean.getNicknameReview());
                        info.setNicknameStatus(bean.getNicknameStatus());
                        AccountManager.getInstance(AppGlobals.getContext()).updateAccount(info, null);
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(String code, String message) {
    }
}
