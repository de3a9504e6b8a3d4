/*
 * Mutable holder of two public ints, count and type, with no behaviour.
 */
package com.pelraria.busniess.push.data;

public class PushInfo {
    public int count;
    public int type;
}
