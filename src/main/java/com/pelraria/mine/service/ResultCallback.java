/*
 * Single callback that reports whether an operation succeeded, together with a message.
 */
package com.pelraria.mine.service;

public interface ResultCallback {
    void onResult(boolean success, String message);
}
