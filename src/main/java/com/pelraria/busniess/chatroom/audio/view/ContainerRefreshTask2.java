/*
 * Runnable that does the same as ContainerRefreshTask: its only action is calling refreshRoomState
 * on the container.
 */
package com.pelraria.busniess.chatroom.audio.view;

class ContainerRefreshTask2 implements Runnable {
    final AudioViewContainer container;

    ContainerRefreshTask2(AudioViewContainer container) {
        this.container = container;
    }

    @Override
    public void run() {
        this.container.refreshRoomState();
    }

}
