/*
 * Single-method callback that asks the implementing page to refresh itself.
 */
package com.pelraria.blinddate.callback;

public interface RefreshListener {

    /**
     * 需要本页面刷新
     *
     */
    void onRefresh();
}
