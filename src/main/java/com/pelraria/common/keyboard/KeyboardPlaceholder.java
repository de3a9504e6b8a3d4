/*
 * Package-private class with no fields or methods.
 */
package com.pelraria.common.keyboard;

class KeyboardPlaceholder {
}
