package com.pelraria.busniess.friends.base.constants;

/**
 * defaultCode and altDefaultCode hold the same value, "1".
 */
public class FriendsCodes {
    public static String defaultCode = "1";
    public static String codeThree = "3";
    public static String altDefaultCode = "1";
    public static String codeTwo = "2";
    public static String codeZero = "0";
    // the follow status "3" (followed), as FollowStatusCallback and VideoFollowCallback read it
    public static String followedCode = "3";
}
