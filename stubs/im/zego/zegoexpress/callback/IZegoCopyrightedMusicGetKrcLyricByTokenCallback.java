package im.zego.zegoexpress.callback;

/** Stand-in for the Zego Express SDK (IZegoCopyrightedMusicGetKrcLyricByTokenCallback): the answer to one copyrighted-music request. */
public interface IZegoCopyrightedMusicGetKrcLyricByTokenCallback {
}
