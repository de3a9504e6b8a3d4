/*
 * Receives the result of a gift-list request for the pager. A new request source reloads the
 * pager's gifts; every result then updates the empty-state view and resets the play progress.
 * Successful lists are also saved asynchronously, but an error path does no saving.
 */
package com.pelraria.busniess.gift.fragment;

import android.text.TextUtils;
import android.view.View;

import com.pelraria.busniess.blindbox.callback.GiftListListener;
import com.pelraria.gift.cache.GiftListLoader;
import com.pelraria.busniess.gift.entity.GiftEntity;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.xyz.qingtian.R;

import java.util.List;

class GiftListCallback implements GiftListListener {
    final GiftTabPager pager;

    GiftListCallback(GiftTabPager giftTabPager) {
        this.pager = giftTabPager;
    }

    private void updateEmptyState() {
        // Runs after any load attempt, so the "no gifts" text appears whenever the pager ends up
        // with zero items, including after an error.
        if (this.pager.getCount() == 0) {
            this.pager.nullDataView.setText(ResourceUtils.getResourceString(R.string.gift_str_gift_null));
            this.pager.nullDataView.setVisibility(View.VISIBLE);
            return;
        }
        this.pager.nullDataView.setVisibility(View.GONE);
    }

    private void resetPager() {
        if (this.pager.giftChangeListener != null) {
            // Progress is reset to 0 only when a change listener is set.
            this.pager.giftChangeListener.onPlayProgress(0);
        }
    }

    @Override // com.pelraria.busniess.blindbox.callback.GiftListListener
    public void onGiftsLoaded(List<GiftEntity> list, String source) {
        // A list from the same non-blank source as the last load is not reloaded into the pager,
        // though it is still saved below.
        if (StringUtils2.isBlank(this.pager.requestSource) || !TextUtils.equals(this.pager.requestSource, source)) {
            this.pager.requestSource = source;
            this.pager.loadGifts(list);
        }
        updateEmptyState();
        resetPager();
        GiftListLoader.saveGiftsAsync(list);
    }

    @Override // com.pelraria.busniess.blindbox.callback.GiftListListener
    public void onError() {
        updateEmptyState();
        resetPager();
    }
}
