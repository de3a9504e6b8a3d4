package com.shake;

/** Stand-in for the game request codec (com.shake), PHP form: epp wraps text like {@link Shake#ep}. */
public class ShakeHouse {

    /** The check switch; this stand-in opens replies the same way whether it is on or off. */
    public static void ck(boolean enabled) {
    }

    public static String epp(String content) {
        return Shake.ep(content);
    }
}
