// Part of the stand-in for the XM common and log SDK (com.xm), which no registry serves.
package com.xm.xmlog.logger;

import com.xm.xmcommon.XMParam;
import com.xm.xmcommon.base.XMGlobal;
import com.xm.xmcommon.business.http.XMHttpRequestManager;
import com.xm.xmcommon.constants.XMDefaultHostLinkConstant;
import com.xm.xmlog.bean.XMActivityBean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity events are kept until the app goes to the background, then sent together (gzip).
 */
public class ActivityLogger {

    private static final List<XMActivityBean> pending = new ArrayList<>();

    public static synchronized void appAct(XMActivityBean bean) {
        if (bean != null) {
            pending.add(bean);
        }
    }

    public static synchronized void uploadAppActLog() {
        if (pending.isEmpty() || !XMGlobal.isSdkInit() || XMDefaultHostLinkConstant.getAppactUrl() == null) {
            return;
        }
        try {
            JSONObject body = new JSONObject(XMParam.getAppCommonParamMap());
            JSONArray events = new JSONArray();
            for (XMActivityBean bean : pending) {
                events.put(new JSONObject(bean.getParams()));
            }
            body.put("data", events);
            XMHttpRequestManager.postWithGzip(XMDefaultHostLinkConstant.getAppactUrl(), body.toString(), null);
            pending.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
