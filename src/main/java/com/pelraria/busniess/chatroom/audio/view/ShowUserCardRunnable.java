/*
 * Deferred task that asks the container of the given UserCardCallback to show the stored user
 * card. UserCardCallback posts it with a 300 ms delay.
 */
package com.pelraria.busniess.chatroom.audio.view;

import com.pelraria.busniess.live.bean.UserCardBean;

class ShowUserCardRunnable implements Runnable {
    final UserCardCallback listener;
    final UserCardBean userCard;

    ShowUserCardRunnable(UserCardCallback callback, UserCardBean bean) {
        this.listener = callback;
        this.userCard = bean;
    }

    @Override
    public void run() {
        listener.container.showUserCard(userCard);
    }
}
