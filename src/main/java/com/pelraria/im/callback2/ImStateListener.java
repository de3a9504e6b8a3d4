/*
 * Listener interface that declares no methods, so it acts only as a type.
 */
package com.pelraria.im.callback2;

public interface ImStateListener {
}
