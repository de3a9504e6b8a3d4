package app.ui.drawable;

import com.xyz.qingtian.R;

/**
 * Dimensions of the customer-service screens.
 */
public final class DimenIds {
    public static final int v5_dialog_width = R.dimen.v5_dialog_width;
}
