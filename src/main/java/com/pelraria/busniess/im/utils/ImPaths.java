package com.pelraria.busniess.im.utils;

/**
 * Where IM media are stored, one folder per kind, each ending in a slash so a file name can be
 * appended. FileSizeUtils.init sets and creates them.
 */
public class ImPaths {

    public static String imageDir = "";
    public static String videoDir = "";
    public static String audioDir = "";
    public static String fileDir = "";

    /**
     * A user name as shown inside a group tip: in quotes.
     */
    public static String formatName(String name) {
        return "\"" + name + "\"";
    }
}
