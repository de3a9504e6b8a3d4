package com.pelraria.busniess.im.activity;

import com.pelraria.busniess.im.layout.input.CustomInputLayout;

class GroupChatInputVisibilityListener implements CustomInputLayout.FaceViewListener {
    final GroupChatActivity activity;

    GroupChatInputVisibilityListener(GroupChatActivity groupChatActivity) {
        this.activity = groupChatActivity;
    }

    @Override
    public void onFaceViewVisibilityChanged(boolean isVisible) {
        // The float layout is gone (8) while the face panel shows and visible (0) otherwise,
        // whatever its earlier state.
        if (isVisible) {
            this.activity.floatLayout.setVisibility(8);
        } else {
            this.activity.floatLayout.setVisibility(0);
        }
    }
}
