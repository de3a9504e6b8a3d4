/*
 * A Runnable that delivers one event to an EventDispatcher's observers when it runs.
 */
package com.pelraria.domain;

import com.pelraria.util.holder.TaggedValue;

class NotifyRunnable implements Runnable {

    final EventDispatcher dispatcher;
    final TaggedValue event;

    NotifyRunnable(EventDispatcher dispatcher, TaggedValue value) {
        this.dispatcher = dispatcher;
        this.event = value;
    }

    @Override
    public void run() {
        // Uses the same setChanged-then-notify pairing as the direct path, without which observers
        // would not be called.
        this.dispatcher.setChanged();
        this.dispatcher.notifyObservers(this.event);
    }
}
