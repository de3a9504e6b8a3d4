/*
 * Callback that reports whether the guide gift list loaded, together with the parsed gifts.
 */
package com.pelraria.guide.callback;

import com.pelraria.busniess.guidemale.bean.GuideGiftBean;

import java.util.List;

public interface GiftsCallback {
    void onGiftsLoaded(boolean b, List<GuideGiftBean> guideGiftBean);
}
