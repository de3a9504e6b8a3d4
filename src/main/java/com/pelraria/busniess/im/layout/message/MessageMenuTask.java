/*
 * Builds the popup for one message from the action holders the layout has just collected. The tags
 * become the entries in the same order, so an entry's index matches its holder in
 * registry.callbacks. A click goes to MessageClickDispatcher with this task.
 */
package com.pelraria.busniess.im.layout.message;

import android.view.View;

import com.pelraria.busniess.im.component.MessageMenuPopup;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.game.callback.CallbackHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the actions of the message list for one message and closes the menu after 10 s.
 */
class MessageMenuTask {
    final CustomMessageLayout registry;
    final int position;
    final MessageInfo message;

    MessageMenuTask(CustomMessageLayout layout, int position, MessageInfo message) {
        this.registry = layout;
        this.position = position;
        this.message = message;
    }

    void show(View anchor) {
        List<String> names = new ArrayList<>();
        for (CallbackHolder action : registry.callbacks) {
            names.add(action.getTag());
        }
        MessageMenuPopup popup = new MessageMenuPopup(anchor.getContext());
        popup.show(anchor, names, new MessageClickDispatcher(this));
        // After 10 s a task runs on the layout with this popup.
        registry.postDelayed(new ComponentRefreshTask(this, popup), 10000L);
    }
}
