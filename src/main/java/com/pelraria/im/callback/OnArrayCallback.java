/*
 * Callback interface with one method, which is handed a JSONArray when one arrives.
 */
package com.pelraria.im.callback;

import org.json.JSONArray;

public interface OnArrayCallback {
    void onArrayReceived(JSONArray array);
}
