/*
 * Adapts the SDK's TIMCallBack to the app's DataCallback, tagging errors with TUIKit and reporting
 * success with a null result.
 */
package com.pelraria.busniess.im.layout.callback;

import com.pelraria.busniess.im.layout.base.DataCallback;
import com.tencent.imsdk.TIMCallBack;

final class ImCallbackAdapter implements TIMCallBack {
    final DataCallback callback;

    ImCallbackAdapter(DataCallback dataCallback) {
        this.callback = dataCallback;
    }

    @Override  // com.tencent.imsdk.TIMCallBack
    public void onError(int code, String message) {
        // A null DataCallback is allowed, and the result is then dropped.
        if (this.callback != null) {
            this.callback.onError("TUIKit", code, message);
        }
    }

    @Override  // com.tencent.imsdk.TIMCallBack
    public void onSuccess() {
        if (this.callback != null) {
            // TIMCallBack's success carries no payload, so null is always passed.
            this.callback.onSuccess(null);
        }
    }
}
