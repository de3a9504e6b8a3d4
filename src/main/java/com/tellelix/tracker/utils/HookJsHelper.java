/*
 * Connects a WebView page to the tracker. The constructor enables JavaScript and registers a
 * PIOBridge under the name _xms_bridge, and onProgressChanged schedules this Runnable to inject
 * the tracking script once loading passes 60 percent. The page then talks back through
 * PIOBridge.call with a JSON message that names a method and a callback. Click and show messages
 * become ActionEvent objects posted on the event bus, config messages go through Reporter, and
 * replies go back through loadJs, which calls the named JavaScript function with one string
 * argument. The webView field is the view that all of these steps share.
 */
package com.tellelix.tracker.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.tellelix.tracker.PConfig;
import com.tellelix.tracker.TelleLix;
import com.tellelix.tracker.R;
import com.tellelix.tracker.Reporter;
import com.tellelix.tracker.UrlConstant;
import com.tellelix.tracker.models.ActionEvent;
import com.tellelix.tracker.models.ActionEventList;
import com.tellelix.tracker.models.FloatWidgetItem;
import com.tellelix.tracker.processor.EventCalculator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The class is its own Runnable so that removeCallbacks(this) in onProgressChanged can cancel a
 * pending injection before a new one is posted.
 */
public class HookJsHelper implements Runnable {

    /**
     * The view given to the constructor; it may be any View, and each WebView-only step checks
     * instanceof before acting.
     */
    private View webView;

    public HookJsHelper(View web) {
        this.webView = web;
        wrapWebChromeClient(webView);

    }

    private class PIOBridge {
        //注入的 js 交互接口类
        private PIOBridge() {
            LogUtil.d("TelleLix", "注入 PIOBridge: ");
        }

        @JavascriptInterface
        public void call(String jsonData) {
            LogUtil.d("TelleLix", "h5 回调" + jsonData);

            // When H5 reporting is off, the message is dropped without a reply, so the page's
            // callback is never invoked.
            if (!TelleLix.getInstance().isH5Report()) {
                LogUtil.d("TelleLix", "h5 日志上报关闭");
                return;
            }

            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                // getString and getJSONObject throw when method, callback or data is missing, and
                // the outer catch only logs it. Every message therefore needs all three keys, e.g.
                // {"method":"onClick","callback":"cb","data":{"widget_id":"w1"}}.
                String method = jsonObject.getString("method");
                String callback = jsonObject.getString("callback");
                JSONObject data = jsonObject.getJSONObject("data");
                Map<String, String> paramMap = new HashMap<String, String>();
                String widgetId = "";

                // For onShow and onGetConfigList the data object is read directly instead of being
                // flattened. For the other methods, each value is stored in paramMap as a string,
                // with a nested object becoming its JSON text, and widgetId comes from widget_id,
                // empty if absent.
                if (!("onShow".equals(method) || "onGetConfigList".equals(method))) {
                    Iterator<String> iterator = data.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        paramMap.put(key, data.getString(key));
                    }
                    widgetId = data.optString("widget_id");
                }

