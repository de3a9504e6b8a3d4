/*
 * FamilyWaitVerifyHandler passes it the waitVerifySize count and the content text.
 */
package com.pelraria.family.callback;

public interface FamilyWaitVerifyCallback {
    void onWaitVerify(int redPointCount, String message);
}
