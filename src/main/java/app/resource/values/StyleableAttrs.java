package app.resource.values;

import com.xyz.qingtian.R;

/**
 * Styleable arrays the views read by index, under the app's R.
 */
public final class StyleableAttrs {

    /** 0 stroke colour, 1 stroke width, 2 stroke enabled. */
    public static final int[] StrokeTextView = R.styleable.StrokeTextView;

    private StyleableAttrs() {
    }
}
