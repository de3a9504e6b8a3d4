package com.pelraria.friends.listener;

/**
 * 结果回调接口
 */
public interface BooleanResultListener {
    /**
     * 请求成功后的数据
     */

    void onResult2(String result, boolean type);
}
