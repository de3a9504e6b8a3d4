/*
 * Marker interface with no methods, so it declares nothing to implement.
 */
package com.pelraria.mine.service.callback;

public interface EmptyCallback {
}
