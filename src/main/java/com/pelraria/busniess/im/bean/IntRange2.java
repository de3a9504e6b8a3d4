/*
 * Holds a pair of int bounds, start and end, in public mutable fields.
 */
package com.pelraria.busniess.im.bean;

public class IntRange2 {

    public int start;
    public int end;
}
