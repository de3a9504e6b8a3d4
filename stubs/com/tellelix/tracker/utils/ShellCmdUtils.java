// Part of the stand-in for the event-tracker SDK (com.tellelix.tracker), which no registry serves.
package com.tellelix.tracker.utils;

/**
 * Sends a swipe through the shell's input command; it takes effect only where the app may inject
 * input (a rooted or debug device), and fails quietly elsewhere.
 */
public class ShellCmdUtils {

    public static void swipe(int fromX, int fromY, int toX, int toY) {
        try {
            Runtime.getRuntime().exec(new String[]{"input", "swipe",
                    String.valueOf(fromX), String.valueOf(fromY), String.valueOf(toX), String.valueOf(toY)});
        } catch (Exception e) {
            LogUtil.d(e);
        }
    }
}
