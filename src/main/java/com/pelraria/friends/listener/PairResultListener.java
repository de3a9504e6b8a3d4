/*
 * Single callback that receives a result string together with a sender string.
 */
package com.pelraria.friends.listener;

public interface PairResultListener {
    void onResult(String result, String sender);
}
