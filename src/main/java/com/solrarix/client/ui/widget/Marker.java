/*
 * Declares an empty interface that adds a type but no methods.
 */
package com.solrarix.client.ui.widget;

public interface Marker {
}
