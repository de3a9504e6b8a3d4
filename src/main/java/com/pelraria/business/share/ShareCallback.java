package com.pelraria.business.share;

import java.util.HashMap;

/**
 * Outcome callbacks keyed by a platform name and an int code. The callers shown here always pass
 * 0.
 */
public interface ShareCallback {
    void onShareCancel(String str, int i);

    void onShareFailure(String str, int i, Throwable th);

    void onShareSuccess(String str, int i, HashMap<String, Object> hashMap);
}
