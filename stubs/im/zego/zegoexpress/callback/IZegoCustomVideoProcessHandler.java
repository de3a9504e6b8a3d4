package im.zego.zegoexpress.callback;

/** Stand-in for the Zego Express SDK (IZegoCustomVideoProcessHandler): the app's processor for captured frames; no frames are captured here. */
public abstract class IZegoCustomVideoProcessHandler {
}
