package app.ui.drawable;

import com.xyz.qingtian.R;

/**
 * Styles of the customer-service screens.
 */
public final class StyleIds {
    public static final int V5_alertDialogStyle = R.style.V5_alertDialogStyle;
}
