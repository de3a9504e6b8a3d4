package im.zego.zegoexpress.callback;

/** Stand-in for the Zego Express SDK (IZegoCopyrightedMusicDownloadCallback): the answer to one copyrighted-music request. */
public interface IZegoCopyrightedMusicDownloadCallback {
}
