package com.pelraria.busniess.guidemale.helper;

/**
 * The new male user's guide into a first room: whether it was shown. The live list clears it when
 * it has no room to open, so the guide may run again.
 */
public class GuideMaleHelper {

    public static boolean guideShown;
}
