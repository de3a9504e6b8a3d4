/*
 * Receives a response's code and msg strings from CodeMsgParser.
 */
package com.pelraria.im.callback2;

public interface CodeMsgCallback {
    void onCodeMsg(String code, String msg);
}
