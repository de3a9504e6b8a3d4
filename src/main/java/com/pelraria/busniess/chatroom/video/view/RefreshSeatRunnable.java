/*
 * Re-binds one seat's view from the stream controller, for posting as a deferred task.
 */
package com.pelraria.busniess.chatroom.video.view;

class RefreshSeatRunnable implements Runnable{

    final AnchorCallbackListener owner;
    final int index;

    RefreshSeatRunnable(AnchorCallbackListener owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void run() {
        // If the controller is gone by the time this runs, nothing happens. The false flag differs
        // from the true passed in ShowPreviewRunnable.
        if (owner.view.streamController != null) {
            owner.view.bindSeatView(index, owner.view.streamController.getView(index), false);
        }
    }
}
