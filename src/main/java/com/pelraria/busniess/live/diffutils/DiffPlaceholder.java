/*
 * Package-private empty class with no members or behavior.
 */
package com.pelraria.busniess.live.diffutils;

class DiffPlaceholder {
}
