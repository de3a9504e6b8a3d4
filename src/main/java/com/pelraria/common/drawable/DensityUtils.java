package com.pelraria.common.drawable;

import android.content.Context;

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

}
