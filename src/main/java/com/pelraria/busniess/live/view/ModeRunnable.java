/*
 * Handles a connection state change on the UI thread: unless the publish view is stopped, state 1
 * with a start bean shows an error toast and re-enters the room by that bean's id with "1".
 */
package com.pelraria.busniess.live.view;

import com.pelraria.toast.UserErrorToaster;

class ModeRunnable implements Runnable {
    final PublishCallback owner;
    final int state;

    ModeRunnable(PublishCallback publishCallback, int i) {
        this.owner = publishCallback;
        this.state = i;
    }

    @Override
    public void run() {
        if (!this.owner.view.isStopped) {
            if (this.state == 1 && this.owner.view.startBean != null) {
                UserErrorToaster.showErrorMessage("直播异常!");
                this.owner.view.onRoomEnter(this.owner.view.startBean.getId(), "1");
            }
        }
    }
}
