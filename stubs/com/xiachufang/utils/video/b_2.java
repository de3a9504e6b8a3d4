package com.xiachufang.utils.video;

/**
 * Stand-in for the video transcoding helper (com.xiachufang.utils.video), an ffmpeg runner. No
 * ffmpeg engine is here: b quotes a path for the command line, and a reports every command as
 * failed (the app then publishes the original video).
 */
public class b_2 {

    /** The path as one command-line argument, in double quotes. */
    public static String b(String path) {
        return "\"" + path.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    public static void a(String command, d callback) {
        if (callback != null) {
            callback.onFail();
        }
    }
}
