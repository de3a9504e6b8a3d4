package app.resource.core.info.callback;

/**
 * Marks a listener of APNG playback events (see AnimationAdapter).
 */
public interface CoinCountCallback {
}
