package com.pelraria.widget.callback;

/**
 * 事件回调接口
 */

public interface ActionSuccessCallback {

    /**
     * 成功
     */
    void onSuccess();
}
