// Part of the stand-in for the XM common and log SDK (com.xm), which no registry serves.
package com.xm.xmcommon.business.referrer;

import com.xm.xmcommon.business.storage.XMCommonSpManager;

/**
 * The app market's install referrer, as stored when the market reported it ("" until then).
 */
public class AppMarketReferrerManager {

    private static final AppMarketReferrerManager INSTANCE = new AppMarketReferrerManager();

    public static AppMarketReferrerManager getInstance() {
        return INSTANCE;
    }

    public String getRefQidInfo() {
        return XMCommonSpManager.getInstance().getString("ref_qid_info", "");
    }
}
