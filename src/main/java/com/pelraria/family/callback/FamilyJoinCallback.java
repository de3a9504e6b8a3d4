/*
 * Reports a join with its id, a message and a check flag, or a bare failure.
 */
package com.pelraria.family.callback;

public interface FamilyJoinCallback {
    void onJoined(String id, String msg, boolean isNeedCheck);

    void onFail();
}
