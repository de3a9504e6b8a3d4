/*
 * Callback with one method and no arguments; LivedStatusHandler calls it after a successful
 * lived-status refresh.
 */
package com.pelraria.mine.service;

public interface SuccessCallback {
    void onSuccess();
}
