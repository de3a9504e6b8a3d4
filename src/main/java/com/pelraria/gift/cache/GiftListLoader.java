/*
 * Loads gift lists for the gift panel and the full resource list that feeds GiftManager. Panel
 * lists come either from JSON cached in shared preferences, under a key built from gift type, show
 * list and sub type, or from a type-specific endpoint whose callback gets the same values. The
 * full list is fetched from a URL and handled by GiftListCallback2, which records lastLoadTime;
 * refreshGiftsIfStale uses that time to skip refreshes within five minutes.
 */
package com.pelraria.gift.cache;

import android.text.TextUtils;

import com.pelraria.app.UrlConfig;
import com.pelraria.busniess.blindbox.callback.GiftListListener;
import com.pelraria.busniess.gift.entity.GiftEntity;
import com.pelraria.callback.CompleteCallback;
import com.pelraria.callback.RequestCallback;
import com.pelraria.channel.XMParams;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.net.HttpClient;
import com.pelraria.net.HttpRequest;
import com.pelraria.prefs.SharedPrefsHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 礼物列表加载器
 * 负责从不同接口加载礼物列表，支持缓存读取和网络请求
 */
public class GiftListLoader {

    /**
     * A single worker thread, so preload and save tasks run one at a time in submission order.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Epoch millis of the last non-empty full-list load, written by GiftListCallback2; it stays
     * zero until then, so the first stale check always refreshes.
     */
    static long lastLoadTime = 0;

    /** 在后台线程执行礼物配置加载任务 */
    public static void preloadGiftsAsync() {
        executor.execute(new GiftConfigLoader());
    }

