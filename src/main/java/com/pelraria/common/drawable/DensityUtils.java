package com.pelraria.common.drawable;

import android.content.Context;
import android.content.res.Resources;

/**
 * 设备分辨率相关工具类
 */
public class DensityUtils {

    /**
     * dp 转 px
     *
     * @param context 上下文
     * @param dp      dp值
     * @return 相应的 px值
     */
    public static int dpToPx(Context context, int dp) {
        // Adding 0.5 before truncating rounds positive results to the nearest pixel, e.g. density
        // 1.5 times 3 dp gives 4.5, which becomes 5.
        return (int) (context.getResources().getDisplayMetrics().density * dp + 0.5);
    }

    private static float density() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    /** dp to px on the system display, rounded like dpToPx(Context, int). */
    public static int dpIntToPx(int dp) {
        return (int) (density() * dp + 0.5f);
    }

    public static int dpToPx(float dp) {
        return (int) (density() * dp + 0.5f);
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public static float dp2pxFloat(float dp) {
        return density() * dp;
    }

    /** sp to px with the system font scale. */
    public static int spToPx(float sp) {
        return (int) (Resources.getSystem().getDisplayMetrics().scaledDensity * sp + 0.5f);
    }

    public static int sp2px(float sp) {
        return spToPx(sp);
    }
}
