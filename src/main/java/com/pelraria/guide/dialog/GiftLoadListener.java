/*
 * Fills a GuideGiftDialog with loaded gifts: on success with a non-null list, it appends them to
 * the list the adapter was built with and refreshes the adapter. On failure it changes nothing.
 */
package com.pelraria.guide.dialog;

import com.pelraria.busniess.guidemale.bean.GuideGiftBean;
import com.pelraria.guide.callback.GiftsCallback;

import java.util.List;

class GiftLoadListener implements GiftsCallback {

    final GuideGiftDialog dialog;

    GiftLoadListener(GuideGiftDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onGiftsLoaded(boolean b, List<GuideGiftBean> list) {
        if (b && list != null) {
            dialog.gifts.addAll(list);
            dialog.giftsAdapter.notifyDataSetChanged();
        }
    }
}
