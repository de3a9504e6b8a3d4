/*
 * Single callback that receives an invite code string and a boolean.
 */
package com.pelraria.friends.listener;

public interface StatusListener {
    /**
     * 请求成功后的设置
     */
    void onResult(String inviteCode, boolean type);
}
