/*
 * Broadcasts integer-coded events, optionally with a payload, to java.util.Observable observers,
 * so that notification happens on the main thread. A call from any other thread is wrapped in a
 * NotifyRunnable and handed to ThreadUtils2.runOnMainThread.
 */
package com.pelraria.domain;

import android.os.Looper;

import com.pelraria.util.holder.TaggedValue;
import com.pelraria.common.drawable.ThreadUtils2;

import java.util.Observable;

public class EventDispatcher extends Observable {

    private static EventDispatcher instance;

    public static EventDispatcher getInstance() {
        if (instance == null) {
            synchronized (EventDispatcher.class) {
                if (instance == null) {
                    instance = new EventDispatcher();
                }
            }
        }
        return instance;
    }

    private EventDispatcher() {
    }

    // Redeclared here so NotifyRunnable, in this package, may call it.
    @Override
    protected synchronized void setChanged() {
        super.setChanged();
    }

    public void sendEvent(int code) {
        // The event carries only its code; the tag is left unset.
        TaggedValue value = new TaggedValue();
        value.setCode(code);
        dispatchEvent(value);
    }

    public void sendEventWithData(int code, Object content) {
        TaggedValue value = new TaggedValue();
        value.setCode(code);
        value.setTag(content);
        dispatchEvent(value);
    }

    public void dispatchEvent(TaggedValue value) {
        // On the main thread, observers are notified synchronously before dispatchEvent returns;
        // from other threads, delivery is deferred.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            // Observable.notifyObservers does nothing unless setChanged was called just before it.
            setChanged();
            notifyObservers(value);
        } else {
            ThreadUtils2.runOnMainThread(new NotifyRunnable(this, value));
        }
    }
}
