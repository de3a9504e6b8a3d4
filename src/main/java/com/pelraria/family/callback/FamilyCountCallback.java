/*
 * Delivers an integer count, or reports failure through a single string argument.
 */
package com.pelraria.family.callback;

public interface FamilyCountCallback {
    void onCount(int count);

    void onCountFailed(String nickName);
}
