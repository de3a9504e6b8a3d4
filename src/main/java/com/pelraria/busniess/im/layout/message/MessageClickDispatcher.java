/*
 * Turns a click on a MessageMenuPopup item into a call to the matching callback held by a
 * MessageMenuTask, passing along that task's position and message; long clicks on items are
 * swallowed.
 */
package com.pelraria.busniess.im.layout.message;

import android.view.View;

import com.pelraria.busniess.im.component.MessageMenuPopup;
import com.pelraria.game.callback.CallbackHolder;

class MessageClickDispatcher implements MessageMenuPopup.ComponentItemListener {
    final MessageMenuTask registry;

    MessageClickDispatcher(MessageMenuTask task) {
        this.registry = task;
    }

    @Override
    public void onItemClick(View view, int contextPosition, int index) {
        // index indexes the registered callbacks. An entry with no callback does nothing.
        CallbackHolder registry = this.registry.registry.callbacks.get(index);
        if (registry.getCallback() != null) {
            registry.getCallback().onResult(this.registry.position, this.registry.message);
        }
    }

    @Override
    public boolean onItemLongClick(View contentView, View targetView, int index) {
        // Returning true marks every long click as handled without acting on it.
        return true;
    }
}
