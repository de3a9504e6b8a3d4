/*
 * Empty generic interface with no methods, implemented by the diff adapter.
 */
package com.pelraria.busniess.live.diffutils;

public interface DiffListOwner<T> {
}
