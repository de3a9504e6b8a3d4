/*
 * Holds a single feature switch that is always false.
 */
package wbcf.res.ids;

public final class Flags {
    /**
     * A blank final set in the static block, so it is not a constant and reads are not inlined.
     */
    public static final boolean featureEnabled;

    static {
        featureEnabled = false;
    }
}
