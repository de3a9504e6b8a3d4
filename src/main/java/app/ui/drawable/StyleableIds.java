/*
 * Styleable data for the customer-service round image view, taken from R.styleable under the same
 * names.
 */
package app.ui.drawable;

import com.xyz.qingtian.R;

/**
 * Styleables of the customer-service screens.
 */
public final class StyleableIds {
    public static final int[] V5_RoundImageView = R.styleable.V5_RoundImageView;
    /**
     * These two ints are positions within the array above, for reading the matching value from a
     * TypedArray obtained with it.
     */
    public static final int V5_RoundImageView_v5_borderRadius = R.styleable.V5_RoundImageView_v5_borderRadius;
    public static final int V5_RoundImageView_v5_type = R.styleable.V5_RoundImageView_v5_type;
}
