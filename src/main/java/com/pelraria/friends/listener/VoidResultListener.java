package com.pelraria.friends.listener;

/**
 * 结果回调接口
 */
public interface VoidResultListener {
    /**
     * Called on success; no result data is passed along.
     */
    void onSuccess();

    /**
     * 请求失败后的提示信息
     *
     * @param msg 提示信息
     */
    void onFailure(String msg);
}