                //根据method值调不同方法
                if ("onClick".equals(method)) {
                    // The click event carries the whole data object as its H5 parameters.
                    ActionEvent clickActionEvent = ActionEvent.makeClickEvent();
                    clickActionEvent.setH5ParamsJson(data);
                    //点击事件
                    TelleLix.getInstance().getPrefaceEventBus().post(clickActionEvent);
                } else if ("onShow".equals(method)) {
                    LogUtil.d("zz", "hookjs page");
                    //页面与曝光
                    String pageId = data.optString("pageId");
                    //h5拿到pageId 记录页面
                    if (!TextUtils.isEmpty(pageId)) {
                        TelleLix.getInstance().savePageEvent(pageId);
                        TelleLix.getInstance().lastPageIsApp = false;
                    }

                    // Each logs entry becomes one show event, and all of them are posted together
                    // as a single ActionEventList stamped with the current time. A missing logs
                    // array throws here, after the page has already been saved, so no events are
                    // posted.
                    JSONArray logs = data.getJSONArray("logs");
                    List<ActionEvent> h5ShowEvent = new ArrayList<>();
                    for (int i = 0; i < logs.length(); i++) {
                        JSONObject logObject = logs.getJSONObject(i);
                        ActionEvent showActionEvent = ActionEvent.makeShowEvent();
                        showActionEvent.setH5ParamsJson(logObject);
                        h5ShowEvent.add(showActionEvent);
                    }
                    ActionEventList actionEventList = new ActionEventList(System.currentTimeMillis());
                    actionEventList.al = h5ShowEvent;

                    TelleLix.getInstance().getPrefaceEventBus().post(actionEventList);
                } else if ("onConfig".equals(method)) {
                    // paramMap holds every data field as a string, so the whole flattened data
                    // object is sent as the config.
                    saveConfig(paramMap, callback);
                } else if ("onCheckConfig".equals(method)) {
                    // The reply arrives asynchronously through the Reporter callback; on failure
                    // nothing is sent back, so the page hears back only on success.
                    Reporter.getInstance().checkWidgetID(widgetId, new Reporter.IRequestCallback() {
                        @Override
                        public void callbackSuccess(String serviceConfigInfo) {
                            try {
                                loadJs(webView, callback, serviceConfigInfo);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void callbackFail() {

                        }
                    });
                } else if ("onGetConfigList".equals(method)) {
                    // When h5WidgetInfo is null the reply is the empty object {} with no code, so
                    // a missing code means no config list is available.
                    JSONObject jsonOb = new JSONObject();
                    if (TelleLix.h5WidgetInfo != null) {
                        jsonOb.put("code", "0");
                        jsonOb.put("configList", TelleLix.h5WidgetInfo);
                    }

                    loadJs(webView, callback, jsonOb.toString());
                } else if ("onGetAllWidgetIds".equals(method)) {
                    // Debug builds only. widgetIds is an array of two-item arrays: the first item
                    // becomes the widget id and the second the widget path, e.g. [["w1","p1"]].
                    if (PConfig.DEBUG) {
                        JSONObject data1 = jsonObject.getJSONObject("data");
                        JSONArray widgetIds = data1.getJSONArray("widgetIds");
                        final List<FloatWidgetItem> floatWidgetItems = new ArrayList<>();
                        for (int i = 0; i < widgetIds.length(); i++) {
                            JSONArray widget = (JSONArray) widgetIds.get(i);
                            FloatWidgetItem floatWidgetItem = new FloatWidgetItem();
                            floatWidgetItem.setWebViewWidget(true);
                            floatWidgetItem.setWidgetId(widget.get(0).toString());
                            floatWidgetItem.setWebViewWidgetPath(widget.get(1).toString());
                            if (webView instanceof WebView) {
                                floatWidgetItem.setmWebView(new WeakReference<>((WebView) webView));
                            }

                            floatWidgetItems.add(floatWidgetItem);
                        }
                        // JavascriptInterface methods are called on a background thread, so
                        // reading the URL and refreshing the float list are posted to the view's
                        // thread.
                        webView.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    String url = "";
                                    if (webView instanceof WebView) {
                                        url = ((WebView) webView).getUrl();
                                    }
                                    // The URL is stored as a view tag and used as the key in
                                    // mWebViewWidgetItems, which ties this widget list to the
                                    // page; a view that is not a WebView uses an empty URL.
                                    webView.setTag(R.integer.view_url_tag, url);
                                    EventCalculator.mWebViewWidgetItems.put(url, floatWidgetItems);
                                    EventCalculator.refreshFloatListView();
                                } catch (Exception e) {

                                }
                            }
                        });
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * Replies to callback with code 1 on failure, or with the server's code and msg on
         * success. If the server result lacks either key, the JSONException is logged and no reply
         * is sent.
         */
        public void saveConfig(Map<String, String> config, final String callback) {
            Reporter.getInstance().savaH5IdConfig(config, new Reporter.IRequestCallback() {
                @Override
                public void callbackFail() {
                    try {
                        JSONObject ob = new JSONObject();
                        ob.put("code", "1");
                        ob.put("msg", "失败");

                        loadJs(webView, callback, ob.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void callbackSuccess(String result) {
                    try {
                        JSONObject taskResult = new JSONObject(result);
                        String code = taskResult.getString("code");

                        JSONObject ob = new JSONObject();
                        ob.put("code", code);
                        ob.put("msg", taskResult.getString("msg"));

                        loadJs(webView, callback, ob.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });
        }

    }

    /**
     * Builds a javascript: URL that appends a script tag pointing at URL_TRACK_JS to the page
     * head; the inner try/catch keeps any script error inside the page.
     */
    private String getPIOHybridSrc(Context context) {
        LogUtil.d("TelleLix", "load track js");
        String pioJsUrlWithEventList = String.format("javascript:(function(){try{var p=document.createElement('script');p.src='" + UrlConstant.URL_TRACK_JS + "';document.head.appendChild(p);}catch(e){}})()");
        return pioJsUrlWithEventList;
    }

    /**
     * Calls the page function as callback('result'). Backslashes are escaped first so that the
     * escapes added later for quotes, newlines and carriage returns are not doubled. Example: a'b
     * becomes callback('a\'b'). A null result turns into the literal text callback('null').
     */
    public static void loadJs(final View mWebView, final String callback, final String result) {
        if (mWebView == null) {
            return;
        }
        // 转义结果，避免破坏 js 字符串字面量
        String safeResult = result == null ? null : result.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
        final String js = "javascript:" + callback + "('" + safeResult + "')";
        LogUtil.d("TelleLix", "loadJs: " + js);
        // From API 19 evaluateJavascript runs the code and ignores the returned value; older
        // versions load the javascript: URL instead. Both paths run on the WebView's thread
        // through ThreadUtils, and a view that is not a WebView is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (mWebView instanceof WebView) {
                ThreadUtils.runOnWebViewThread((WebView) mWebView, new Runnable() {
                    @Override
                    public void run() {
                        try {
                            ((WebView) mWebView).evaluateJavascript(js, new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String s) {
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } else {
            if (mWebView instanceof WebView) {
                //回调放在webview 线程
                ThreadUtils.runOnWebViewThread((WebView) mWebView, new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (mWebView instanceof WebView) {
                                ((WebView) mWebView).loadUrl(js);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    /**
     * Loads each injection URL in order and then, when click configuration is on, the circle
     * script too. An exception is logged and stops the remaining loads.
     */
    private void loadStartCircle(String[] urls, View webView) {
        try {
            for (String url : urls) {
                if (webView instanceof WebView) {
                    ((WebView) webView).loadUrl(url);
                }
            }
            if (TelleLix.getInstance().isConfigClick() && (webView instanceof WebView)) {
                ((WebView) webView).loadUrl(startCircle(webView.getContext()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the loads to the view's thread; a view that is not a WebView gets nothing.
     */
    private void loadUrlWithCatch(final View webView, final String... urls) {
        try {
            if (webView instanceof WebView) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        loadStartCircle(urls, webView);
                    }
                });
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Same shape as getPIOHybridSrc, but the script it injects is URL_CIRCLE_JS.
     */
    private String startCircle(Context context) {
        LogUtil.d("TelleLix", "load config js");
        String pioJsUrlWithEventList = String.format("javascript:(function(){try{var p=document.createElement('script');p.src='" + UrlConstant.URL_CIRCLE_JS + "';document.head.appendChild(p);}catch(e){}})()");
        return pioJsUrlWithEventList;
    }

    /**
     * Removing the interface before adding it replaces any bridge already registered under
     * _xms_bridge, so a second helper on the same WebView leaves only the newest PIOBridge.
     */
    private void wrapWebChromeClient(View view) {
        if (view instanceof android.webkit.WebView) {

            WebView webView;
            webView = (WebView) view;
            webView.getSettings().setJavaScriptEnabled(true);
            webView.removeJavascriptInterface("_xms_bridge");
            webView.addJavascriptInterface(new PIOBridge(), "_xms_bridge");
        }
    }

    /**
     * Each progress update first cancels any pending injection, so injection runs only after
     * progress has reached 60 or more and no further update arrives for one second. Example:
     * updates at 70 and then 100 within half a second inject once, one second after the 100
     * update. Below 60 the URL is only stored under a numeric tag key, and a null URL schedules
     * nothing.
     */
    public void onProgressChanged(View view, int newProgress) {
        view.removeCallbacks(this);

        //开始注入js
        String url = "";
        if (view instanceof android.webkit.WebView) {
            android.webkit.WebView webView = (android.webkit.WebView) view;
            url = webView.getUrl();
        }

        if (url != null) {
            if (newProgress >= 60) {
                view.postDelayed(this, 1000);
            } else {
                view.setTag(84159254, url);
            }
        }
    }

    @Override
    public void run() {
        loadUrlWithCatch(webView,
                getPIOHybridSrc(webView.getContext()));
    }

    /**
     * Calls the page function preface_cb_viewHide with an empty string; webShow below does the
     * same with preface_cb_viewShow.
     */
    public void webHide() {
        loadJs(webView, "preface_cb_viewHide", "");
    }

    public void webShow() {
        loadJs(webView, "preface_cb_viewShow", "");
    }
}
