/*
 * Converts dp to px by screen density, adding 0.5 before truncating to round.
 */
package com.pelraria.common.view.magicindicator.utils;

import android.content.Context;

public class MagicIndicatorUtils {

    public static int dip2px(Context context, double dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5);
    }
}
