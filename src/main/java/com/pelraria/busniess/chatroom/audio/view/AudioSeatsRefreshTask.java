/*
 * Runnable that shows the naming view of the container's seat layout when run; a layout that is
 * not AudioSeatsLayoutNormal, or a null one, is left untouched.
 */
package com.pelraria.busniess.chatroom.audio.view;

class AudioSeatsRefreshTask implements Runnable {
    final AudioViewContainer container;

    AudioSeatsRefreshTask(AudioViewContainer container) {
        this.container = container;
    }

    @Override
    public void run() {
        if (container.seatLayout instanceof AudioSeatsLayoutNormal) {
            ((AudioSeatsLayoutNormal) container.seatLayout).showNamingView();
        }
    }
}
