/*
 * Builds the SDK's endpoint URLs from a test/production flag and the flavor's SDK type, and keeps
 * them in static fields that the getters return. init picks a scheme prefix and a host for the SDK
 * type. For each endpoint it then joins the prefix, a per-service label, the host and a fixed
 * path. Every getter returns null until init has run, and a later init overwrites all values, so
 * init must come before any URL is read.
 */
package com.xm.xmcommon.constants;

import com.xm.xmcommon.base.XMFlavorShade;

public class XMDefaultHostLinkConstant {

    private static final String EXTERNAL_HOST = "ext.sdkhost.example";
    private static final String EXTERNAL_OVERSEAS_HOST = "ext.overseashost.example";
    private static final String INTERNALLY_HOST = "inside.sdkhost.example";
    private static final String INTERNALLY_OVERSEAS_HOST = "inside.overseashost.example";

    private static String pageOnlineUrl;
    private static String shareInstallUrl;
    private static String installUrl;
    private static String openUrl;
    private static String srcqidUrl;
    private static String appOnlineUrl;
    private static String appInstallListUrl;
    private static String appactUrl;
    private static String permissionUrl;
    private static String locationUrl;
    private static String socketUrl;
    private static String oaidCertUrl;

    public static String getAppInstallListUrl() {
        return appInstallListUrl;
    }

    public static String getAppOnlineUrl() {
        return appOnlineUrl;
    }

    public static String getAppactUrl() {
        return appactUrl;
    }

    /**
     * Types "a" and "c" get one fixed host whatever the environment. Types "b" and "d" get the
     * non-overseas host of their group in test and the overseas host otherwise. Any other type,
     * null included, yields null.
     */
    private static String getHostName(boolean isTestEnv, String sdkType) {
        if ("a".equals(sdkType)) {
            return INTERNALLY_HOST;
        } else if ("c".equals(sdkType)) {
            return EXTERNAL_HOST;
        } else if ("b".equals(sdkType)) {
            return isTestEnv ? INTERNALLY_HOST : INTERNALLY_OVERSEAS_HOST;
        } else if ("d".equals(sdkType)) {
            return isTestEnv ? EXTERNAL_HOST : EXTERNAL_OVERSEAS_HOST;
        } else {
            return null;
        }
    }

    public static String getInstallUrl() {
        return installUrl;
    }

    public static String getLocationUrl() {
        return locationUrl;
    }

    public static String getOaidCertUrl() {
        return oaidCertUrl;
    }

    public static String getOpenUrl() {
        return openUrl;
    }

    public static String getPageOnlineUrl() {
        return pageOnlineUrl;
    }

    public static String getPermissionUrl() {
        return permissionUrl;
    }

    public static String getShareInstallUrl() {
        return shareInstallUrl;
    }

    public static String getSocketUrl() {
        return socketUrl;
    }

    public static String getSrcqidUrl() {
        return srcqidUrl;
    }

    public static void init(boolean isTestEnv) {
        String prefix = getPrefix(isTestEnv);
        String sdkType = XMFlavorShade.getInstance().getSdkType();
        // A null host is not rejected; string concatenation puts the text "null" into every URL
        // built below.
        String hostName = getHostName(isTestEnv, sdkType);

        srcqidUrl = prefix + "urec-" + hostName + "/querydata/query/getUserData";

        installUrl = prefix + "install-" + hostName + "/apppubliclogs/install";
        shareInstallUrl = prefix + "install-" + hostName + "/apppubliclogs/shareinstall";
        openUrl = prefix + "online-" + hostName + "/apppubliclogs/open";
        appactUrl = prefix + "actgzip-" + hostName + "/apppubliclogs_act/activity2";
        appOnlineUrl = prefix + "webtime-" + hostName + "/appbatchlogs/batchontime";
        pageOnlineUrl = prefix + "webtime-" + hostName + "/apppubliclogs/ontime";
        appInstallListUrl = prefix + "aplist-" + hostName + "/apppubliclogs/applist";
        permissionUrl = prefix + "pmsn-" + hostName + "/apppubliclogs/reportpower";
        // The SDK type is read again here: types "b" and "d" get the v3 location path, and every
        // other type gets v2.
        if (isOverSeasSdk()) {
            locationUrl = prefix + "geoapi-" + hostName + "/geo-api/city-info/location/v3";
        } else {
            locationUrl = prefix + "geoapi-" + hostName + "/geo-api/city-info/location/v2";
        }
        socketUrl = prefix + "antiadd-" + hostName + "/game-gateway/getAccessServerInfo";
        oaidCertUrl = prefix + "oaid-" + hostName  +"/cloud_activity/oaidsdk/obtain";
    }

    private static boolean isOverSeasSdk() {
        String sdkType = XMFlavorShade.getInstance().getSdkType();
        return "b".equals(sdkType) || "d".equals(sdkType);
    }

    /**
     * The test prefix is joined straight to each service label, so test hosts take the form
     * "test-" + label + "-" + host, while production uses plain https.
     */
    private static String getPrefix(boolean isTestEnv) {
        if (isTestEnv) {
            return "http://test-";
        } else {
            return "https://";
        }
    }

}
