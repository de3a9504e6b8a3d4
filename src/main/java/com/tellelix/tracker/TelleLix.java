/*
 * Holds the process-wide state of a view and page tracking SDK behind one lazily created instance.
 * An init overload stores the config, app key and common parameters, registers the activity
 * lifecycle callbacks once, and opens the database. It then parses a bundled JSON asset and
 * requests the remote SDK and URL configs, whose responses fill the static widget table, the
 * report switches and the upload URLs. Page changes go through savePageEvent, which turns the
 * previous page's enter and exit times into PageEvent records; addPageEvent stores them on the
 * network executor and starts an upload once a count threshold is reached. The remaining methods
 * tag views, toggle the circling mode and switch collection off by unregistering callbacks.
 */
package com.tellelix.tracker;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import org.greenrobot.eventbus.EventBus;
import com.tellelix.tracker.busparam.ICommonParamProxy;
import com.tellelix.tracker.circle.CircleManager;
import com.tellelix.tracker.db.DBManager;
import com.tellelix.tracker.log.ErrorMessage;
import com.tellelix.tracker.models.FloatWidgetItem;
import com.tellelix.tracker.models.PageEvent;
import com.tellelix.tracker.models.ViewNode;
import com.tellelix.tracker.net.HttpRequetManager;
import com.tellelix.tracker.net.IResponseCallback;
import com.tellelix.tracker.processor.IErrorInfoCallback;
import com.tellelix.tracker.processor.ProcessorCenter;
import com.tellelix.tracker.simulate.GetUserBehavior;
import com.tellelix.tracker.status.AppStateManager;
import com.tellelix.tracker.status.TrackActivityLifecycle;
import com.tellelix.tracker.utils.ClassExistHelper;
import com.tellelix.tracker.utils.LogUtil;
import com.tellelix.tracker.utils.ThreadManager;
import com.tellelix.tracker.utils.ThreadUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class TelleLix {

    /**
     * Log tag for this class's LogUtil calls, except the page-event traces, which log under "zz".
     */
    public static final String TAG = "TelleLix";

    public static final String START_CIRCLE_URL_SCHEME = "pio";

    /**
     * Written only by getInstance.
     */
    private static TelleLix mTelleLix;

    /**
     * Set to the Application by _init and null before the first init; setSDKOff checks it, so a
     * call made before init changes only the flag.
     */
    private Context context;

    /**
     * Kept so that setSDKOff can unregister the same callback object it registered.
     */
    private TrackActivityLifecycle mTrackActivityLifecycle;

    /**
     * init resets this to the default bus, so a bus passed to setPrefaceEventBus before init is
     * replaced.
     */
    private EventBus prefaceEventBus = EventBus.getDefault();

    //应用冷启动
    private boolean isColdStart = true;

    /**
     * Replaced as a whole by setBusinessParams.
     */
    public Map<String, String> businessParams = new HashMap<>();

    public Set<String> idSets = new HashSet<>();

    /**
     * When true, isReport returns false and startCycleClick does nothing.
     */
    private boolean sdkOff = false;

    /**
     * Guards _init, so the lifecycle callbacks are registered once even if init runs again.
     */
    private boolean isInit;

    // 是否处于圈点模式
    private boolean isConfigClick;

    /**
     * Supplies the raw common parameters; getCommonParams dereferences it without a null check, so
     * setCommonParams must have run first.
     */
    private ICommonParamProxy commonParamProxy;

    /**
     * Keyed by widget id and filled from the all-configs response; while it is non-empty,
     * loadAllWidgetIds sends no request.
     */
    private HashMap<String, FloatWidgetItem> allWidgetItems = new HashMap<>();

    /**
     * An empty value makes getAppKey return the placeholder key.
     */
    private String appKey = "";

    /**
     * True only while a key-taking init overload runs the inner init, so that the inner init keeps
     * the key and URL config the overload has just set.
     */
    private boolean keepUrlConfig;

    /**
     * Exact class names matched by isMarkingOutClass; may be null.
     */
    private List<String> markingOutClassNames = new ArrayList<>();

    private String obatchid;

    private IErrorInfoCallback iErrorInfoCallback;

    //APP上一个页面pageId
    public volatile String LAST_PAGE_ID = "";
    //当前页面pageId
    public volatile String CURRENT_PAGE_ID = "";
    //上一个是否为app
    public volatile boolean lastPageIsApp = true;

    //页面事件队列
    public List<PageEvent> pageEventList = new ArrayList<>();
    /**
     * Epoch milliseconds at which LAST_PAGE_ID became the open page; starts at 0.
     */
    public volatile long PAGE_ENTER_TIME;
    /**
     * Epoch milliseconds at which the last closed page ended, stored in its PageEvent.
     */
    public volatile long PAGE_EXIT_TIME;

    //页面默认ID
    private static final String DEFAULT_PAGEID = "other";

    /**
     * Built from an empty map so that it is never null before init; formatSDKConfig writes into
     * whichever instance is current.
     */
    private PConfig mPConfig = new PConfig.Build(new HashMap<>()).build();

    /**
     * Widget table keyed by widget id from "app_rep"; it is cleared and refilled on each
     * successful parse, and membership decides isNeedTrack and getPageID.
     */
    public static HashMap<String, WidgetInfo> widgetInfos = new HashMap<>();
    /**
     * Raw "h5_rep" object from the last parse; null when the key is absent.
     */
    public static JSONObject h5WidgetInfo;

    private AppStateManager appStateManager;


    /**
     * One configured widget: formatSDKConfig sets only the page id, and isNeedTrack sets the
     * impression flag.
     */
    public static class WidgetInfo implements Serializable {

        private String page_id;

        private String widget_id;

        /**
         * Objects created by a new parse start false, because the table is rebuilt rather than
         * updated.
         */
        private boolean hasImpression = false;

        public String getPageId() {
            return page_id;
        }

        public String getWidgetId() {
            return widget_id;
        }

        public boolean isHasImpression() {
            return hasImpression;
        }

        public void setHasImpression(boolean hasImpression) {
            this.hasImpression = hasImpression;
        }

        public void setPageId(String page_id) {
            this.page_id = page_id;
        }

        public void setWidgetId(String widget_id) {
            this.widget_id = widget_id;
        }
    }

    private TelleLix() {
    }

    /**
     * Creates the single instance on the first call; the static synchronized method already holds
     * the class monitor, the same one the inner block takes.
     */
    public synchronized static TelleLix getInstance() {
        if (mTelleLix == null) {
            synchronized (TelleLix.class) {
                if (mTelleLix == null) {
                    mTelleLix = new TelleLix();
                }
            }
        }

        return mTelleLix;
    }


    /**
     * Applies the config, then runs the steps in order: _init sets the context and callbacks, the
     * database is opened, the asset config is parsed before the network request so the switches
     * have values while it is in flight, and the URL config is requested. Every exception is
     * reported through ActiveReportProxy instead of being thrown, so the method always returns
     * this.
     */
    public TelleLix init(Application application, PConfig pConfig) {
        try {
            if (pConfig != null) {
                mPConfig = pConfig;

                // Set before setCommonParams, because that method preloads widget ids only when
                // DEBUG is true.
                PConfig.DEBUG = mPConfig.isShowDebugInfo();
                setSDKOff(!mPConfig.isOpenSDK());

                // Only logged here; the proxy below then yields null, setCommonParams throws
                // NullPointerException, and the catch block reports it, which skips _init and
                // every later step.
                if (pConfig.getmCommonParams() == null) {
                    LogUtil.i(TAG, "缺少基本参数配置");
                }

                // The proxy calls pConfig.getmCommonParams() each time it is asked, rather than
                // keeping the value read now.
                setCommonParams(new ICommonParamProxy() {
                    @Override
                    public Map<String, String> getCommonParams() {
                        return pConfig.getmCommonParams();
                    }
                });

                // Kept when init was given its own key and test flags. An empty key falls back to
                // the placeholder, as getAppKey also does.
                if (!keepUrlConfig) {
                    appKey = TextUtils.isEmpty(pConfig.getAppKey()) ? "YOUR_APP_KEY" : pConfig.getAppKey();
                    UrlConstant.initUrlConfig(pConfig.isUrlTest(), appKey, pConfig.isForceJSSDKTest());
                }

            } else {
                //缺少必要配置
                LogUtil.i(TAG, "缺少必要配置");
            }


            // A supplied executor replaces the shared one that addPageEvent uses for database
            // writes and uploads.
            if (mPConfig.getmNetIOExecutor() != null) {
                ThreadManager.getInstance().mNetIOExecutor = mPConfig.getmNetIOExecutor();
            }
            prefaceEventBus = EventBus.getDefault();
            _init(application);
            // 创建DB
            DBManager.getInstance(application);

            // The bundled asset goes first; it ends by requesting the remote SDK config whether or
            // not the asset could be read.
            loadDefaultSDKConfig(application);
            getUrlConfig(application);


        } catch (Exception e) {
            e.printStackTrace();
            ActiveReportProxy.reportBySelf(ErrorMessage.ERROR_INIT_ERROR, e.getMessage());
        }
        return this;
    }

    /**
     * Reuses the current config, so a second call applies the same settings again; _init does not
     * repeat its registrations.
     */
    public TelleLix init(Application application) {
        return init(application, mPConfig);
    }

    /**
     * The null argument resolves to the PConfig overload, since null cannot be a boolean, so
     * mPConfig stays as it is and init logs the missing config.
     */
    public TelleLix init(Application application, String appKey, boolean isTest) {
        return init(application, appKey, isTest, null);
    }

    /**
     * Sets the key and URL config, then raises keepUrlConfig so the inner init keeps them. init
     * catches its own exceptions, so the flag is always lowered again.
     */
    public TelleLix init(Application application, String appKey, boolean isTest, boolean isForceJSSDKTest) {
        this.appKey = appKey;
        UrlConstant.initUrlConfig(isTest, appKey, isForceJSSDKTest);
        keepUrlConfig = true;
        init(application);
        keepUrlConfig = false;
        return this;
    }

    /**
     * Returns the string "null" when the map is null or the value is missing or empty; for
     * example, {"imei": ""} with key "imei" gives "null".
     */
    private String checkStr(Map<String, String> map, String key) {
        String uk = "null";
        if (map == null) {
            return uk;
        }
        if (!TextUtils.isEmpty(map.get(key))) {
            uk = map.get(key);
        }
        return uk;
    }

    /**
     * optInt reads a missing key as 0, so a config without "onoff" turns reporting off. If
     * "app_rep" is missing, appRep is null and keys() throws before the table is cleared or any
     * switch is set, so only the values set before that point change and the error is reported.
     */
    private void formatSDKConfig(String res) {
        try {
            JSONObject jsonObject = new JSONObject(res);
            //如果启用则为1
            int onoff = jsonObject.optInt("onoff");
            //上送事件次数
            int reportNum = jsonObject.optInt("reportnum");
            //判断app是否需要对数据上传和采集，1为上传和采集，0为不上传和采集
            int onoff_app = jsonObject.optInt("onoff_app");
            //判断h5是否需要对数据上传和采集，1为上传和采集，0为不上传和采集
            int onoff_h5 = jsonObject.optInt("onoff_h5");

            if (jsonObject.has("scants")) {
                mPConfig.setScants(jsonObject.getLong("scants"));
            }
            //页面上传最小展现时间
            long pageMinute = 0;
            // Always 0 here, so after any parse savePageEvent closes a page no matter how short
            // its visit was.
            mPConfig.setPageMinute(pageMinute);
            //页面访问次数
            int page_reportNum = jsonObject.optInt("shownum");
            // A missing "shownum" gives 0, and then every page event in addPageEvent reaches the
            // upload threshold.
            mPConfig.setPageReportNum(page_reportNum);

            JSONObject appRep = jsonObject.optJSONObject("app_rep");
            Iterator<String> iterator = appRep.keys();
            widgetInfos.clear();
            while (iterator.hasNext()) {
                String key = iterator.next();
                JSONObject widgetJson = appRep.getJSONObject(key);
                String page_id = widgetJson.optString("pgid");
                WidgetInfo widgetInfo = new WidgetInfo();
                widgetInfo.setPageId(page_id);
                widgetInfos.put(key, widgetInfo);
            }

            h5WidgetInfo = jsonObject.optJSONObject("h5_rep");

            // Example: onoff=1 and onoff_app=0 give master on and app off; with onoff=0, both the
            // app and H5 switches are off whatever their own values.
            mPConfig.setReportOnff(onoff == 1);

            mPConfig.setReportNum(reportNum);

            mPConfig.setReportOnApp(mPConfig.isReportOnff() && onoff_app == 1);

            mPConfig.setReportOnH5(mPConfig.isReportOnff() && onoff_h5 == 1);

            LogUtil.d(TAG, "onResponse: " + res);

            // Runs after the switches are set. savePageEvent("") stands for the default page
            // "other": it opens that page if none is open, or closes the open page into an event
            // when a different page is open.
            ProcessorCenter.eventUploader.flushAllEvent();
            ProcessorCenter.eventUploader.uploadPageEvents(0);
            savePageEvent("");
        } catch (Exception e) {
            ActiveReportProxy.reportBySelf(ErrorMessage.ERROR_JSON_ERROR,
                    "onResponse_" + UrlConstant.URL_SDK_CONFIG + "_" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 读取本地默认配置，然后请求网络配置
     */
    private void loadDefaultSDKConfig(Application application) {
        // Lines are joined without their line breaks, which JSON parsing does not need.
        StringBuilder builder = new StringBuilder();
        InputStream stream = null;
        try {
            stream = application.getAssets().open("pio_sdk_config.json");
            InputStreamReader reader = new InputStreamReader(stream);
            BufferedReader bufferedReader = new BufferedReader(reader);
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                builder.append(line);
            }
            bufferedReader.close();
            reader.close();
            // formatSDKConfig catches its own errors, so a malformed asset still leads on to the
            // network request on the next line.
            formatSDKConfig(builder.toString());
            getSDKConfig(application);
        } catch (Exception e) {
            // A missing or unreadable asset is not reported; the remote config is requested
            // instead.
            getSDKConfig(application);
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The response goes through the same parser as the asset, so remote values overwrite the
     * asset's. On failure the error is reported and the asset values stay.
     */
    private void getSDKConfig(Application application) {

        HttpRequetManager.get(UrlConstant.URL_SDK_CONFIG, null, new IResponseCallback() {
            @Override
            public void onFailure(String errorMsg) {
                //从网络获取数据失败
                ActiveReportProxy.reportBySelf(ErrorMessage.ERROR_NET_ERROR,
                        "onFailure：" + UrlConstant.URL_SDK_CONFIG + " error：" + errorMsg);
                LogUtil.d(TAG, "CDN 配置请求失败");
            }

            @Override
            public void onResponse(String res) {
                formatSDKConfig(res);
            }
        });
    }

    /**
     * Each upload URL is replaced only when its key is present with a non-empty value; otherwise
     * the current UrlConstant value stays. getJSONObject throws when "report" or "sign" is
     * missing, so such a response is reported as a JSON error, and report URLs already assigned
     * are kept.
     */
    private void getUrlConfig(Application application) {
        HttpRequetManager.get(UrlConstant.URL_CONFIG, null, new IResponseCallback() {
            @Override
            public void onFailure(String errorMsg) {
                ActiveReportProxy.reportBySelf(ErrorMessage.ERROR_NET_ERROR,
                        "onFailure：" + UrlConstant.URL_CONFIG + " error：" + errorMsg);
                LogUtil.d(TAG, "Url 配置请求失败");
            }

            @Override
            public void onResponse(String o) {
                try {
                    JSONObject jsonObject = new JSONObject(o);

                    JSONObject reportObject = jsonObject.getJSONObject("report");
                    if (reportObject != null) {
                        if (reportObject.has("saveUserBehaviorInfoV4")) {
                            String urlSaveUserBehaviorInfoV4 = reportObject.getString("saveUserBehaviorInfoV4");
                            UrlConstant.URL_SAVE_BEHAVIOR_V2 =
                                    TextUtils.isEmpty(urlSaveUserBehaviorInfoV4) ? UrlConstant.URL_SAVE_BEHAVIOR_V2 : urlSaveUserBehaviorInfoV4;
                        }
                        if (reportObject.has("savePageDurationInfo")) {
                            String savePageDurationUrl = reportObject.getString("savePageDurationInfo");
                            UrlConstant.URL_PAGE_TIME =
                                    TextUtils.isEmpty(savePageDurationUrl) ? UrlConstant.URL_PAGE_TIME : savePageDurationUrl;
                        }
                        if (reportObject.has("onlinetime")) {
                            String onlinetimeUrl = reportObject.getString("onlinetime");
                            UrlConstant.URL_ONLINETIME =
                                    TextUtils.isEmpty(onlinetimeUrl) ? UrlConstant.URL_ONLINETIME : onlinetimeUrl;
                        }
                    }
                    JSONObject signObject = jsonObject.getJSONObject("sign");
                    if (signObject != null) {
                        if (signObject.has("checkWidgetId")) {
                            String urlCheckWidgetId = signObject.getString("checkWidgetId");
                            UrlConstant.URL_CHECK_WIDGETID =
                                    TextUtils.isEmpty(urlCheckWidgetId) ? UrlConstant.URL_CHECK_WIDGETID : urlCheckWidgetId;
                        }
                        if (signObject.has("saveConfig")) {
                            String urlSaveId = signObject.getString("saveConfig");
                            UrlConstant.URL_SAVE_ID_CONFIG =
                                    TextUtils.isEmpty(urlSaveId) ? UrlConstant.URL_SAVE_ID_CONFIG : urlSaveId;
                        }
                        if (signObject.has("getWidgetCorre")) {
                            String urlAllWidgetID = signObject.getString("getWidgetCorre");
                            UrlConstant.URL_ALL_CONFIGS =
                                    TextUtils.isEmpty(urlAllWidgetID) ? UrlConstant.URL_ALL_CONFIGS : urlAllWidgetID;
                        }
                        if (signObject.has("checkKey")) {
                            String urlCheckKey = signObject.getString("checkKey");
                            UrlConstant.URL_CHECKKEY =
                                    TextUtils.isEmpty(urlCheckKey) ? UrlConstant.URL_CHECKKEY : urlCheckKey;
                        }
                        if (signObject.has("uploadCheckResult")) {
                            String urlUploadCheckResult = signObject.getString("uploadCheckResult");
                            UrlConstant.CHECK_WIDS_WITHOUT_CONFIG =
                                    TextUtils.isEmpty(urlUploadCheckResult) ? UrlConstant.CHECK_WIDS_WITHOUT_CONFIG : urlUploadCheckResult;
                        }
                    }
                    LogUtil.d(TAG, "onResponse: " + o);
                } catch (Exception e) {
                    ActiveReportProxy.reportBySelf(ErrorMessage.ERROR_JSON_ERROR, "onResponse_" + UrlConstant.URL_CONFIG + "_" + e.getMessage());
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * An empty key is stored as the placeholder, but initUrlConfig receives the appKey argument as
     * passed, and the force-JS-SDK-test flag is false here.
     */
    public TelleLix init(Application application, String appKey, boolean isTest, PConfig pConfig) {
        if (!TextUtils.isEmpty(appKey)) {
            this.appKey = appKey;
        } else {
            this.appKey = "YOUR_APP_KEY";
        }
        UrlConstant.initUrlConfig(isTest, appKey, false);
        keepUrlConfig = true;
        init(application, pConfig);
        keepUrlConfig = false;
        return this;
    }

    /**
     * 设置是否校验选中的圈选View
     *
     * @param isOpenCheck
     */
    public TelleLix setCheckSelectedCircleView(boolean isOpenCheck) {
        if (mPConfig != null) {
            mPConfig.setCheckCircleView(isOpenCheck);
        }
        return this;
    }

    /**
     * Stores the caller's list reference, so later changes to that list change what
     * isMarkingOutClass matches.
     */
    public TelleLix setMaskingOutClasses(List<String> classes) {
        this.markingOutClassNames = classes;
        return this;
    }

    /**
     * Exact, case-sensitive comparison; an empty name, a null list or an empty list gives false.
     */
    public boolean isMarkingOutClass(String className) {
        if (!TextUtils.isEmpty(className) && markingOutClassNames != null && markingOutClassNames.size() > 0) {
            for (String s : markingOutClassNames) {
                if (className.equals(s)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void setmPConfig(PConfig mPConfig) {
        this.mPConfig = mPConfig;
    }

    public PConfig getmPConfig() {
        return mPConfig;
    }


    /**
     * Checking a configured widget also marks it as shown, so this is not a pure query. A null or
     * empty id returns false.
     */
    public static boolean isNeedTrack(ViewNode viewNode) {
        String widgetId = viewNode.getWidgetID();
        if (widgetInfos.containsKey(widgetId)) {
            WidgetInfo widgetInfo = widgetInfos.get(widgetId);
            if (widgetInfo != null) {
                widgetInfo.setHasImpression(true);
            }
        }
        return !TextUtils.isEmpty(widgetId) && widgetInfos.containsKey(widgetId);
    }

    /**
     * 预加载所有配置控件
     */
    private void loadAllWidgetIds() {
        // Sends a request only when the raw common parameters are non-empty and no widget items
        // are loaded yet.
        Map<String, String> param;
        if(commonParamProxy == null){
            param = new HashMap<>();
        }else{
            param = commonParamProxy.getCommonParams();
        }
        if(param.size() == 0){
            LogUtil.i(TAG,"获取所有配置控件信息缺少必要参数");
            return;
        }
        if(allWidgetItems.size() != 0)
            return;
        // The request uses the short keys that getCommonParams fills from "apptypeid", "appver"
        // and "os".
        Map<String, String> params = new HashMap<>();
        Map<String, String> map = TelleLix.getInstance().getCommonParams();
        if (null != map) {
            String appTyp = map.get("g");
            if(!TextUtils.isEmpty(appTyp)){
                params.put("apptypeid", appTyp);
            }
            params.put("appver", map.get("j"));
            params.put("os", map.get("l"));
        }

        HttpRequetManager.post(UrlConstant.URL_ALL_CONFIGS, params, null, new IResponseCallback() {
            @Override
            public void onFailure(String errorMsg) {

            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The map is cleared and rebuilt only when the response code is 0; a parse
                    // error part-way through leaves the items added so far.
                    if (jsonObject.getInt("code") == 0) {
                        JSONArray listBeanJSONArray = jsonObject.getJSONArray("data");
                        allWidgetItems.clear();
                        for (int i = 0; i < listBeanJSONArray.length(); i++) {
                            FloatWidgetItem widgetItem = new FloatWidgetItem();
                            JSONObject item = (JSONObject) listBeanJSONArray.get(i);
                            String widgetId = item.getString("widget_id");
                            widgetItem.setWidgetId(widgetId);
                            widgetItem.setPageName(item.getString("page_name"));
                            widgetItem.setWidgetName(item.getString("widget_name"));
                            allWidgetItems.put(widgetId, widgetItem);
                        }
                    }
                    LogUtil.d(TAG,"onResponse: " +	response);
                } catch (Exception e) {

                }
            }
        });
    }


    /**
     * 是否上传
     *
     * @return
     */
    public boolean isReport() {
        // The SDK switch is checked before the config, so turning the SDK off stops reporting even
        // when the remote config has it on.
        if (TelleLix.getInstance().isSdkOff()) return false;

        return mPConfig.isReportOnff();
    }

    public boolean isAppReport() {
        return isReport() && mPConfig.isReportOnApp();
    }

    public boolean isH5Report() {
        return isReport() && mPConfig.isReportOnH5();
    }

    /**
     * 配置本地附加的公共参数，会替换之前设置的参数
     *
     * @param map
     */
    public TelleLix setBusinessParams(Map<String, String> map) {
        // Clears before copying, so a null map throws after the old values are already gone. The
        // return value is the singleton, which is this instance once it exists.
        businessParams.clear();
        businessParams.putAll(map);
        return mTelleLix;
    }

    public Map<String, String> getBusinessParams() {
        return businessParams;
    }

    /**
     * 设置调试模式
     *
     * @param isDebug true 开启
     */
    public TelleLix setDebugMode(boolean isDebug) {
        // Static flag shared across the SDK; init overwrites it from the config.
        PConfig.DEBUG = isDebug;
        return this;
    }

    public Context getContext() {
        return context;
    }

    public EventBus getPrefaceEventBus() {
        return prefaceEventBus;
    }

    public void setIsColdStart(boolean isColdStart) {
        this.isColdStart = isColdStart;
    }

    public boolean getIsColdStart() {
        return isColdStart;
    }

    /**
     * The proxy is stored before the null checks, so a null proxy is kept even though an exception
     * is thrown. The proxy's map is read once here to set APP_VER, and in debug mode the widget
     * list is preloaded.
     */
    public void setCommonParams(ICommonParamProxy proxy) {
        commonParamProxy = proxy;
        if (proxy == null) {
            throw new NullPointerException("需设置ICommonParamProxy代理");
        }
        Map<String, String> map = proxy.getCommonParams();
        if (map == null) {
            throw new NullPointerException("需设置ICommonParamProxy代理");
        }
        PConfig.APP_VER = map.get("appver");
        if (PConfig.DEBUG) {
            loadAllWidgetIds();
        }
    }

    /**
     * Maps each raw key to a short key, using "null" for missing or empty values; for example, a
     * raw map holding only os=android gives "l"->"android" and "a"->"null". "z" and "oa" are fixed
     * strings. A null raw map gives an empty result. Each call also refreshes APP_VER.
     */
    public Map<String, String> getCommonParams() {
        Map<String, String> map = commonParamProxy.getCommonParams();
        Map<String, String> params = new HashMap<>();
        if (map == null) {
            return params;
        }
        PConfig.APP_VER = map.get("appver");
        params.put("a", checkStr(map, "imei"));
        params.put("b", checkStr(map, "deviceid"));
        params.put("c", checkStr(map, "oaid"));
        params.put("d", checkStr(map, "muid"));
        params.put("e", checkStr(map, "accid"));
        params.put("f", checkStr(map, "aaid"));
        params.put("g", checkStr(map, "apptypeid"));
        params.put("h", checkStr(map, "appcqid"));
        params.put("i", checkStr(map, "appqid"));
        params.put("j", checkStr(map, "appver"));
        params.put("k", checkStr(map, "appverint"));
        params.put("l", checkStr(map, "os"));
        params.put("m", checkStr(map, "osversion"));
        params.put("n", checkStr(map, "device"));
        params.put("o", checkStr(map, "devicebrand"));
        params.put("p", checkStr(map, "province"));
        params.put("q", checkStr(map, "city"));
        params.put("r", checkStr(map, "country"));
        params.put("s", checkStr(map, "pixel"));
        params.put("t", checkStr(map, "network"));
        params.put("u", checkStr(map, "istourist"));
        params.put("v", checkStr(map, "obatchid"));
        params.put("w", checkStr(map, "isyueyu"));
        params.put("x", checkStr(map, "language"));
        params.put("y", checkStr(map, "devicePixelRatio"));
        params.put("z", "1.1.2");
        params.put("oa", "1.0.5");
        params.put("ob", TextUtils.isEmpty(map.get("appvers")) ? "null" : map.get("appvers"));
        params.put("oc", TextUtils.isEmpty(map.get("appversint")) ? "null" : map.get("appversint"));
        params.put("od", TextUtils.isEmpty(map.get("srcplat")) ? "null" : map.get("srcplat"));
        params.put("oe", TextUtils.isEmpty(map.get("srcqid")) ? "null" : map.get("srcqid"));
        params.put("of", TextUtils.isEmpty(map.get("userinfo")) ? "null" : map.get("userinfo"));
        return params;
    }

    public String getAppKey() {
        return TextUtils.isEmpty(appKey) ? "YOUR_APP_KEY" : appKey;
    }

    public void setPrefaceEventBus(EventBus prefaceEventBus) {
        this.prefaceEventBus = prefaceEventBus;
    }

    /**
     * Runs only once: it keeps the Application as the context, registers the four lifecycle
     * callbacks, and creates the state manager returned by coreAppState.
     */
    private void _init(Application application) {
        if (!isInit) {
            LogUtil.d(TAG, "start init");
            ProcessorCenter.register();
            context = application;

            application.registerActivityLifecycleCallbacks(mTrackActivityLifecycle = new TrackActivityLifecycle());
            application.registerActivityLifecycleCallbacks(ProcessorCenter.coreAppState());
            application.registerActivityLifecycleCallbacks(ProcessorCenter.autoShowEventProcessor());
            application.registerActivityLifecycleCallbacks(CircleManager.getInstance());

            isInit = true;
            appStateManager = new AppStateManager();
        }
    }


    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getObatchid() {
        return obatchid;
    }

    public void setOBatchid(String batchid) {
        this.obatchid = batchid;
    }

    /**
     * Replaces the map reference; if the new map is non-empty, loadAllWidgetIds stops requesting.
     */
    public void setAllWidgetItems(HashMap<String, FloatWidgetItem> allWidgetItems) {
        this.allWidgetItems = allWidgetItems;
    }

    public HashMap<String, FloatWidgetItem> getAllWidgetItems() {
        return allWidgetItems;
    }

    public void setiErrorInfoCallback(IErrorInfoCallback iErrorInfoCallback) {
        this.iErrorInfoCallback = iErrorInfoCallback;
    }

    public IErrorInfoCallback getiErrorInfoCallback() {
        return iErrorInfoCallback;
    }

    /**
     * 前台展示达到页面上传最小时间为当前时间-进行时间
     */
    public synchronized void savePageEvent(String pageId) {
        if (!TelleLix.getInstance().isAppReport()) {
            return;
        }
        if (TextUtils.isEmpty(pageId)) {
            pageId = DEFAULT_PAGEID;
        }
        //当前页面和上一个页面一致，不保存pageEvent
        if (TextUtils.isEmpty(pageId) || pageId.equals(LAST_PAGE_ID)) {
            return;
        }
        // When no page is open, the page only starts; no event is recorded.
        if ("".equals(LAST_PAGE_ID)) {
            PAGE_EXIT_TIME = System.currentTimeMillis();
            PAGE_ENTER_TIME = System.currentTimeMillis();
            LAST_PAGE_ID = pageId;
        } else if (System.currentTimeMillis() - PAGE_ENTER_TIME >= mPConfig.getPageMinute()) {
            PAGE_EXIT_TIME = System.currentTimeMillis();
            if (!TextUtils.isEmpty(LAST_PAGE_ID)) {
                // lastPageIsApp describes the page being closed and is set from outside this
                // method.
                if (lastPageIsApp) {
                    addPageEvent(PageEvent.makeAppPageEvent(LAST_PAGE_ID, PAGE_ENTER_TIME, PAGE_EXIT_TIME));
                    LogUtil.d("zz", "上一个页面展现是app: " + LAST_PAGE_ID);
                } else {
                    addPageEvent(PageEvent.makeH5PageEvent(LAST_PAGE_ID, PAGE_ENTER_TIME, PAGE_EXIT_TIME));
                    LogUtil.d("zz", "上一个页面展现是h5: " + LAST_PAGE_ID);
                }
            }
            PAGE_ENTER_TIME = System.currentTimeMillis();
            LAST_PAGE_ID = pageId;
        }
    }

    /**
     * Closes the open page without opening another. LAST_PAGE_ID goes back to "", so the next
     * savePageEvent(id) takes the first-page branch. Unlike the other overload, this one does not
     * check isAppReport.
     */
    public synchronized void savePageEvent() {
        if (System.currentTimeMillis() - PAGE_ENTER_TIME >= mPConfig.getPageMinute()) {
            PAGE_EXIT_TIME = System.currentTimeMillis();
            LogUtil.d("zz", "上一个页面的pageId----: " + LAST_PAGE_ID);
            if (!TextUtils.isEmpty(LAST_PAGE_ID)) {
                if (lastPageIsApp) {
                    addPageEvent(PageEvent.makeAppPageEvent(LAST_PAGE_ID, PAGE_ENTER_TIME, PAGE_EXIT_TIME));
                    LogUtil.d("zz", "上一个页面展现是app: " + LAST_PAGE_ID);
                } else {
                    addPageEvent(PageEvent.makeH5PageEvent(LAST_PAGE_ID, PAGE_ENTER_TIME, PAGE_EXIT_TIME));
                    LogUtil.d("zz", "上一个页面展现是h5: " + LAST_PAGE_ID);
                }
            }
            PAGE_ENTER_TIME = System.currentTimeMillis();
            LAST_PAGE_ID = "";
        }
    }

    /**
     * Returns null for an empty or unconfigured widget id.
     */
    public static String getPageID(String widgetId) {
        if (!TextUtils.isEmpty(widgetId)) {
            if (widgetInfos.containsKey(widgetId)) {
                return widgetInfos.get(widgetId).getPageId();
            }
        }
        return null;
    }

    /**
     * Adds the event to the in-memory list on the caller's thread; the database write and the
     * count check run on the network executor. Example: with shownum 5, the event that brings the
     * counter to 5 triggers an upload.
     */
    public void addPageEvent(final PageEvent pageEvent) {
        pageEventList.add(pageEvent);
        ThreadManager.getInstance().mNetIOExecutor.execute(new Runnable() {
            @Override
            public void run() {
                DBManager.getInstance(TelleLix.getInstance().getContext()).savePageEvent(pageEvent);
                // 数据库超过page_report_num，进行page上报
                if (ProcessorCenter.eventUploader.mEventPageCount.incrementAndGet() >= mPConfig.getPageReportNum()) {
                    ProcessorCenter.eventUploader.uploadPageEvents(0);
                }
            }
        });
    }

    public AppStateManager coreAppState() {
        return appStateManager;
    }

    /**
     * 开启维度采集圈点模式
     */
    public TelleLix startCycleClick() {
        if (sdkOff) {
            return this;
        }
        isConfigClick = true;

        if (mPConfig != null) {
            mPConfig.setCheckCircleView(true);
        }
        CircleManager.getInstance().launchCircle();
        loadAllWidgetIds();

        return this;
    }

    /**
     * 关闭维度采集圈点模式
     */
    public void stopCycleClick() {
        isConfigClick = false;

        if (mPConfig != null) {
            mPConfig.setCheckCircleView(true);
        }

        getInstance().getPrefaceEventBus().unregister(CircleManager.getInstance());
        CircleManager.getInstance().removeFloatViews();
    }

    /**
     * 是否采集圈点模式
     */
    public boolean isConfigClick() {
        return isConfigClick;
    }

    public boolean isSdkOff() {
        return sdkOff;
    }

    /**
     * Always unregisters all four callbacks first and re-registers them only when collection is
     * turned on, so repeated calls with false do not register anything twice.
     */
    public void setSDKOff(boolean off) {
        sdkOff = off;
        if (context instanceof Application) {
            Application app = (Application) context;
            if (mTrackActivityLifecycle != null) {
                app.unregisterActivityLifecycleCallbacks(mTrackActivityLifecycle);
            }
            app.unregisterActivityLifecycleCallbacks(ProcessorCenter.coreAppState());
            app.unregisterActivityLifecycleCallbacks(ProcessorCenter.autoShowEventProcessor());
            app.unregisterActivityLifecycleCallbacks(CircleManager.getInstance());
            if (!sdkOff) {
                if (mTrackActivityLifecycle == null) {
                    mTrackActivityLifecycle = new TrackActivityLifecycle();
                }
                app.registerActivityLifecycleCallbacks(mTrackActivityLifecycle);
                app.registerActivityLifecycleCallbacks(ProcessorCenter.coreAppState());
                app.registerActivityLifecycleCallbacks(ProcessorCenter.autoShowEventProcessor());
                app.registerActivityLifecycleCallbacks(CircleManager.getInstance());
            }
        }
    }

    /**
     * Runs the task inline on the main thread; from any other thread it is posted, so the caller
     * returns before the task runs.
     */
    public static void runOnUIThread(Runnable runnable) {
        if (ThreadUtils.runningOnUiThread()) {
            runnable.run();
        } else {
            LogUtil.e(TAG, "TelleLix API要求在主线程调用, 该方法将自动post到主线程执行");
            ThreadUtils.postOnUiThread(runnable);
        }
    }

    /**
     * Unlike the setters below, this sets the tag on the calling thread.
     */
    public void setViewInfo(final View view, final String message) {
        if (view == null) {
            return;
        }
        view.setTag(R.id.tag_view_info, message);
    }

    public void setViewPosition(final View view, final int index) {
        runOnUIThread(new Runnable() {
            @Override
            public void run() {
                view.setTag(R.id.tag_view_pos, index);
            }
        });
    }


    /**
     * 设置列表控件是否不考虑位置特征
     */
    public void setListViewNomatterPos(final View view, final boolean isNomatter) {
        // An unsupported view type only prints a stack trace; the tag is still set.
        if (!(view instanceof AdapterView)
                && !ClassExistHelper.instanceOfAndroidXRecyclerView(view)
                && !ClassExistHelper.instanceOfSupportViewPager(view)
                && !ClassExistHelper.instanceOfSupportRecyclerView(view)
        ) {
            new IllegalArgumentException("当前只支持AdapterView, ViewPager 和 RecyclerView ").printStackTrace();
        }
        runOnUIThread(new Runnable() {
            @Override
            public void run() {
                view.setTag(R.id.tag_no_matter_pos, isNomatter);
            }
        });
    }

    /**
     * Stores the caller's list reference as the view tag.
     */
    public void trackListData(final View view, final List<String> bannerContents) {
        if (!(view instanceof AdapterView)
                && !ClassExistHelper.instanceOfAndroidXRecyclerView(view)
                && !ClassExistHelper.instanceOfSupportViewPager(view)
                && !ClassExistHelper.instanceOfSupportRecyclerView(view)
        ) {
            new IllegalArgumentException("当前只支持AdapterView, ViewPager 和 RecyclerView ").printStackTrace();
        }
        runOnUIThread(new Runnable() {
            @Override
            public void run() {
                view.setTag(R.id.tag_data, bannerContents);
            }
        });
    }

    public void setDialogInfo(Dialog dialog, String message) {
    }

    /**
     * 显示或隐藏已配置控件列表
     *
     * @param isOpen
     */
    public TelleLix showCheckView(boolean isOpen) {
        if (mPConfig != null) {
            mPConfig.setShowCheckListView(isOpen);
        }
        if (isOpen) {
            CircleManager.getInstance().showWidgetListView();
        } else {
            CircleManager.getInstance().removeWidgetListView();
        }
        return this;
    }

    public void simulate() {
        // Requests behavior for the window from two minutes ago (120000 ms) until now, passing
        // both ends as millisecond strings.
        GetUserBehavior.getINSTANCE().getUserBehavior("" + (System.currentTimeMillis() - 120000), "" + System.currentTimeMillis());
    }

}
