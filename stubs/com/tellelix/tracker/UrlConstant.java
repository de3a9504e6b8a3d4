// Part of the stand-in for the event-tracker SDK (com.tellelix.tracker), which no registry serves.
package com.tellelix.tracker;

/**
 * The tracker server's endpoints. initUrlConfig builds the defaults for the release or test
 * server; the server's own URL config may replace each of them afterwards.
 */
public class UrlConstant {

    private static final String HOST = "tracker-api.example";
    private static final String CDN_HOST = "tracker-cdn.example";

    public static String URL_SDK_CONFIG;
    public static String URL_CONFIG;
    public static String URL_SAVE_BEHAVIOR_V2;
    public static String URL_PAGE_TIME;
    public static String URL_ONLINETIME;
    public static String URL_CHECK_WIDGETID;
    public static String URL_SAVE_ID_CONFIG;
    public static String URL_ALL_CONFIGS;
    public static String URL_CHECKKEY;
    public static String CHECK_WIDS_WITHOUT_CONFIG;
    public static String URL_TRACK_JS;
    public static String URL_CIRCLE_JS;

    /**
     * The test server's hosts start with "test-"; the JS files come from the test CDN also when
     * forceJsTest is set.
     */
    public static void initUrlConfig(boolean isTest, String appKey, boolean forceJsTest) {
        String api = (isTest ? "http://test-" : "https://") + HOST;
        String cdn = (isTest ? "http://test-" : "https://") + CDN_HOST;
        String jsCdn = (isTest || forceJsTest ? "http://test-" : "https://") + CDN_HOST;
        URL_SDK_CONFIG = cdn + "/sdkconfig/" + appKey + ".json";
        URL_CONFIG = cdn + "/urlconfig/android.json";
        URL_SAVE_BEHAVIOR_V2 = api + "/report/saveUserBehaviorInfoV4";
        URL_PAGE_TIME = api + "/report/savePageDurationInfo";
        URL_ONLINETIME = api + "/report/onlinetime";
        URL_CHECK_WIDGETID = api + "/sign/checkWidgetId";
        URL_SAVE_ID_CONFIG = api + "/sign/saveConfig";
        URL_ALL_CONFIGS = api + "/sign/getWidgetCorre";
        URL_CHECKKEY = api + "/sign/checkKey";
        CHECK_WIDS_WITHOUT_CONFIG = api + "/sign/uploadCheckResult";
        URL_TRACK_JS = jsCdn + "/js/track.js";
        URL_CIRCLE_JS = jsCdn + "/js/circle.js";
    }
}
