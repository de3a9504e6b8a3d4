package im.zego.zegoexpress.callback;

/** Stand-in for the Zego Express SDK (IZegoDestroyCompletionCallback): the engine is gone. */
public interface IZegoDestroyCompletionCallback {
    void onDestroyCompletion();
}
