/*
 * Keeps an in-memory map of gift entities and drives big-gift resource downloads. entitiesById is
 * keyed by commodity id, or by gift id when that is blank, and is filled from fresh lists or from
 * the stored config by a pool-thread load. entitiesByZipPath marks zip paths with a download
 * started; downloadBigGift adds entries, and GiftZipCallback and BigGiftCheckTask remove them. A
 * lookup that finds the map empty starts an asynchronous reload and still answers from the current
 * map.
 */
package com.pelraria.gift.cache;

import android.text.TextUtils;

import com.pelraria.busniess.gift.entity.GiftEntity;
import com.pelraria.common.drawable.ApkFileChecker;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.common.drawable.ThreadPools;

import java.io.File;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class GiftManager {

    private static GiftManager instance;
    private ConcurrentHashMap<String, GiftEntity> entitiesById = new ConcurrentHashMap<>();
    /**
     * Package-visible so the task and callback classes can remove entries. A key's presence means
     * a download for that zip path was started and has not been cleared.
     */
    ConcurrentHashMap<String, GiftEntity> entitiesByZipPath = new ConcurrentHashMap<>();

    public static GiftManager getInstance() {
        // Lazily created singleton; the second null check inside the lock keeps two racing threads
        // from creating separate instances.
        if (instance == null) {
            synchronized (GiftManager.class) {
                if (instance == null) {
                    instance = new GiftManager();
                }
            }
        }
        return instance;
    }

    final boolean isVersionChanged(long version1, long version2) {
        return version1 != version2;
    }

    final boolean hasNoBigGifts() {
        return entitiesById.size() == 0;
    }

    final boolean isGiftZipMissing(GiftEntity entity) {
        return entity == null || TextUtils.isEmpty(entity.getZipPath());
    }

    public void checkAndDownloadBigGifts(List<GiftEntity> entities) {
        if (entities == null) {
            return;
        }
        ThreadPools.execute(new BigGiftCheckTask(this, entities));
    }

    public boolean isGiftDownloaded(GiftEntity entity) {
        if (entity == null) {
            return false;
        }
        String id = StringUtils2.isBlank(entity.getCommodityId()) ? entity.getGiftId() : entity.getCommodityId();
        File file = new File(GiftEntityHelper.getGiftDirectory() + File.separator + "gift_" + id);
        // A big gift counts as downloaded only when the special icon path from GiftEntityHelper is
        // non-blank and exists; the gift_<id> directory is checked only for other gifts.
        if (entity.isBigGift()) {
            String specialPath = GiftEntityHelper.getSpecialIconPath(entity);
            return !StringUtils2.isBlank(specialPath) && new File(specialPath).exists();
        }
        return file.exists();
    }

    public boolean isZipDownloading(String zipPath) {
        return entitiesByZipPath.containsKey(zipPath);
    }

    public GiftEntity getGiftById(String id) {
        if (entitiesById.isEmpty()) {
            // The reload runs on a pool thread, so this call can still return null even when the
            // stored config holds the id.
            loadGiftsFromCache();
        }
        if (entitiesById.containsKey(id)) {
            return entitiesById.get(id);
        }
        return null;
    }

    public void loadGiftsFromCache() {
        ThreadPools.execute(new GiftCacheLoadTask(this));
    }

    public void downloadBigGift(GiftEntity entity) {
        // A zip path already marked in flight is skipped, which stops duplicate downloads of one
        // resource.
        if (isZipDownloading(entity.getZipPath())) {
            return;
        }
        String directory = GiftEntityHelper.getGiftDirectory();
        String id = StringUtils2.isBlank(entity.getCommodityId()) ? entity.getGiftId() : entity.getCommodityId();
        String existingPath = directory + File.separator + "gift_" + id;
        if (!TextUtils.isEmpty(existingPath) && new File(existingPath).exists()) {
            ApkFileChecker.deleteFile(new File(existingPath));
        }
        int lastDotIndex = entity.getZipPath().lastIndexOf(".");
        // Example: id 42 with a zip path ending in b.zip gives gift_42.zip; a zip path with no dot
        // gives the current millis plus .zip.
        String zipFileName = lastDotIndex > -1 ? "gift_" + id + entity.getZipPath().substring(lastDotIndex) : System.currentTimeMillis() + ".zip";
        // The mark is keyed by getZipPath even when the svga zip is the URL fetched. It is set
        // before the download so the check above blocks repeats.
        entitiesByZipPath.put(entity.getZipPath(), entity);
        GiftZipUtils.downloadGiftResource(
                entity.isSvga() ? entity.getSvgZipPath() : entity.getZipPath(),
                directory, zipFileName, id, entity.isBigGift(), entity.getVersionTimestamp(),
                new GiftZipCallback(this, entity));
    }

    /**
     * Duplicate keys overwrite, so the last entity in the list wins; a null or empty list leaves
     * the map unchanged.
     */
    public void cacheGifts(List<GiftEntity> entities) {
        if (entities == null || entities.size() == 0) {
            return;
        }
        int size = entities.size();
        for (int i = 0; i < size; i++) {
            GiftEntity entity = entities.get(i);
            if (StringUtils2.isBlank(entity.getCommodityId())) {
                entitiesById.put(entity.getGiftId(), entity);
            } else {
                entitiesById.put(entity.getCommodityId(), entity);
            }
        }
    }

    public GiftEntity getGiftByGiftId(String giftId) {
        if (entitiesById.isEmpty()) {
            loadGiftsFromCache();
        }
        Set<String> keys = entitiesById.keySet();
        // Linear scan over every cached entity, returning the first whose gift id matches in the
        // map's unspecified iteration order.
        for (String key : keys) {
            GiftEntity entity = entitiesById.get(key);
            if (entity != null && TextUtils.equals(entity.getGiftId(), giftId)) {
                return entity;
            }
        }
        return null;
    }

    public void cacheCommodityGift(GiftEntity entity) {
        if (entity == null) {
            return;
        }
        entitiesById.put(entity.getCommodityId(), entity);
    }

    /**
     * 更新内存缓存中的礼物信息
     * 用 commodityId 或 giftId 作为 key 同步更新
     */
    public void updateCachedGift(GiftEntity entity) {
        // Only replaces an entity already cached under its commodity id, or else under its gift
        // id; an unknown gift is not added.
        if (entitiesById.containsKey(entity.getCommodityId())) {
            entitiesById.put(entity.getCommodityId(), entity);
        } else if (entitiesById.containsKey(entity.getGiftId())) {
            entitiesById.put(entity.getGiftId(), entity);
        }
    }
}
