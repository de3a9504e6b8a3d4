/*
 * Reports success of an operation with no result, or failure with a message.
 */
package com.pelraria.friends.listener;

public interface ActionListener {
    void onSuccess();
    void onFailure(String msg);
}
