/*
 * Decides on a pool thread which big gifts from a new list need their resource zip downloaded.
 * Each entry is matched to GiftManager's cached copy by commodity id, or by gift id when that is
 * blank, and is downloaded when the local files are missing or the version timestamp differs. When
 * no saved config list exists, every big gift in the list is downloaded.
 */
package com.pelraria.gift.cache;

import com.pelraria.busniess.gift.entity.GiftEntity;
import com.pelraria.common.drawable.JsonUtils;
import com.pelraria.common.drawable.StringUtils2;

import java.util.List;

class BigGiftCheckTask implements Runnable {
    final GiftManager manager;
    /**
     * Raw list whose elements are cast to GiftEntity; a wrong element type ends in the catch
     * below.
     */
    final List entities;

    BigGiftCheckTask(GiftManager giftManager, List list) {
        this.manager = giftManager;
        this.entities = list;
    }

    @Override
    public void run() {
        try {
            int size = this.entities.size();
            String giftConfigData = GiftConfigStore.getGiftConfigData();
            List<GiftEntity> list = StringUtils2.isBlank(giftConfigData) ? null : JsonUtils.parseList(giftConfigData, GiftEntity.class);
            int listSize = list != null ? list.size() : 0;
            if (listSize > 0) {
                // Seeds the id map from the saved config when that map is empty, so the
                // getGiftById lookups below can find entries.
                if (this.manager.hasNoBigGifts()) {
                    this.manager.cacheGifts(list);
                }
                for (int i = 0; i < size; i++) {
                    GiftEntity entity = (GiftEntity) this.entities.get(i);
                    // Entries that are not big gifts, lack a zip path or have neither id are
                    // skipped.
                    if (entity.isBigGift() && !this.manager.isGiftZipMissing(entity) && (!StringUtils2.isBlank(entity.getCommodityId()) || !StringUtils2.isBlank(entity.getGiftId()))) {
                        GiftManager manager = this.manager;
                        // A gift with no cached copy yields null, which isGiftDownloaded rejects,
                        // so the gift goes to the download branch.
                        GiftEntity existing = manager.getGiftById(StringUtils2.isBlank(entity.getCommodityId()) ? entity.getGiftId() : entity.getCommodityId());
                        if (this.manager.isGiftDownloaded(existing)) {
                            if (!this.manager.isVersionChanged(entity.getVersionTimestamp(), existing.getVersionTimestamp())) {
                                if (this.manager.isZipDownloading(entity.getZipPath())) {
                                    // Files are present at the same version, so only a leftover
                                    // in-flight mark for this zip path is dropped and no download
                                    // starts.
                                    this.manager.entitiesByZipPath.remove(entity.getZipPath());
                                }
                            } else {
                                this.manager.downloadBigGift(entity);
                            }
                        } else {
                            this.manager.downloadBigGift(entity);
                        }
                    }
                }
            } else {
                for (int i = 0; i < size; i++) {
                    GiftEntity entity = (GiftEntity) this.entities.get(i);
                    if (entity.isBigGift()) {
                        this.manager.downloadBigGift(entity);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
