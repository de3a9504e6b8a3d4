/*
 * An empty interface with no methods, usable only as a type tag.
 */
package com.pelraria.live.callback;

public interface LiveEventMarker {
}
