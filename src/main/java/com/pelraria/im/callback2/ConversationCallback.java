/*
 * Interface with no methods, passed as an argument to MessageReceiveCallback.
 */
package com.pelraria.im.callback2;

public interface ConversationCallback {
}
