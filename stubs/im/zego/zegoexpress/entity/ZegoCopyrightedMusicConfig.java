package im.zego.zegoexpress.entity;

/** Stand-in for the Zego Express SDK (ZegoCopyrightedMusicConfig): copyrighted-music settings. */
public class ZegoCopyrightedMusicConfig {
}
