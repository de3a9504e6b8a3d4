/*
 * Handles the reply to a follow request started by FollowToggleClickListener. On success it shows
 * a toast, sends event 19, marks the item as followed and redraws that row's follow button. On
 * failure it only shows a failure toast.
 */
package com.pelraria.busniess.community.adapter;

import com.pelraria.domain.EventDispatcher;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.friends.listener.BooleanResultListener;

class FollowCallback implements BooleanResultListener {
    final FollowToggleClickListener owner;

    FollowCallback(FollowToggleClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult2(String message, boolean success) {
        if (success) {
            UserErrorToaster.showErrorMessage("关注成功");
            EventDispatcher.getInstance().sendEvent(19);
            // The item flag is set before the button is redrawn, so the next tap sees the new
            // state and sends an unfollow.
            this.owner.info.setFollowed(true);
            FollowToggleClickListener listener = this.owner;
            listener.adapter.updateFollowButton(listener.holder, true);
        } else {
            UserErrorToaster.showErrorMessage("关注失败");
        }

    }
}
