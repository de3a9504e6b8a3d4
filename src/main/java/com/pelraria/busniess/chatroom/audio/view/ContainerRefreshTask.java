/*
 * Runnable whose run calls refreshRoomState on the container, so the refresh can be posted and run
 * later.
 */
package com.pelraria.busniess.chatroom.audio.view;

class ContainerRefreshTask implements Runnable {
    final AudioViewContainer container;

    ContainerRefreshTask(AudioViewContainer container) {
        this.container = container;
    }

    @Override
    public void run() {
        this.container.refreshRoomState();
    }

}
