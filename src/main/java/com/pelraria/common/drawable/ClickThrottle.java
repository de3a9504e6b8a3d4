/*
 * Debounces two buttons independently, each with its own static last-accepted time. Both methods
 * are synchronized on the class.
 */
package com.pelraria.common.drawable;

/**
 * ClickThrottle 控制点击频率,避免重复点击事件
 */
public class ClickThrottle {

    // 最近一次点击的时间
    private static long lastPrimaryClick;
    private static long lastSecondaryClick;

    /**
     * 判断主按钮是否可点击(默认500ms)
     *
     * @return true 可点击 false 不可点击
     */
    public synchronized static boolean canClickPrimary() {
        long currentTime = System.currentTimeMillis();
        // Rejected calls keep the old time, so clicks at 0, 400 and 600 ms give true, false, true.
        // A negative gap, as after a clock change, also passes and resets the time.
        if (currentTime - lastPrimaryClick >= 0 && (currentTime - lastPrimaryClick <= 500)) {
            return false;
        } else {
            lastPrimaryClick = currentTime;
            return true;
        }
    }

    /**
     * 判断次要按钮是否可点击(默认500ms)
     *
     * @return true 可点击 false 不可点击
     */
    public synchronized static boolean canClickSecondary() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastSecondaryClick >= 0 && (currentTime - lastSecondaryClick <= 500)) {
            return false;
        } else {
            lastSecondaryClick = currentTime;
            return true;
        }
    }

}
