package im.zego.zegoexpress.entity;

/** Stand-in for the Zego Express SDK (ZegoCopyrightedMusicRequestConfig): one song request. */
public class ZegoCopyrightedMusicRequestConfig {
}
