/*
 * Names for the customer-service screens' strings; each constant is the R.string id of the same
 * name.
 */
package app.ui.drawable;

import com.xyz.qingtian.R;

/**
 * Strings of the customer-service screens.
 */
public final class StringIds {
    public static final int v5_tips = R.string.v5_tips;
    public static final int v5_btn_confirm = R.string.v5_btn_confirm;
    public static final int v5_btn_cancel = R.string.v5_btn_cancel;
}
