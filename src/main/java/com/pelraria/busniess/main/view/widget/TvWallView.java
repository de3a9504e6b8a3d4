/*
 * Hosts a web page that shows live messages: a CommonWebView loads UrlConfig.mallUrl when the
 * network is up, or an empty HTML page when it is down or the load fails. As an EventDispatcher
 * observer, the view treats event 1 as a cue to retry a blank page. It treats event 112 as a JSON
 * message string, which is pushed to the page's updateTvWallMsgGroup JS function while the app is
 * in the foreground and queued otherwise. The host calls onResume (which retries and flushes the
 * queue), calls onPause, and calls unregisterObserver when it is done.
 */
package com.pelraria.busniess.main.view.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.tellelix.tracker.TrackerAgent;
import com.pelraria.app.UrlConfig;
import com.pelraria.util.holder.TaggedValue;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.busniess.nativeh5.view.widget.CommonWebView;
import com.pelraria.busniess.nativeh5.view.widget.H5ChromeClient;
import com.pelraria.busniess.nativeh5.view.widget.H5WebViewClient;
import com.pelraria.common.drawable.NetworkUtils;
import com.pelraria.business.app.base.AppLifecycleMonitor;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 电视墙的view
 */
public class TvWallView extends RelativeLayout implements Observer {

    private Activity activity;
    private CommonWebView webView;

    //是否显示空白页
    private boolean blankPageShown;
    //暂存未处理的消息
    private List<String> pendingMessages;

    public TvWallView(Context context) {
        super(context);
        // The queue must exist before init registers the observer, because update may add to it
        // from then on.
        this.pendingMessages = new ArrayList<>();
        init(context);
    }

    public TvWallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.pendingMessages = new ArrayList<>();
        init(context);
    }

    public TvWallView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.pendingMessages = new ArrayList<>();
        init(context);
    }

    /**
     * 初始化控件
     */
    private void init(Context context) {
        // The context is cast directly, so the view must be created with an Activity context or
        // this line throws ClassCastException.
        this.activity = (Activity) context;
        this.webView = new CommonWebView(context);
        this.webView.setWebViewClient(new TvWallWebViewClient(activity, webView));
        this.webView.setWebChromeClient(new TvWallChromeClient(activity));
        loadPage();
        TvWallView.this.addView(this.webView);
        // 监听新消息
        EventDispatcher.getInstance().addObserver(this);
    }

    /**
     * Any load error replaces the page with the blank one and sets blankPageShown, so the next
     * onResume or event 1 tries the URL again.
     */
    private class TvWallWebViewClient extends H5WebViewClient {

        TvWallWebViewClient(Activity activity, WebView webView) {
            super(activity, webView);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            showBlankPage();
        }
    }

    private class TvWallChromeClient extends H5ChromeClient {
        public TvWallChromeClient(Activity activity) {
            super(activity);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Each progress value is forwarded to the tracker for this web view.
            TrackerAgent.trackOnProgressChanged(webView, newProgress);
        }
    }

    /**
     * 向电视墙发送信息
     */
    private void sendTvWallMessages(JSONArray msgContents) {
        try {
            // The page receives one object; for example, messages {"a":1} and {"b":2} become
            // {"msgArray":[{"a":1},{"b":2}]}. If building or sending fails, the error is printed
            // and the batch is not retried.
            JSONObject call = new JSONObject();
            call.put("msgArray", msgContents);
            this.webView.callJs("updateTvWallMsgGroup", call);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载电视墙的页面
     */
    private void loadPage() {
        if(NetworkUtils.isNetworkAvailable(activity)) {
            // blankPageShown is cleared only when a real load starts; when offline, the blank page
            // is shown and the flag is set.
            blankPageShown = false;
            this.webView.loadUrl(UrlConfig.mallUrl);
        } else {
            showBlankPage();
        }
    }

    /**
     * 显示空白H5页面
     */
    private void showBlankPage() {
        blankPageShown = true;
        // The empty page is loaded from a string, so it needs no network.
        this.webView.loadData("<html><head><body></body></head></html>", "text/html", "utf-8");
    }

    /**
     * 重试加载页面
     */
    private void reloadIfOnline() {
        // A page that loaded normally is left alone; the URL is loaded again only after
        // showBlankPage has run and the network is back.
        if(blankPageShown && NetworkUtils.isNetworkAvailable(activity)) {
            loadPage();
        }
    }

    /**
     * 处理暂存消息
     */
    private void flushPendingMessages() {
        // 若有暂存消息，则发送暂存消息
        try {
            // A message that is not valid JSON is skipped, so the rest of the batch is still sent
            // and the queue is cleared.
            if(!this.pendingMessages.isEmpty()) {
                // All queued strings are sent together in one JS call, in the order they arrived.
                JSONArray msgContents = new JSONArray();
                for(String message : this.pendingMessages) {
                    try {
                        msgContents.put(new JSONObject(message));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // 清除暂存消息
                this.pendingMessages.clear();
                // 处理暂存消息
                sendTvWallMessages(msgContents);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 从消息事件分发器取消注册
     */
    public void unregisterObserver() {
        // 不再监听新消息
        EventDispatcher.getInstance().deleteObserver(this);
    }

    /**
     * This only pauses the web view; while the app is in the background, update queues new
     * messages instead of sending them.
     */
    public void onPause() {
        this.webView.pauseWebView();
    }

    /**
     * Steps run in this order: retry a blank page, send all queued messages in one batch, then
     * resume the web view.
     */
    public void onResume() {
        // 重试加载页面
        reloadIfOnline();
        // 处理暂存消息
        flushPendingMessages();
        this.webView.resumeWebView();
    }

    /**
     * Unlike loadPage, this does nothing when offline, so the current page stays instead of being
     * replaced by the blank one; when online, it reloads even if the page was fine.
     */
    public void refresh() {
        if(NetworkUtils.isNetworkAvailable(activity)) {
            loadPage();
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // Only TaggedValue arguments are handled; other arguments and codes other than 1 and 112
        // are ignored.
        if (arg instanceof TaggedValue) {
            TaggedValue tv = (TaggedValue) arg;
            switch (tv.getCode()) {
                case 1:
                    // In the background, event 1 is dropped, since onResume performs the same
                    // retry later.
                    if(AppLifecycleMonitor.isForeground()) {
                        // 重试加载页面
                        reloadIfOnline();
                    }
                    break;
                // 新消息
                case 112:
                    final Object tag = tv.getTag();
                    // Tags that are not strings are ignored.
                    if(tag instanceof String) {
                        final String message = (String) tag;
                        // In the background, the raw string is queued and parsed only at flush
                        // time, where an invalid message is skipped.
                        if(AppLifecycleMonitor.isForeground()) {
                            // 重试加载页面
                            reloadIfOnline();
                            // In the foreground, a message is sent on its own as soon as it
                            // arrives; one that is not valid JSON is printed and dropped.
                            try {
                                JSONArray msgContents = new JSONArray();
                                msgContents.put(new JSONObject(message));
                                sendTvWallMessages(msgContents);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // 暂存接收到的消息，稍后再进行处理
                            this.pendingMessages.add(message);
                        }
                    }
                    break;
            }

        }
    }
}
