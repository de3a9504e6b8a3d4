/*
 * Marker interface with no methods; implementing it adds no behaviour.
 */
package com.pelraria.blinddate.callback;

public interface ActionCallback {
}
