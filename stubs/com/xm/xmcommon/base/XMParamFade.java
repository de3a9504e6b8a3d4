// Part of the stand-in for the XM common and log SDK (com.xm), which no registry serves.
package com.xm.xmcommon.base;

import com.xm.xmcommon.interfaces.IXMCustomParams;

import java.util.Collections;
import java.util.Map;

/**
 * The app's user values, or empty ones until preInit has handed them over.
 */
public class XMParamFade {

    private static IXMCustomParams customParams;

    private static final IXMCustomParams EMPTY = new IXMCustomParams() {
        public String getAccid() { return ""; }
        public String getBirthday() { return ""; }
        public Map<String, String> getExtraUserInfoMap() { return Collections.emptyMap(); }
        public String getLoginToken() { return ""; }
        public String getMobile() { return ""; }
        public String getMuid() { return ""; }
        public String getPlatformId() { return ""; }
        public String getRegisterTime() { return ""; }
        public String getSex() { return "0"; }
        public String getUserType() { return ""; }
        public boolean isVisitor() { return true; }
    };

    public static void setCustomParams(IXMCustomParams params) {
        customParams = params;
    }

    public static IXMCustomParams getCustomParams() {
        return customParams == null ? EMPTY : customParams;
    }
}
