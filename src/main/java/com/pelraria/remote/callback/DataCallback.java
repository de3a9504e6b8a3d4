package com.pelraria.remote.callback;

/**
 * Results of PageLoader requests: status requests report onCode, page requests report onData.
 */
public interface DataCallback {
    /**
     * 业务码
     */
    void onCode(int code);

    /**
     * 数据回调
     * @param data 返回的data字段
     */
    void onData(String data);

    /**
     * 失败回调
     * @param message 异常信息
     */
    void onFailure(String message);
}
