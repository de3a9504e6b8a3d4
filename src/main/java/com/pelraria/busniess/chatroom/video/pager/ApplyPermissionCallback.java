/*
 * Carries the audio-or-video choice through the permission request, so that once it is granted the
 * pager runs toggleMic with that choice. A denial changes nothing.
 */
package com.pelraria.busniess.chatroom.video.pager;

import com.pelraria.app.permission.PermissionCallback;

class ApplyPermissionCallback implements PermissionCallback {
    final LiveApplyWaitingListPager pager;
    final boolean isMic;

    ApplyPermissionCallback(LiveApplyWaitingListPager pager, boolean isMic) {
        this.pager = pager;
        this.isMic = isMic;
    }

    @Override
    public void onGranted() {
        pager.toggleMic(isMic);
    }

    @Override
    public void onDenied() {

    }
}
