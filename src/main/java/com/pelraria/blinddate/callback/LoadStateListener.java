package com.pelraria.blinddate.callback;

/**
 * Reports the end of a load and whether it succeeded.
 */
public interface LoadStateListener {

    /**
     * 加载完成
     *
     */
    void onComplete();

    /**
     * 加载结果
     *
     * @param result 是否加载成功
     */
    void onResult(boolean result);
}
