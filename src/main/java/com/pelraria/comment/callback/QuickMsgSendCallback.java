/*
 * Receives the text a user sends from the comment dialog, whether typed or picked as a quick
 * message.
 */
package com.pelraria.comment.callback;

public interface QuickMsgSendCallback {

    void onSend(String text);

}
