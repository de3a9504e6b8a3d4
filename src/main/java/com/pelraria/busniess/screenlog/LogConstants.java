/*
 * Holds three static, mutable string slots, each null until some code assigns it.
 */
package com.pelraria.busniess.screenlog;

public class LogConstants {

    public static String keyOne;

    public static String keyTwo;

    public static String keyThree;
}
