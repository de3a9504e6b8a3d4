/*
 * Callback that receives one boolean each time visibility changes.
 */
package com.pelraria.busniess.im.conversation.interfaces;

public interface ConversationVisibilityListener {
    void onVisibilityChanged(boolean visible);
}
