/*
 * Walks a gift list on a background thread and starts downloads for big gifts whose files are not
 * present and not already downloading.
 */
package com.pelraria.gift.cache;

import com.pelraria.busniess.gift.entity.GiftEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Background task that walks a gift list and pre-caches any missing big-gift
 * binaries.
 */
final class GiftPreloadTask implements Runnable {
    final List gifts;

    GiftPreloadTask(List gifts) {
        this.gifts = gifts;
    }

    @Override
    public void run() {
        if (gifts == null || gifts.isEmpty()) {
            return;
        }
        // Iterates over a copy, so changes to the caller's list during the loop do not affect this
        // pass.
        List<GiftEntity> list = new ArrayList<>(gifts);
        int count = list.size();
        for (int i = 0; i < count; i++) {
            GiftEntity gift = list.get(i);
            // Skips gifts whose zip is already downloading or already downloaded, and gifts that
            // are not big gifts.
            if (!GiftManager.getInstance().isZipDownloading(gift.getZipPath())
                    && gift.isBigGift()
                    && !GiftManager.getInstance().isGiftDownloaded(gift)) {
                // Calls cacheCommodityGift on the gift before its download starts.
                GiftManager.getInstance().cacheCommodityGift(gift);
                GiftManager.getInstance().downloadBigGift(gift);
            }
        }
    }
}
