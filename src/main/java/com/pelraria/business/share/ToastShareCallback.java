/*
 * ShareCallback that shows a fixed toast message for each outcome through UserErrorToaster,
 * ignoring platform and code; success also dispatches event 52 through EventDispatcher.
 */
package com.pelraria.business.share;

import android.content.Context;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.domain.EventDispatcher;

import java.util.HashMap;

public class ToastShareCallback implements ShareCallback {
    private Context context;

    public ToastShareCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onShareCancel(String platform, int code) {
        UserErrorToaster.showErrorMessage("分享取消");
    }

    @Override
    public void onShareFailure(String platform, int code, Throwable th) {
        UserErrorToaster.showErrorMessage("分享失败");
    }

    @Override
    public void onShareSuccess(String platform, int code, HashMap<String, Object> hashMap) {
        UserErrorToaster.showErrorMessage("分享成功");
        // Sent only on success, never on cancel or failure.
        EventDispatcher.getInstance().sendEvent(52);
    }
}
