package com.pelraria.gift.cache;

import com.pelraria.busniess.gift.entity.GiftEntity;
import com.pelraria.common.drawable.JsonUtils;
import com.pelraria.prefs.SharedPrefsHelper;

import java.util.List;

/**
 * Background task that reads the stored gift config data and starts downloads
 * for big gifts that are not downloaded yet. If nothing is stored, refreshes the
 * gift list instead.
 */
final class GiftConfigLoader implements Runnable {
    @Override
    public void run() {
        // The raw key is read here, so "{}" or "[]" is left to the parser rather than treated as
        // empty.
        List<GiftEntity> cached = null;
        try {
            String json = SharedPrefsHelper.getString3("gift_config_data", "");
            cached = JsonUtils.parseList(json, GiftEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (cached != null && cached.size() != 0) {
            int count = cached.size();
            for (int i = 0; i < count; i++) {
                GiftEntity gift = cached.get(i);
                // Skips gifts whose zip is already downloading, gifts that are not big, and gifts
                // that are already downloaded.
                if (!GiftManager.getInstance().isZipDownloading(gift.getZipPath())
                        && gift.isBigGift()
                        && !GiftManager.getInstance().isGiftDownloaded(gift)) {
                    GiftManager.getInstance().downloadBigGift(gift);
                }
            }
            // With stored data the list is only refreshed if stale. With none a full refresh runs.
            GiftListLoader.refreshGiftsIfStale(false);
        } else {
            GiftListLoader.refreshGifts();
        }
    }
}
