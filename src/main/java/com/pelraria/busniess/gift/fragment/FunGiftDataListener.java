/*
 * Applies gift-list load results to a FunGiftTabPager. On success the pages are rebuilt only when
 * the result's tag differs from the one stored, then the empty label is refreshed, progress 4 is
 * reported to the play listener and the list is handed to GiftListLoader for saving. An error only
 * refreshes the label and sends the same progress report.
 */
package com.pelraria.busniess.gift.fragment;

import android.text.TextUtils;
import android.view.View;

import com.pelraria.busniess.blindbox.callback.GiftListListener;
import com.pelraria.busniess.gift.entity.GiftEntity;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.gift.cache.GiftListLoader;
import com.xyz.qingtian.R;

import java.util.List;

class FunGiftDataListener implements GiftListListener {

    final FunGiftTabPager pager;

    FunGiftDataListener(FunGiftTabPager pager) {
        this.pager = pager;
    }

    /**
     * Reads the pager's item count after any rebuild, so the label matches the pages now shown.
     */
    private void updateEmptyState() {
        if (pager.getCount() == 0) {
            pager.emptyView.setText(ResourceUtils.getResourceString(R.string.gift_str_gift_null));
            pager.emptyView.setVisibility(View.VISIBLE);
        } else {
            pager.emptyView.setVisibility(View.GONE);
        }
    }

    private void notifyTabState() {
        if (pager.giftChangeListener != null) {
            pager.giftChangeListener.onPlayProgress(4);
        }
    }

    @Override
    public void onGiftsLoaded(List<GiftEntity> entityList, String tag) {
        // A blank stored tag always rebuilds; two results with the same tag fill the pages only
        // once, from the first.
        if (StringUtils2.isBlank(pager.dataTag) || !TextUtils.equals(pager.dataTag, tag)) {
            pager.dataTag = tag;
            pager.fillPages(entityList);
        }
        updateEmptyState();
        notifyTabState();
        GiftListLoader.saveGiftsAsync(entityList);
    }

    @Override
    public void onError() {
        updateEmptyState();
        notifyTabState();
    }
}
