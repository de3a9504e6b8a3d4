/*
 * Collects connection log lines as small {type, msg} objects in a ReportQueue, which flushes them
 * in batches about every 3 s. Each batch is wrapped with the app's common params, passed through
 * ParamCodec.decryptParams, then posted gzipped to UrlConfig.connectLogApi. Creating a client arms
 * the first flush.
 */
package com.pelraria.im.report;

import com.pelraria.app.UrlConfig;
import com.pelraria.codec.ParamCodec;
import com.pelraria.net.HttpClient;
import com.pelraria.im.callback.OnArrayCallback;
import com.pelraria.im.reportqueue.ReportQueue;
import com.xm.xmcommon.XMParam;
import com.xm.xmcommon.util.XMJsonUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 长连接日志上报
 */

public class ReportClient implements OnArrayCallback {

    private final ReportQueue queue = new ReportQueue(this);

    public ReportClient() {
        queue.scheduleFlush();
    }

    private void addReport(String msg, String type) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", type);
            jsonObject.put("msg", msg);
            // Only posts to the queue's worker thread; the entry joins the pending list there.
            queue.enqueue(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reportError(String msg) {
        addReport(msg, "2");
    }

    @Override
    public void onArrayReceived(JSONArray jSONArray) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("param", XMJsonUtil.toJsonString(XMParam.getAppCommonParamMap()));
            jsonObject.put("content", jSONArray);
            // The JSON string goes through ParamCodec.decryptParams, and the result is serialized
            // with XMJsonUtil.mapToJsonNoHtmlEscaping.
            String content = XMJsonUtil.mapToJsonNoHtmlEscaping(ParamCodec.decryptParams(jsonObject.toString()));
            HttpClient.postGzipRequest(UrlConfig.connectLogApi, content, new ReportCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reportInfo(String msg) {
        addReport(msg, "1");
    }
}
