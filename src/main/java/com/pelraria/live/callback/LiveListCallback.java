/*
 * Delivers a list of strings once loaded; it has no failure method.
 */
package com.pelraria.live.callback;

import java.util.List;

public interface LiveListCallback {
    void onListLoaded(List<String> list);
}
