/*
 * Fills the video call screen with the other user's profile once the IM request succeeds. A
 * non-empty face URL is stored in VideoChatView.faceUrl, where refreshVideos later reads it for
 * blurred placeholders; it is also loaded into the avatar and blurred at full screen size onto the
 * black background. A non-empty nickname sets the nick text, and a null profile changes nothing.
 */
package com.pelraria.busniess.videochat.ui.view;

import android.text.TextUtils;

import com.pelraria.app.AppGlobals;
import com.pelraria.callback.RequestCallback;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.common.drawable.ScreenUtils;
import com.tencent.imsdk.TIMUserProfile;

class VideoChatProfileCallback implements RequestCallback<TIMUserProfile> {
    final VideoChatView videoChatView;

    VideoChatProfileCallback(VideoChatView view) {
        this.videoChatView = view;
    }

    @Override
    public void onSuccess(TIMUserProfile imUserProfile) {
        if (imUserProfile != null) {
            if (!TextUtils.isEmpty(imUserProfile.getFaceUrl())) {
                videoChatView.faceUrl = imUserProfile.getFaceUrl();
                ImageLoader.loadFitImage(videoChatView.activity, videoChatView.avatarImage, imUserProfile.getFaceUrl());
                ImageLoader.blurView(videoChatView.activity, videoChatView.blackBackground, ScreenUtils.getScreenWidth(AppGlobals.getContext()), ScreenUtils.getScreenHeight(AppGlobals.getContext()), imUserProfile.getFaceUrl());
            }
            if (!TextUtils.isEmpty(imUserProfile.getNickName())) {
                videoChatView.nickText.setText(imUserProfile.getNickName());
            }
        }
    }

    @Override
    public void onError(int i, String s) {

    }
}
