// Part of the stand-in for the XM common and log SDK (com.xm), which no registry serves.
package com.xm.xmcommon.thirdsdkmodule.oaid;

import android.content.Context;

import com.xm.thirdsdk.amdid.IOaidCertListener;
import com.xm.thirdsdk.amdid.IXMOaIdSupplier;
import com.xm.thirdsdk.amdid.XMOaidFlavor;
import com.xm.xmcommon.XMParam;
import com.xm.xmcommon.business.http.XMHttpRequestManager;
import com.xm.xmcommon.business.http.XMRequestCallback;
import com.xm.xmcommon.business.http.XMRequestParams;
import com.xm.xmcommon.constants.XMDefaultHostLinkConstant;
import com.xm.xmcommon.interfaces.IOaidCallback;
import com.xm.xmcommon.interfaces.IOaidInitListener;
import com.xm.xmcommon.manager.XMServiceManager;

/**
 * Holds the OAID/AAID that the OAID SDK reports, and tells the registered callbacks.
 */
public class XMOaidHelper {

    private static String oaid = "";
    private static String aaid = "";

    public static void init(Context context) {
        XMOaidFlavor.getInstance().initOaidSdk(context, new IXMOaIdSupplier() {
            @Override
            public void onSupport(String newOaid, String newAaid) {
                oaid = newOaid == null ? "" : newOaid;
                aaid = newAaid == null ? "" : newAaid;
                IOaidInitListener initListener = XMServiceManager.getInstance().getOaidInitListener();
                if (initListener != null) {
                    initListener.onInitResult(true, "");
                }
                for (IOaidCallback callback : XMServiceManager.getInstance().getOaidCallbackList()) {
                    callback.onFetchSuccess();
                }
            }

            @Override
            public void onError(String msg) {
                IOaidInitListener initListener = XMServiceManager.getInstance().getOaidInitListener();
                if (initListener != null) {
                    initListener.onInitResult(false, msg);
                }
            }

            @Override
            public void requestCert(final IOaidCertListener listener) {
                String url = XMDefaultHostLinkConstant.getOaidCertUrl();
                if (url == null) {
                    listener.onError("no cert url");
                    return;
                }
                XMHttpRequestManager.request(new XMRequestParams.Builder().setUrl(url)
                        .setParamMap(XMParam.getAppCommonParamMap()).setMethod("post").build(), new XMRequestCallback() {
                    @Override
                    public void onFailure(String payload) {
                        listener.onError(payload);
                    }

                    @Override
                    public void onSuccess(String payload) {
                        listener.onSuccess(payload);
                    }
                });
            }
        });
    }

    public static String getOAID() {
        return oaid;
    }

    public static String getAAID() {
        return aaid;
    }
}
