/*
 * Sends the user list, search and nearby requests, each as a parameter map posted with
 * HttpClient.postJsonRequest. Paged requests share location and inverted-sex fields, and search
 * either sends a free-text condition or a filter set with lists and places encoded as JSON array
 * strings. Each request names its own response handler, and all of them deliver to a TextCallback.
 */
package com.pelraria.b.r.request;

import android.text.TextUtils;

import com.pelraria.app.AppGlobals;
import com.pelraria.app.UrlConfig;
import com.pelraria.account.im.AccountManager;
import com.pelraria.channel.XMParams;
import com.pelraria.net.HttpClient;
import com.pelraria.b.r.callback.TextCallback;
import com.pelraria.busniess.maintab.entity.LocationBean;
import com.pelraria.busniess.maintab.entity.SearchScreenParamsBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserListApi {
    /**
     * Encodes the list as a JSON array string, so ["a","b"] becomes ["a","b"] as text; a null list
     * or any exception gives "".
     */
    private static String toJsonArray(List<String> content) {
        String json = "";
        try {
            if (content != null) {
                JSONArray array = new JSONArray();
                for (String value : content) {
                    array.put(value);
                }
                json = array.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Posts to the hot spots endpoint with the page number, scroll key and location, inverting the
     * account's sex ("1" sends "0", else "1"); TextResponseHandler reports the result.
     */
    public static void requestPage(int pageNo, String key, String callback, String respBatchId,
                                   TextCallback dataCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", String.valueOf(pageNo));
        params.put("scrollId", String.valueOf(key));
        params.put("callback", String.valueOf(callback));
        params.put("lng", XMParams.getLng());
        params.put("lat", XMParams.getLat());
        params.put("respbatchid", respBatchId);
        if ("1".equals(AccountManager.getInstance(AppGlobals.getContext()).getSex())) {
            params.put("sex", "0");
        } else {
            params.put("sex", "1");
        }

        HttpClient.postJsonRequest(UrlConfig.homeHotSpotsApi, params,
                new TextResponseHandler(dataCallback));
    }

    /**
     * 搜索
     */
    public static void requestSearch(String key, String callback, SearchScreenParamsBean bean,
                                     TextCallback textCallback) {
        // Search defaults to the user info endpoint and sends the bean's condition; a bean whose
        // search type is "type_search_screen" switches to the multiple search endpoint and sends
        // the filter fields plus a "pos" place list. The bean must be non-null because its search
        // type is read unconditionally.
        Map<String, String> params = new HashMap<>();
        params.put("scrollId", key);
        params.put("callback", callback);
        params.put("lng", XMParams.getLng());
        params.put("lat", XMParams.getLat());
        String url = UrlConfig.queryUserInfoApi;
        String paramName;
        String val = "";
        if (TextUtils.equals("type_search_screen", bean.getSearchType())) {
            url = UrlConfig.homeMultipleSearchApi;
            String gender = bean.getGender();
            // Only the two gender labels map to a value, "男" to "1" and "女" to "0"; any other
            // label leaves the gender parameter out entirely.
            if (TextUtils.equals("男", gender)) {
                params.put("gender", "1");
            } else if (TextUtils.equals("女", gender)) {
                params.put("gender", "0");
            }

            params.put("constellation", toJsonArray(bean.getConstellation()));

            String authStatus = bean.getCertificationStatus();
            // Any status other than "真人认证", including null, sends "0".
            if (TextUtils.equals("真人认证", authStatus)) {
                params.put("certificationStatus", "1");
            } else {
                params.put("certificationStatus", "0");
            }

            params.put("job", toJsonArray(bean.getJob()));
            params.put("age", toJsonArray(bean.getAge()));
            params.put("height", toJsonArray(bean.getHeight()));
            params.put("income", toJsonArray(bean.getIncome()));
            params.put("educational", toJsonArray(bean.getEducational()));

            paramName = "pos";
            val = buildPlaceJson(bean.getPos());
        } else {
            paramName = "condition";
            val = bean.getCondition();
        }
        // Exactly one of "pos" or "condition" is added, chosen by the search type above.
        params.put(paramName, val);

        HttpClient.postJsonRequest(url, params, new ScrollResponseHandler(textCallback));
    }

    /**
     * Builds the "pos" JSON array from the chosen places, substituting the current city when
     * nothing was chosen. Returns "" when there are no places and no known city, or if building
     * fails.
     */
    private static String buildPlaceJson(List<LocationBean> content) {
        String json = "";
        try {
            // 当没有数据时 表示用定位信息
            if (content == null || content.size() == 0) {
                String city = XMParams.getCity();
                if (!TextUtils.isEmpty(city)) {
                    // The fallback entry holds only the city as a place and no province is set on
                    // it.
                    content = new ArrayList<>();
                    LocationBean bean = new LocationBean();
                    List<String> list = new ArrayList<>();
                    list.add(city);
                    bean.setPlace(list);
                    content.add(bean);
                }
            }


            if (content != null && content.size() > 0) {
                JSONArray objArray = new JSONArray();
                for (LocationBean locationBean : content) {
                    JSONObject locationJson = new JSONObject();
                    locationJson.put("placeOfProvince", locationBean.getPlaceOfProvince());

                    JSONArray array = new JSONArray();
                    List<String> placeList = locationBean.getPlace();
                    // When places are chosen and the province is "不限", the province is cleared:
                    // {"不限", ["X"]} becomes {"placeOfProvince":"","place":["X"]}. With no places,
                    // the entry keeps its province and gets ["不限"] as its place list.
                    if (placeList != null && placeList.size() > 0) {
                        if (TextUtils.equals("不限", locationBean.getPlaceOfProvince())) {
                            locationJson.put("placeOfProvince", "");
                        }

                        for (String place : placeList) {
                            array.put(place);
                        }
                    } else {
                        array.put("不限");
                    }
                    locationJson.put("place", array);

                    objArray.put(locationJson);
                }

                json = objArray.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Same form as requestPage, posted to the recommends endpoint and parsed by
     * PageResponseHandler; any sex value other than "1" sends "1".
     */
    public static void requestNearby(int pageNo, String key, String callback, String respBatchId,
                                     TextCallback dataCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", String.valueOf(pageNo));
        params.put("scrollId", String.valueOf(key));
        params.put("callback", String.valueOf(callback));
        params.put("lng", XMParams.getLng());
        params.put("lat", XMParams.getLat());
        params.put("respbatchid", respBatchId);
        if ("1".equals(AccountManager.getInstance(AppGlobals.getContext()).getSex())) {
            params.put("sex", "0");
        } else {
            params.put("sex", "1");
        }

        HttpClient.postJsonRequest(UrlConfig.homeRecommendsApi, params,
                new PageResponseHandler(dataCallback));
    }

}
