/*
 * Posted by AnchorCallbackListener on a speaking change. It refreshes the seat on the UI thread
 * only once startLocalVideo has given the view a stream controller.
 */
package com.pelraria.busniess.chatroom.video.view;

class SeatUpdateRunnable implements Runnable {
    final AnchorCallbackListener listener;
    final int seatIndex;

    SeatUpdateRunnable(AnchorCallbackListener listener, int seatIndex) {
        this.listener = listener;
        this.seatIndex = seatIndex;
    }

    @Override
    public void run() {
        if (listener.view.streamController != null) {
            listener.view.refreshSeat(seatIndex);
        }
    }
}
