package com.pelraria.business.common.toast;

import com.pelraria.app.AppGlobals;
import com.pelraria.toast.ToastUtil;

/**
 * Short toasts with the application context, from any thread (see {@link ToastUtil}). An empty
 * message shows nothing.
 */
public class ToastUtils {

    public static void show(String message) {
        ToastUtil.show(message);
    }

    public static void show(int resId) {
        ToastUtil.show(AppGlobals.getContext().getString(resId));
    }
}
