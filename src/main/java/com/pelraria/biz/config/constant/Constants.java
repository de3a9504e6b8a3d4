package com.pelraria.biz.config.constant;

import com.pelraria.common.drawable.DensityUtils;

/**
 * Layout constants shared by the live pages.
 */
public class Constants {
    /**
     * Height in px of a live page's top title bar (under the status bar): a PK or framed video
     * starts below it.
     */
    public static int titleBarHeight = DensityUtils.dpIntToPx(44);
}
