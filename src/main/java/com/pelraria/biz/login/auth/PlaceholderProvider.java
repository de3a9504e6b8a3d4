package com.pelraria.biz.login.auth;

/**
 * Holds the reply (extMsg) of the last WeChat mini program the app launched, from the time
 * WXEntryActivity receives it until that activity is destroyed.
 */
public class PlaceholderProvider {

    private static final PlaceholderProvider INSTANCE = new PlaceholderProvider();

    private String extMsg;

    public static PlaceholderProvider getInstance() {
        return INSTANCE;
    }

    public void handleExtMsg(String extMsg) {
        this.extMsg = extMsg;
    }

    public void release() {
        extMsg = null;
    }
}
