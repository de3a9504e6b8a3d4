/*
 * Posts master-apprentice queries without retry. Each call builds a form parameter map and hands
 * the raw response to a listener, which parses it and reports to the given RequestCallback.
 */
package com.pelraria.chatroom.pupil;

import com.pelraria.app.UrlConfig;
import com.pelraria.busniess.chatroom.bean.PupilRelationBean;
import com.pelraria.callback.RequestCallback;
import com.pelraria.net.HttpClient;

import java.util.HashMap;
import java.util.Map;

public class PupilApi {

    /**
     * 查询师徒提示状态
     */
    public static final void loadTipsStatus(RequestCallback<Boolean> callback) {
        Map<String, String> params = new HashMap<>();
        // No parameters are sent; the server's answer alone decides the tips state.
        HttpClient.postParamsNoRetry(UrlConfig.apprenticeshipTipsApi, params, new PupilTipsListener(callback));
    }

    /**
     * 查询师徒关系
     */
    public static final void loadRelation(String target_accid, RequestCallback<PupilRelationBean> callback) {
        Map<String, String> params = new HashMap<>();
        // The target account id is the only parameter sent.
        params.put("target_accid", target_accid);
        HttpClient.postParamsNoRetry(UrlConfig.checkRelationApi, params, new PupilRelationListener(callback));
    }

}
