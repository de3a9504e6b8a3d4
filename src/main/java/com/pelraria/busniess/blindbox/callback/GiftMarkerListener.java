/*
 * Empty interface with no methods, so implementing it adds no obligations.
 */
package com.pelraria.busniess.blindbox.callback;

public interface GiftMarkerListener {
}
