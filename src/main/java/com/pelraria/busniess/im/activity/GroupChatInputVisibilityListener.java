package com.pelraria.busniess.im.activity;

import android.view.View;

import com.pelraria.busniess.im.layout.input.CustomInputLayout;

class GroupChatInputVisibilityListener implements CustomInputLayout.FaceViewListener {
    final GroupChatActivity activity;

    GroupChatInputVisibilityListener(GroupChatActivity groupChatActivity) {
        this.activity = groupChatActivity;
    }

    @Override
    public void onFaceViewVisibilityChanged(boolean isVisible) {
        // The float layout is gone while the face panel shows and visible otherwise,
        // whatever its earlier state.
        if (isVisible) {
            this.activity.floatLayout.setVisibility(View.GONE);
        } else {
            this.activity.floatLayout.setVisibility(View.VISIBLE);
        }
    }
}
