/*
 * Callback with one method for a result carrying a JSONObject and string fields, and one for an
 * int error code with content.
 */
package com.pelraria.im.callback2;

import org.json.JSONObject;

public interface ImResultCallback {
    void onResult(String opposite, String tag, String opPosite, JSONObject data, String content, boolean bbb, String pageFlag, String sender_role);
    void onError(int code, String content);
}
