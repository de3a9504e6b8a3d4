/*
 * Classifies int live modes: 1, 5, 8 and 9 are multi-seat, 0 and 7 single-seat, and all others
 * neither.
 */
package com.pelraria.live.type;

public class SeatTypeHelper {

    public static boolean isMultiSeatType(int liveMode) {
        return liveMode == 1
                || liveMode == 5
                || liveMode == 8
                || liveMode == 9;
    }

    public static boolean isSingleSeatType(int liveMode) {
        return liveMode == 0 || liveMode == 7;
    }
}
