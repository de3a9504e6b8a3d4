/*
 * Sends the noble-related POST requests and gives each JSON reply to a response listener that
 * parses it and reports to the caller's callback. loadVisitors pairs with VisitorListCallback, and
 * queryNoble pairs with NobleQueryResponseCallback. parseVisitor is shared so that the visitor
 * listener can turn each array element into a bean.
 */
package com.pelraria.noble.api;

import com.pelraria.app.UrlConfig;
import com.pelraria.busniess.noble.bean.NobleVisitorBean;
import com.pelraria.net.HttpClient;
import com.pelraria.noble.callback.NobleQueryCallback;
import com.pelraria.noble.callback.NobleVisitorCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class NobleApi {

    /**
     * The callBack argument goes out as a request parameter. The reply's own callBack field, read
     * by VisitorListCallback, is what reaches onSuccess.
     */
    public static void loadVisitors(String callBack, NobleVisitorCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("callBack", callBack);
        HttpClient.postJsonRequest(UrlConfig.accessHistoryApi, params, new VisitorListCallback(callback));
    }

    /**
     * 查询贵族信息
     */
    public static void queryNoble(List<String> fieldList, NobleQueryCallback callback) {
        Map<String, String> params = new HashMap<>();
        StringBuilder field = new StringBuilder();
        if (fieldList != null) {
            int size = fieldList.size();
            // Joins the names with commas and no trailing separator, so ["a","b"] gives "a,b". A
            // null or empty list sends an empty field.
            for (int i = 0; i < size; i++) {
                field.append(fieldList.get(i));
                if (i < size - 1) {
                    field.append(",");
                }
            }
        }
        params.put("field", field.toString());
        HttpClient.postJsonRequest(UrlConfig.queryUserFieldHouseApi, params, new NobleQueryResponseCallback(callback));
    }


    static NobleVisitorBean parseVisitor(JSONObject jsonObject) {
        NobleVisitorBean bean = new NobleVisitorBean();
        // optString returns an empty string for an absent key, so a missing field leaves that bean
        // property empty rather than null.
        bean.setAccid(jsonObject.optString("accid"));
        bean.setAge(jsonObject.optString("age"));
        bean.setCallTime(jsonObject.optString("callTime"));
        bean.setHeadImg(jsonObject.optString("headImg"));
        bean.setInvitecode(jsonObject.optString("invitecode"));
        bean.setMyLabel(jsonObject.optString("myLabel"));
        bean.setNickName(jsonObject.optString("nickName"));
        bean.setSex(jsonObject.optString("sex"));
        return bean;
    }

}
