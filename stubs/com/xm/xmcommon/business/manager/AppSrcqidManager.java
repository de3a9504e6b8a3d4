// Part of the stand-in for the XM common and log SDK (com.xm), which no registry serves.
package com.xm.xmcommon.business.manager;

import com.xm.xmcommon.XMParam;
import com.xm.xmcommon.base.XMGlobal;
import com.xm.xmcommon.business.http.XMHttpRequestManager;
import com.xm.xmcommon.business.http.XMRequestCallback;
import com.xm.xmcommon.business.http.XMRequestParams;
import com.xm.xmcommon.business.storage.XMCommonSpManager;
import com.xm.xmcommon.constants.XMDefaultHostLinkConstant;
import com.xm.xmcommon.interfaces.IAttributionInfoCallback;
import com.xm.xmcommon.interfaces.IAttributionInfoListener;
import com.xm.xmcommon.manager.XMServiceManager;

import org.json.JSONObject;

/**
 * The install attribution: the source channel (srcqid) and market (srcplat) the user came from,
 * asked once from the attribution server and kept in the preferences.
 */
public class AppSrcqidManager {

    private static final AppSrcqidManager INSTANCE = new AppSrcqidManager();

    public static AppSrcqidManager getInstance() {
        return INSTANCE;
    }

    public String getSrcQid() {
        return XMCommonSpManager.getInstance().getString("srcqid", "");
    }

    public String getSrcPlat() {
        return XMCommonSpManager.getInstance().getString("srcplat", "");
    }

    /**
     * Asks the attribution server; the answer's data.srcqid/srcplat are stored, then every
     * registered callback and the listener hear of it.
     */
    public void fetch(final IAttributionInfoListener listener) {
        if (!XMGlobal.isSdkInit() || XMDefaultHostLinkConstant.getSrcqidUrl() == null) {
            if (listener != null) {
                listener.onResult(false, getSrcQid());
            }
            return;
        }
        XMRequestParams params = new XMRequestParams.Builder()
                .setUrl(XMDefaultHostLinkConstant.getSrcqidUrl())
                .setParamMap(XMParam.getAppCommonParamMap())
                .setMethod("post")
                .build();
        XMHttpRequestManager.request(params, new XMRequestCallback() {
            @Override
            public void onFailure(String payload) {
                for (IAttributionInfoCallback callback : XMServiceManager.getInstance().getAttributionInfoCallbackList()) {
                    callback.onFail();
                }
                if (listener != null) {
                    listener.onResult(false, getSrcQid());
                }
            }

            @Override
            public void onSuccess(String payload) {
                JSONObject data = null;
                try {
                    data = new JSONObject(payload).optJSONObject("data");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (data == null) {
                    onFailure(payload);
                    return;
                }
                String srcQid = data.optString("srcqid");
                XMCommonSpManager.getInstance().putString("srcqid", srcQid);
                XMCommonSpManager.getInstance().putString("srcplat", data.optString("srcplat"));
                for (IAttributionInfoCallback callback : XMServiceManager.getInstance().getAttributionInfoCallbackList()) {
                    callback.onSuccess("srcqid", srcQid);
                }
                if (listener != null) {
                    listener.onResult(true, srcQid);
                }
            }
        });
    }
}
