/*
 * Parses a full gift resource list response. When it yields gifts, the callback schedules big-gift
 * downloads, stores the list as the gift config, refreshes GiftManager's cache and records
 * GiftListLoader.lastLoadTime. An empty result, whether from a nonzero code, missing data or a
 * parse error, is sent as a report instead.
 */
package com.pelraria.gift.cache;

import com.pelraria.busniess.gift.entity.GiftEntity;
import com.pelraria.common.drawable.JsonUtils;
import com.pelraria.model.PageItem;
import com.pelraria.net.ResponseListener;
import com.pelraria.report.sender.ReportSender;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class GiftListCallback2 implements ResponseListener {
    final String sourceUrl;

    GiftListCallback2(String url) {
        this.sourceUrl = url;
    }

    @Override
    public void onSuccess(String resp) {
        List<GiftEntity> list = new ArrayList<>();
        try {
            JSONObject json = new JSONObject(resp);
            if (json.optInt("code") == 0) {
                JSONObject resourcesObj = json.optJSONObject("data");
                if (resourcesObj != null) {
                    JSONArray resources = resourcesObj.optJSONArray("resources");
                    // A missing resources array throws before anything is added, so the report
                    // path below runs.
                    for (int i = 0; i < resources.length(); i++) {
                        list.add(GiftEntityHelper.parseGiftEntity(resources.optJSONObject(i)));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (list.size() > 0) {
            // The check task runs on a pool thread and reads the stored config, so it may see the
            // list saved just below or the previous one.
            GiftManager.getInstance().checkAndDownloadBigGifts(list);
            GiftConfigStore.saveGiftConfigData(JsonUtils.toJson(list));
            GiftManager.getInstance().cacheGifts(list);
            GiftListLoader.lastLoadTime = System.currentTimeMillis();
        } else {
            PageItem item = new PageItem();
            item.setCode(7);
            item.setName("gift_load_all_resources_error");
            item.setUrl("1");
            item.setImagePath("礼物集合数据为空,url = " + sourceUrl);
            item.setDescription(resp);
            ReportSender.dispatchReport(item);
        }
    }
}
