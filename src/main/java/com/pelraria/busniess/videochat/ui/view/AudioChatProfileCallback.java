/*
 * Fills an audio call screen with the other user's profile once the IM profile request succeeds. A
 * non-empty face URL is loaded into AudioChatView's avatar, the black background is made visible,
 * and a screen-sized blurred copy of the same image is painted onto that background. A non-empty
 * nickname sets the nick text. Each part is skipped when its field is empty, and a null profile
 * changes nothing.
 */
package com.pelraria.busniess.videochat.ui.view;

import android.text.TextUtils;
import android.view.View;

import com.pelraria.callback.RequestCallback;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.common.drawable.ScreenUtils;
import com.tencent.imsdk.TIMUserProfile;

class AudioChatProfileCallback implements RequestCallback<TIMUserProfile> {
    final AudioChatView audioChatView;

    AudioChatProfileCallback(AudioChatView view) {
        this.audioChatView = view;
    }

    @Override
    public void onSuccess(TIMUserProfile imUserProfile) {
        if (imUserProfile != null) {
            if (!TextUtils.isEmpty(imUserProfile.getFaceUrl())) {
                ImageLoader.loadFitImage(audioChatView.activity, audioChatView.avatar, imUserProfile.getFaceUrl());
                audioChatView.blackBackground.setVisibility(View.VISIBLE);
                ImageLoader.blurView(audioChatView.activity, audioChatView.blackBackground, ScreenUtils.getScreenWidth(audioChatView.activity), ScreenUtils.getScreenHeight(audioChatView.activity), imUserProfile.getFaceUrl());
            }
            if (!TextUtils.isEmpty(imUserProfile.getNickName())) {
                audioChatView.nickName.setText(imUserProfile.getNickName());
            }
        }
    }

    @Override
    public void onError(int i, String s) {

    }
}
