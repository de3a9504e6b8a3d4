/*
 * Keeps the family chat's floating layout and the emoji panel from showing together: the float
 * layout is hidden while the face view is visible and shown again once it closes.
 */
package com.pelraria.busniess.im.activity;

import android.view.View;

import com.pelraria.busniess.im.layout.input.CustomInputLayout;

/**
 * 表情面板可见性监听器。
 */
class FamilyInputVisibilityListener implements CustomInputLayout.FaceViewListener {
    final GroupFamilyChatActivity activity;

    FamilyInputVisibilityListener(GroupFamilyChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFaceViewVisibilityChanged(boolean visible) {
        if (visible) {
            activity.floatLayout.setVisibility(View.GONE);
        } else {
            activity.floatLayout.setVisibility(View.VISIBLE);
        }
    }
}
