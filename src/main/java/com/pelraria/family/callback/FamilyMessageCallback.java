/*
 * Receives either a single message string, or a type and data pair.
 */
package com.pelraria.family.callback;

public interface FamilyMessageCallback {
    void onMessage(String msgContent);

    void onMessagePair(String msgType, String msgData);
}
