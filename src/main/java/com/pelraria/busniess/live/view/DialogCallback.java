/*
 * Relays the follow click from the follow dialog to the video play view held by the message
 * handler, which then follows the anchor.
 */
package com.pelraria.busniess.live.view;

import com.pelraria.busniess.live.dialog.FollowDialog;

class DialogCallback implements FollowDialog.OnFollowClickListener {
    final VideoPlayMessageHandler owner;

    DialogCallback(VideoPlayMessageHandler videoPlayMessageHandler) {
        this.owner = videoPlayMessageHandler;
    }

    @Override
    public void onFollowClick() {
        this.owner.videoPlayView.followAnchor();
    }
}
