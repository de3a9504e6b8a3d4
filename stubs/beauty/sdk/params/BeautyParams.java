package beauty.sdk.params;

/** Stand-in for the beauty render engine (frames pass through unchanged): written from the app's callers. */
public class BeautyParams {
}
