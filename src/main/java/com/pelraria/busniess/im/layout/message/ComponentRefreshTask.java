/*
 * Pairs a MessageMenuPopup with a MessageMenuTask in a Runnable, so dismissing the popup can be
 * handed to anything that accepts a Runnable.
 */
package com.pelraria.busniess.im.layout.message;

import com.pelraria.busniess.im.component.MessageMenuPopup;

class ComponentRefreshTask implements Runnable {
    final MessageMenuTask registry;
    final MessageMenuPopup bar;

    ComponentRefreshTask(MessageMenuTask task, MessageMenuPopup popupWindowVar) {
        registry = task;
        bar = popupWindowVar;
    }

    @Override
    public void run() {
        // Running this task closes the popup.
        this.bar.dismiss();
    }
}
