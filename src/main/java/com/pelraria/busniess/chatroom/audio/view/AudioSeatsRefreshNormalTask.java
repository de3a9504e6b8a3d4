/*
 * Runnable that, when run, hides the container's seats with an animation, but only if seatLayout
 * is an AudioSeatsLayoutNormal; any other layout, or null, makes it do nothing.
 */
package com.pelraria.busniess.chatroom.audio.view;

class AudioSeatsRefreshNormalTask implements Runnable {
    final AudioViewContainer container;

    AudioSeatsRefreshNormalTask(AudioViewContainer container) {
        this.container = container;
    }

    @Override
    public void run() {
        if (container.seatLayout instanceof AudioSeatsLayoutNormal) {
            ((AudioSeatsLayoutNormal) container.seatLayout).hideSeatsAnimated();
        }
    }
}
