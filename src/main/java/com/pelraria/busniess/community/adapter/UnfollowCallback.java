/*
 * Handles the reply to an unfollow request from FollowToggleClickListener. On success it toasts,
 * sends the same event 19 as the follow path, clears the item's followed flag and redraws the
 * follow button. On failure it does nothing, unlike the follow path.
 */
package com.pelraria.busniess.community.adapter;

import com.pelraria.domain.EventDispatcher;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.friends.listener.StatusListener;

class UnfollowCallback implements StatusListener {
    final FollowToggleClickListener owner;

    UnfollowCallback(FollowToggleClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(String message, boolean success) {
        if (success) {
            UserErrorToaster.showErrorMessage("已取消关注");
            EventDispatcher.getInstance().sendEvent(19);
            this.owner.info.setFollowed(false);
            FollowToggleClickListener listener = this.owner;
            listener.adapter.updateFollowButton(listener.holder, false);
        }

    }
}
