package com.beinasong;

/** Stand-in for the payload codec (com.beinasong): dr opens text wrapped by {@link ParamCipher} (socket frames, review params). */
public class Beinasong {

    public static String dr(String text) {
        return ParamCipher.open(text);
    }
}
