/*
 * Receives a share's outcome; each method gets the platform label and a numeric code.
 */
package com.pelraria.business.share;

import java.util.HashMap;

public interface ShareCallback {
    void onShareCancel(String platform, int code);

    void onShareFailure(String platform, int code, Throwable th);

    void onShareSuccess(String platform, int code, HashMap<String, Object> hashMap);
}
