/*
 * Declares an empty interface whose implementers take on no methods.
 */
package com.pelraria.im.callback;

public interface ChatConnectListener {
}
