/*
 * Empty marker interface that declares no methods.
 */
package com.pelraria.polling.listener;

public interface PollingCallback {
}
