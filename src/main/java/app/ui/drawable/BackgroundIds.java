package app.ui.drawable;

import com.xyz.qingtian.R;

/**
 * Background drawables of the customer-service screens.
 */
public final class BackgroundIds {
    public static final int v5_ques_bg_normal = R.drawable.v5_ques_bg_normal;
    public static final int v5_ques_bg_select = R.drawable.v5_ques_bg_select;
}
