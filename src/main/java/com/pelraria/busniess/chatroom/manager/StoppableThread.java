/*
 * A Thread whose loop tasks poll a volatile running flag. Calling setRunning(false) makes them
 * exit at their next check, which can be after a sleep.
 */
package com.pelraria.busniess.chatroom.manager;

public class StoppableThread extends Thread {

    public volatile boolean running = true;

    public StoppableThread(Runnable target) {
        super(target);
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    public boolean isRunning() {
        return this.running;
    }
}
