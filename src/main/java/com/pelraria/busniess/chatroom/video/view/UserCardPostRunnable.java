/*
 * Posted with a delay by UserCardListener to show the fetched user card on BaseVideoLiveView,
 * reaching the view through the listener's field.
 */
package com.pelraria.busniess.chatroom.video.view;

import com.pelraria.busniess.live.bean.UserCardBean;

class UserCardPostRunnable implements Runnable {
    final UserCardListener listener;
    final UserCardBean bean;

    UserCardPostRunnable(UserCardListener listener, UserCardBean bean) {
        this.listener = listener;
        this.bean = bean;
    }
    @Override
    public void run() {
        this.listener.view.showUserCard(this.bean);
    }
}
