package im.zego.zegoexpress.internal;

import im.zego.zegoexpress.entity.ZegoCopyrightedMusicConfig;
import im.zego.zegoexpress.entity.ZegoCopyrightedMusicRequestConfig;

/**
 * Stand-in for the Zego Express SDK's native copyrighted-music layer (ZegoCopyrightedMusicJniAPI).
 * The native engine is not here: creating the module fails with NO_ENGINE, so no copyrighted-music
 * object exists and no request is ever made through the other calls.
 */
public class ZegoCopyrightedMusicJniAPI {
    static final int NO_ENGINE = 1000001;

    public static int createCopyrightedMusicJni() {
        return NO_ENGINE;
    }

    public static int destroyCopyrightedMusicJni(int index) {
        return NO_ENGINE;
    }

    public static int clearCache() {
        return NO_ENGINE;
    }

    public static int download(String resource) {
        return -1;
    }

    public static long getCacheSize() {
        return 0;
    }

    public static long getDuration(String resource) {
        return 0;
    }

    public static int getKrcLyricByToken(String resource) {
        return -1;
    }

    public static int getLrcLyric(String songID) {
        return -1;
    }

    public static int getMusicByToken(String resource) {
        return -1;
    }

    public static int initCopyrightedMusic(ZegoCopyrightedMusicConfig config) {
        return -1;
    }

    public static int requestAccompaniment(ZegoCopyrightedMusicRequestConfig config) {
        return -1;
    }

    public static int requestSong(ZegoCopyrightedMusicRequestConfig config) {
        return -1;
    }

    public static int sendExtendedRequest(String command, String params) {
        return -1;
    }
}
