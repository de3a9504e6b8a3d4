/*
 * Singleton that sends four blind-date POST requests and holds the JSON parsing their response
 * handlers share. Each fetch method posts an empty parameter map to its UrlConfig endpoint. It
 * passes itself and the caller's callback to a dedicated handler, which calls back into
 * parseBlindDateBean or parseRecommend when the response arrives. The instance keeps no request
 * state, so the fetches can be called in any order.
 */
package com.pelraria.b.p.privacy;

import com.pelraria.app.UrlConfig;
import com.pelraria.callback.CompleteCallback;
import com.pelraria.net.HttpClient;
import com.pelraria.busniess.main.bean.BlindDateBean;
import com.pelraria.busniess.main.bean.BlindDateData;
import com.pelraria.busniess.main.bean.BlindDateRecommendBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class BlindDateRepository {

    private BlindDateRepository() {
    }

    private static BlindDateRepository instance;

    /**
     * Created on the first call and reused by every later call.
     */
    public static BlindDateRepository getInstance() {
        if (instance == null) {
            instance = new BlindDateRepository();
        }
        return instance;
    }


    /**
     * Copies the live-room string fields one to one, with missing keys becoming empty strings
     * through optString. The image list is set only when "recomandImgs" exists and keeps array
     * order: ["a.jpg","b.jpg"] gives a two-element list. Entries that are not strings are
     * converted by optString.
     */
    BlindDateBean parseBlindDateBean(JSONObject recomandLive) {
        BlindDateBean bean = new BlindDateBean();
        bean.setCover(recomandLive.optString("cover"));
        bean.setGroupId(recomandLive.optString("groupId"));
        bean.setLiveId(recomandLive.optString("liveId"));
        bean.setLiveType(recomandLive.optString("liveType"));
        bean.setMikeNum(recomandLive.optString("mikeNum"));
        bean.setSubLiveType(recomandLive.optString("subLiveType"));
        bean.setTitle(recomandLive.optString("title"));
        JSONArray recomandImgs = recomandLive.optJSONArray("recomandImgs");
        if (recomandImgs != null) {
            List<String> imgs = new ArrayList<>();
            for (int i = 0; i < recomandImgs.length(); i++) {
                imgs.add(recomandImgs.optString(i));
            }
            bean.setRecomandImgs(imgs);
        }
        return bean;
    }

    /**
     * Always returns a non-null bean, which stays empty when data is null. Otherwise recomandLive
     * is always set, parsed or blank, with its type taken from the outer "type". recomandChat is
     * set only when a "recomandChat" object exists.
     */
    public BlindDateRecommendBean parseRecommend(JSONObject data) {
        BlindDateRecommendBean recommendBean = new BlindDateRecommendBean();
        if (data != null) {
            JSONObject recomandLive = data.optJSONObject("recomandLive");
            BlindDateBean bean = null;
            if (recomandLive != null) {
                bean = parseBlindDateBean(recomandLive);
            }
            if (bean == null) {
                bean = new BlindDateBean();
            }
            bean.setType(data.optString("type"));
            recommendBean.setRecomandLive(bean);
            JSONObject recomandChat = data.optJSONObject("recomandChat");
            if (recomandChat != null) {
                BlindDateRecommendBean.RecommendChatBean chatBean = new BlindDateRecommendBean.RecommendChatBean();
                chatBean.setGroupId(recomandChat.optString("groupId"));
                chatBean.setGroupName(recomandChat.optString("groupName"));
                recommendBean.setRecomandChat(chatBean);
            }
        }
        return recommendBean;
    }

    public void fetchRecommend(CompleteCallback<BlindDateRecommendBean> callback) {
        // No client parameters are sent to any of the four endpoints; the handler receives this
        // repository so it can reuse the parsers.
        Map<String, String> params = new HashMap<>();
        HttpClient.postJsonRequest(UrlConfig.datingRecommendApi, params, new BlindDateRecommendHandler(this, callback));
    }

    public void fetchBlindDateLive(CompleteCallback<BlindDateBean> callback) {
        Map<String, String> params = new HashMap<>();
        HttpClient.postJsonRequest(UrlConfig.datingSuspendButtonApi, params, new BlindDateLiveHandler(this, callback));
    }

    public void fetchInviteInfo(CompleteCallback<BlindDateData> callback) {
        Map<String, String> params = new HashMap<>();
        HttpClient.postJsonRequest(UrlConfig.partLiveRoomGuideApi, params, new BlindDateInviteHandler(this, callback));
    }

    public void fetchBlindDateRefresh(CompleteCallback<BlindDateBean> callback) {
        Map<String, String> params = new HashMap<>();
        HttpClient.postJsonRequest(UrlConfig.partRoomSuspendButtonApi, params, new BlindDateRefreshHandler(this, callback));
    }
}
