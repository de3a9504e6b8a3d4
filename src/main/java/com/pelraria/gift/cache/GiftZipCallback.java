/*
 * Handles the end of a big-gift download by removing entries from GiftManager's in-flight zip map.
 */
package com.pelraria.gift.cache;

import com.pelraria.busniess.gift.entity.GiftEntity;

class GiftZipCallback implements GiftZipUtils.Listener {
    final GiftManager manager;
    final GiftEntity entity;

    GiftZipCallback(GiftManager manager, GiftEntity entity) {
        this.manager = manager;
        this.entity = entity;
    }

    @Override
    public void onFailure() {
        // Removing the entity's zip path lets a later downloadBigGift for it start again.
        if (this.manager.isZipDownloading(entity.getZipPath())) {
            this.manager.entitiesByZipPath.remove(entity.getZipPath());
        }
    }

    @Override
    public void onSuccess(String filePath, boolean isBig) {
        // The key removed here is the path reported on success, which comes from the extraction
        // result.
        if (this.manager.isZipDownloading(filePath)) {
            this.manager.entitiesByZipPath.remove(filePath);
        }
    }
}
