/*
 * Single-method callback that receives a string; CacheManager's clear flow passes entry types
 * through it.
 */
package com.pelraria.callback;

public interface StringCallback {
    void onResult(String s);
}
