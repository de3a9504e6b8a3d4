package com.xiachufang.utils.video;

/**
 * Stand-in for the video transcoding helper (com.xiachufang.utils.video), an ffmpeg runner. No
 * ffmpeg engine is here: quote quotes a path for the command line, and run reports every command as
 * failed (the app then publishes the original video).
 */
public class FFmpegRunner {

    /** The path as one command-line argument, in double quotes. */
    public static String quote(String path) {
        return "\"" + path.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    public static void run(String command, FFmpegCallback callback) {
        if (callback != null) {
            callback.onFail();
        }
    }
}
