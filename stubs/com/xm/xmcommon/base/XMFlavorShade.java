// Part of the stand-in for the XM common and log SDK (com.xm), which no registry serves.
package com.xm.xmcommon.base;

/**
 * The build flavor of the SDK: "a" = domestic, in-house hosts (this app's build); "b", "c", "d"
 * are the overseas and external variants that XMDefaultHostLinkConstant also knows.
 */
public class XMFlavorShade {

    private static final XMFlavorShade INSTANCE = new XMFlavorShade();

    public static XMFlavorShade getInstance() {
        return INSTANCE;
    }

    public String getSdkType() {
        return "a";
    }

    /**
     * The domestic flavor has no Google services, so there is no advertising id.
     */
    public String getGoogleId() {
        return "";
    }
}