    /** 从缓存加载礼物列表 */
    private static void loadCachedGiftList(int giftType, int showList, String loadType, GiftListListener listener) {
        String cacheKey = buildGiftListCacheKey(giftType, loadType, showList);
        // Text that does not parse, a nonzero code or a missing gifts array all end in onError
        // below.
        String cachedData = SharedPrefsHelper.getString3(cacheKey, "");
        try {
            JSONObject json = new JSONObject(cachedData);
            if (json.optInt("code") == 0) {
                JSONObject data = json.optJSONObject("data");
                String batchSign = data.optString("batch_sign");
                JSONArray gifts = data.optJSONArray("gifts");
                if (gifts != null) {
                    List<GiftEntity> list = new ArrayList<>();
                    for (int i = 0; i < gifts.length(); i++) {
                        GiftEntity gift = GiftEntityHelper.parseGiftEntity(gifts.optJSONObject(i));
                        // Each cached gift also refreshes GiftManager's in-memory copy, but only
                        // for gifts already present there.
                        GiftManager.getInstance().updateCachedGift(gift);
                        list.add(gift);
                    }
                    if (listener != null) {
                        listener.onGiftsLoaded(list, batchSign);
                    }
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (listener != null) {
            listener.onError();
        }
    }

    /** 从网络请求礼物列表 */
    private static void requestGiftList(int giftType, int showList, String rid, String roomId, String loadType, GiftListListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("lt", XMParams.getLoginToken());
        params.put("show_list", String.valueOf(showList));
        // Room parameters are sent only when both rid and roomId are non-blank; either one alone
        // is dropped.
        if (!StringUtils2.isBlank(rid) && !StringUtils2.isBlank(roomId)) {
            params.put("familyId", rid);
            params.put("roomId", roomId);
        }
        if (!StringUtils2.isBlank(loadType)) {
            params.put("sub_type", loadType);
        }
        String url = getGiftListUrl(giftType);
        // The callback receives the same type, sub type and show list that buildGiftListCacheKey
        // uses.
        HttpClient.postParamsNoRetry(url, params, new GiftBatchCallback(giftType, loadType, showList, listener));
    }

    /** 加载礼物列表入口 (读取缓存/发起网络请求) */
    public static void loadGiftList(int giftType, int showList, String rid, String roomId, String loadType, boolean useCache, GiftListListener listener) {
        if (useCache) {
            loadCachedGiftList(giftType, showList, loadType, listener);
        } else {
            requestGiftList(giftType, showList, rid, roomId, loadType, listener);
        }
    }

    /** 检查礼物版本更新 */
    public static void checkGiftUpdate(int giftType, RequestCallback<Boolean> callback) {
        checkGiftUpdateForRoom(giftType, "", "", callback);
    }

    public static void checkGiftUpdateForRoom(int giftType, String rid, String roomId, RequestCallback<Boolean> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("lt", XMParams.getLoginToken());
        params.put("show_list", String.valueOf(GiftTypes.toGiftTypeCode(giftType)));
        if (!StringUtils2.isBlank(rid) && !StringUtils2.isBlank(roomId)) {
            params.put("familyId", rid);
            params.put("roomId", roomId);
        }
        HttpClient.postParamsNoRetry(UrlConfig.giftIsNewApi, params, new GiftNewTipCallback(giftType, callback));
    }

    /** 获取礼物列表 */
    public static void fetchGiftList(int showList, String rid, String roomId, CompleteCallback<List<GiftEntity>> callback) {
        Map<String, String> params = new HashMap<>();
        if (!StringUtils2.isBlank(rid) && !StringUtils2.isBlank(roomId)) {
            params.put("familyId", rid);
            params.put("roomId", roomId);
        }
        params.put("show_list", String.valueOf(showList));
        // Unlike the panel and update-check requests, no lt login token is added here.
        HttpClient.postParamsNoRetry(UrlConfig.packageGiftListApi, params, new GiftListCallback(callback));
    }

    /** 通过指定URL加载礼物列表 */
    public static void loadGiftListByUrl(String url) {
        requestGiftListByUrl(url, true);
    }

    /** 通过指定URL请求礼物列表 */
    private static void requestGiftListByUrl(String url, boolean retry) {
        // Starts an asynchronous fill of the in-memory map from the stored config before the
        // network request is sent.
        GiftManager.getInstance().loadGiftsFromCache();
        HttpRequest request;
        // The flag only chooses the request form: true sends a GET without common params, and
        // false sends a POST with empty params and type e_p. Both retry twice.
        if (retry) {
            HttpRequest.Builder builder = new HttpRequest.Builder();
            builder.setUrl(url);
            builder.setAddCommonParams(false);
            builder.setRetryCount(2);
            builder.setMethodGet();
            builder.setTag("e_p");
            request = builder.build();
        } else {
            HashMap<String, String> params = new HashMap<>();
            HttpRequest.Builder builder = new HttpRequest.Builder();
            builder.setUrl(url);
            builder.setParams(params);
            builder.setRetryCount(2);
            builder.setMethodPost();
            builder.setType("e_p");
            builder.setTag("e_p");
            request = builder.build();
        }
        HttpClient.send(request, new GiftListCallback2(url));
    }

    /** 判断是否需要刷新礼物列表 */
    public static void refreshGiftsIfStale(boolean force) {
        // 300000 ms is five minutes. Example: after a load at t, a call at t+120000 returns early,
        // while force or a call at t+300000 refreshes.
        if (!force && System.currentTimeMillis() - lastLoadTime < 300000) {
            return;
        }
        refreshGifts();
    }

    /** 在后台线程处理礼物列表 */
    public static void saveGiftsAsync(List<GiftEntity> list) {
        // Queued on the same single thread as preloadGiftsAsync.
        executor.execute(new GiftPreloadTask(list));
    }

    /** 刷新礼物 */
    public static void refreshGifts() {
        // Uses the POST form of requestGiftListByUrl against giftResourceGetApi.
        requestGiftListByUrl(UrlConfig.giftResourceGetApi, false);
    }

    /** 获取加载失败时提示 */
    static String getLoadErrorMessage(int giftType) {
        // Type 1 maps to the noble key, types 2 and 3 to the title key, and any other type to the
        // general key.
        return giftType == 1 ? "noble_gift_list_load_error"
                : giftType == 2 || giftType == 3 ? "title_gift_list_load_error"
                : "gift_list_load_error";
    }

    /** 获取缓存Key */
    static String buildGiftListCacheKey(int giftType, String loadType, int showList) {
        switch (giftType) {
            case 1: return "panel_noble_gift_list_data_" + showList;
            case 2: return "panel_gift_title_list_data_" + showList;
            case 3:
                // Example: type 3, show list 1 and sub type 5 give panel_gift_fun_list_data_1_5; a
                // blank sub type or 0 gives panel_gift_fun_list_data_1.
                if (!StringUtils2.isBlank(loadType) && !TextUtils.equals("0", loadType)) {
                    return "panel_gift_fun_list_data_" + showList + "_" + loadType;
                }
                return "panel_gift_fun_list_data_" + showList;
            default: return "panel_gift_list_data_" + showList;
        }
    }

    /** 获取礼物列表接口URL */
    private static String getGiftListUrl(int giftType) {
        // Uses the same type numbering as the cache keys: 1 vip, 2 title, 3 tab, and anything else
        // the general list.
        switch (giftType) {
            case 1: return UrlConfig.vipGiftListApi;
            case 2: return UrlConfig.titleGiftListApi;
            case 3: return UrlConfig.tabGiftListApi;
            default: return UrlConfig.giftListApi;
        }
    }
}
