package com.pelraria.guide.callback;

/**
 * Called once per claim request; GiftClaimResponseCallback passes true only for response code "0".
 */
public interface ClaimCallback {
    /***
     * 是否成功
     * @param b
     */
    void onResult(boolean b);
}
