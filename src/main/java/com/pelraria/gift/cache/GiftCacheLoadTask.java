/*
 * Reads the stored gift config JSON on a pool thread and passes the parsed list to
 * GiftManager.cacheGifts; a blank config gives null, which cacheGifts ignores.
 */
package com.pelraria.gift.cache;

import com.pelraria.busniess.gift.entity.GiftEntity;
import com.pelraria.common.drawable.JsonUtils;
import com.pelraria.common.drawable.StringUtils2;

import java.util.List;

class GiftCacheLoadTask implements Runnable {
    final GiftManager manager;

    GiftCacheLoadTask(GiftManager giftManager) {
        this.manager = giftManager;
    }

    @Override
    public void run() {
        String data = GiftConfigStore.getGiftConfigData();
        List<GiftEntity> list = StringUtils2.isBlank(data) ? null : JsonUtils.parseList(data, GiftEntity.class);
        this.manager.cacheGifts(list);
    }
}
