/*
 * Hosts either a web page or an inline HTML string under a configurable title bar. onCreate reads
 * the intent extras and URL query flags first, then builds the title bar and web view, then starts
 * loading. The flags parsed up front (status bar, full screen, transparent bar, back behaviour)
 * steer layout and navigation later on. Inner web clients update the loading view, title and back
 * button as the page progresses, and they forward each event to optional listeners that subclasses
 * supply through the create*Listener hooks. The activity also observes the global event dispatcher
 * and passes SDK BaseResp responses to a registered ResultListener2.
 */
package com.pelraria.busniess.nativeh5.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import vendor.debug.flags.DebugFlags;

import com.tellelix.tracker.TrackerAgent;
import com.pelraria.web.callback.WebChromeCallback;
import com.pelraria.web.callback.WebViewClientCallback;
import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.busniess.live.activity.LivePlayActivity;
import com.pelraria.busniess.live.activity.LivePushActivity;
import com.pelraria.busniess.nativeh5.view.widget.CommonLoadingView;
import com.pelraria.busniess.nativeh5.view.widget.CommonWebView;
import com.pelraria.busniess.nativeh5.view.widget.H5ChromeClient;
import com.pelraria.busniess.nativeh5.view.widget.H5WebViewClient;
import com.pelraria.common.view.widget.TitleBar;
import com.pelraria.domain.ActivityStack;
import com.pelraria.domain.DomainManager;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.util.holder.TaggedValue;
import com.pelraria.common.drawable.KeyboardUtil;
import com.pelraria.common.drawable.NetworkUtils;
import com.pelraria.common.drawable.ScreenUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xyz.qingtian.R;
import com.xyz.qingtian.svgaplayer.SVGALoader;
import com.xyz.qingtian.svgaplayer.SVGAImageView;

import java.util.Observable;
import java.util.Observer;

public class CommonH5Activity extends BaseActivity implements Observer {

    protected String url;
    private String html;
    protected CommonWebView webView;
    protected CommonLoadingView loadingView;
    protected TitleBar titleBar;
    private boolean hideTitle;
    protected boolean hideTitleLeft;
    private boolean showShareBtn;
    private String title;
    protected String from;
    private ViewGroup rootView;
    private LinearLayout webViewContainer;
    private H5WebViewClient webViewClient;
    private H5ChromeClient chromeClient;
    private WebViewClientCallback pageListener;
    private WebChromeCallback chromeListener;
    SVGAImageView loadingSvga;
    private FrameLayout webContainer;
    private boolean forbidSlide;
    /**
     * Starts true, and only the URL flags in parseIntent turn it off; shouldApplyStatusBarStyle
     * returns it.
     */
    private boolean showStatusBar = true;
    /**
     * Becomes false when the URL contains need_back=0, which makes system back finish the activity
     * instead of stepping back in web history.
     */
    private boolean needBack = true;

    private void parseIntent() {
        Intent intent = getIntent();
        String rawUrl = intent.getStringExtra("url");
        // Every later contains() check runs on this rewritten URL, not on the raw extra.
        url = DomainManager.getInstance().replaceDomain(rawUrl);
        from = intent.getStringExtra("from");
        html = intent.getStringExtra("html");
        title = intent.getStringExtra("title");
        hideTitle = intent.getBooleanExtra("hideTitle", false);
        showShareBtn = intent.getBooleanExtra("showShareBtn", false);
        hideTitleLeft = intent.getBooleanExtra("hide_title_left", false);
        // systemBar=1 wins outright. Otherwise, because && binds tighter than ||, the status bar
        // is hidden when the URL has both isfullscreen=1 and isstatusbar=1, or has touming=1. For
        // example, "?touming=1" gives false, while "?isfullscreen=1" alone leaves it true.
        if (url != null && url.contains("systemBar=1")) {
            showStatusBar = true;
        } else if (url != null && (url.contains("isfullscreen=1") && url.contains("isstatusbar=1") || url.contains("touming=1"))) {
            showStatusBar = false;
        }
        if (url != null && url.contains("need_back=0")) {
            needBack = false;
        }
        // For a null or empty URL, forbidSlide keeps its default of false.
        if (!TextUtils.isEmpty(url)) {
            forbidSlide = url.contains("forbidSlide=1");
        }
    }

    private void initViews() {
        rootView = findViewById(R.id.rootView);
        webViewContainer = findViewById(R.id.webViewContainer);
        loadingView = findViewById(R.id.view_loading);
        // The web view is built in code and added to the container rather than taken from the
        // layout.
        webView = new CommonWebView(this);
        // The listener hooks run before the clients are created, so the clients' callbacks see the
        // subclass listeners; when a hook returns null, the clients fall back to the base H5
        // behaviour.
        pageListener = createPageListener();
        chromeListener = createChromeListener();
        chromeClient = new WebChromeHandler(this);
        webViewClient = new WebViewClientImpl(this, webView);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(chromeClient);
        webViewContainer.addView(webView);
        // A click on the error view calls onRetry, which reloads through restart.
        loadingView.setOnErrorClickListener(new ErrorClickListener(this));
        if (url != null && url.contains("dogSpecialBg=1")) {
            loadingView.showDogBackground();
        }
    }

    protected void initTitleBar() {
        titleBar = findViewById(R.id.titleBar);
        webContainer = findViewById(R.id.fg_web);
        // The title_bar_back extra hides the left image button.
        if (getIntent().getBooleanExtra("title_bar_back", false)) {
            titleBar.setLeftImgBtnVisible(false);
        }
        if (!TextUtils.isEmpty(title)) {
            titleBar.setTitelText(title);
        }
        titleBar.setLeftBtnOnClickListener(new TitleBackListener(this));
        String titleBarBg = getIntent().getStringExtra("title_bar_bg");
        if (!TextUtils.isEmpty(titleBarBg)) {
            // title_bar_bg must be a string Color.parseColor accepts, such as "#FF3366"; any other
            // text makes it throw during onCreate.
            titleBar.setBackgroundColor(Color.parseColor(titleBarBg));
        }
        if (showShareBtn) {
            initShare();
            onShareReady();
        }
        // isfullscreen=1 takes priority over touming=1; with neither flag, the normal title bar
        // stays.
        if (url != null) {
            if (url.contains("KeyBoardAdjust=1")) {
                KeyboardUtil.adjustForKeyboard(this, false);
            }
            if (url.contains("isfullscreen=1")) {
                titleBar.setVisibility(View.GONE);
                // In full screen the title bar is gone. The web area gets top padding equal to the
                // status bar height, except when the page asked for isstatusbar=1 or the device is
                // below KitKat, where padding is zero.
                if (url.contains("isstatusbar=1") || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    webContainer.setPadding(0, 0, 0, 0);
                } else {
                    webContainer.setPadding(0, ScreenUtils.getStatusBarHeight(this), 0, 0);
                }
            } else if (url.contains("touming=1")) {
                // Transparent mode keeps the bar and its left button, but makes the background,
                // title and right button invisible.
                titleBar.setCustomStatusBarColor(R.color.transparent);
                titleBar.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
                titleBar.setRightImgBtnVisibility(View.INVISIBLE);
                titleBar.setTitleVisibility(View.INVISIBLE);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    webContainer.setPadding(0, 0, 0, 0);
                } else {
                    webContainer.setPadding(0, ScreenUtils.getStatusBarHeight(this), 0, 0);
                }
            } else {
                if (url.contains("isHideLeft=1")) {
                    // Setting hideTitleLeft here also keeps updateBackButton from showing the
                    // second left button later.
                    hideTitleLeft = true;
                    titleBar.setLeftSecondBtnVisible(false);
                }
                // Below KitKat the extra padding is skipped; the return only ends the method,
                // since padding is its last step.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    return;
                }
                // Adds the status bar height on top of any existing top padding instead of
                // replacing it.
                webContainer.setPadding(0, webContainer.getPaddingTop() + ScreenUtils.getStatusBarHeight(this), 0, 0);
            }
        }
    }

    private void initShare() {
    }

    private void loadContent() {
        // Offline, the error view shows and nothing loads; clicking it retries through onRetry.
        if (NetworkUtils.isNetworkConnected(this)) {
            loadingView.showLoading();
            // Inline html, when present, takes precedence over url.
            if (!TextUtils.isEmpty(html)) {
                webView.loadDataWithBaseURL("af", html, "text/html", "utf-8", "");
            } else {
                webView.loadUrl(url);
            }
        } else {
            loadingView.showError();
        }
    }

    private void updateBackButton() {
        // The second left button shows only when the web view has history to go back to, the page
        // has not asked to hide it, and neither a live push nor a live play activity is on the
        // stack.
        titleBar.setLeftSecondBtnVisible(webView.canGoBack()
                && !hideTitleLeft
                && !ActivityStack.containsName(LivePushActivity.class.getCanonicalName())
                && !ActivityStack.containsName(LivePlayActivity.class.getCanonicalName()));
    }

    private void showLoadError() {
        // Clears the title as well, so a stale page title does not remain over the error view.
        loadingView.showError();
        titleBar.setTitelText("");
        webView.loadUrl("");
    }

    private void updateTitle(String title) {
        // A title given in the intent always wins, and page titles are ignored.
        if (!TextUtils.isEmpty(this.title)) {
            return;
        }
        // Empty titles, about:blank and the two fixed error-page titles all clear the title text
        // instead of being shown.
        if (TextUtils.isEmpty(title)
                || "找不到网页".equals(title)
                || "网页无法打开".equals(title)
                || "about:blank".equals(title)) {
            titleBar.setTitelText("");
            return;
        }
        // hideTitle from the intent suppresses every page title.
        if (hideTitle) {
            titleBar.setTitelText("");
        } else {
            titleBar.setTitelText(title);
        }
    }

    public interface ResultListener2 {
        void onResult(BaseResp result);
    }

    /**
     * Set through setResultListener and read only in update; while it is null, dispatcher
     * responses are dropped.
     */
    private ResultListener2 resultListener;

    public void setResultListener(ResultListener2 resultListener) {
        this.resultListener = resultListener;
    }

    @Override
    protected boolean shouldApplyStatusBarStyle() {
        return showStatusBar;
    }

    public void playSvga(String url) {
        try {
            // The SVGA view is created once, fills the root and plays a single loop, then is
            // reused; SvgaCallback hides it after each finish, and the next call makes it visible
            // again.
            if (loadingSvga == null) {
                loadingSvga = new SVGAImageView(this);
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                loadingSvga.setLayoutParams(lp);
                loadingSvga.setLoops(1);
                rootView.addView(loadingSvga);
            }
            loadingSvga.setCallback(new SvgaCallback(this));
            // A blank url leaves the view untouched, so nothing plays.
            if (!StringUtils2.isBlank(url)) {
                if (loadingSvga.getVisibility() == View.GONE) {
                    loadingSvga.setVisibility(View.VISIBLE);
                }
                SVGALoader.loadUrlIntoView(loadingSvga, url);
            }
        } catch (Exception e) {
            // Any failure while creating the view or loading the animation is printed and
            // swallowed.
            e.printStackTrace();
        }
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 reaches the chrome client's result handling; other codes go only to
        // super.
        if (requestCode == 1) {
            chromeClient.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // With need_back=0, system back finishes the activity even when web history exists.
        if (webView.canGoBack() && needBack) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // parseIntent runs before super.onCreate, so showStatusBar already holds its URL-derived
        // value if the base class asks shouldApplyStatusBarStyle during its own setup.
        parseIntent();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_native_h5);
        // initTitleBar needs the inflated layout, and initViews must run before restart because
        // loading uses webView and loadingView.
        initTitleBar();
        initViews();
        // Subclasses can return false from shouldLoadOnCreate to defer loading; onRetry starts it
        // later.
        if (shouldLoadOnCreate()) {
            restart();
        }
        // This registration is matched by deleteObserver in onDestroy.
        EventDispatcher.getInstance().addObserver(this);
    }

    protected boolean shouldLoadOnCreate() {
        return true;
    }

    private void restart() {
        startLoading();
    }

    private void releaseWebView() {
        try {
            // Detaches the web view from its container before stopping and destroying it;
            // exceptions are printed so the rest of onDestroy still runs.
            webViewContainer.removeAllViews();
            webView.stopLoading();
            webView.setVisibility(View.GONE);
            webView.removeAllViews();
            webView.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseWebView();
        loadingView.release();
        // The SVGA view is cleared only if it exists and is still animating.
        if (loadingSvga != null && loadingSvga.isAnimating()) {
            loadingSvga.clear();
        }
        EventDispatcher.getInstance().deleteObserver(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the web view with the activity; onResume resumes it.
        webView.pauseWebView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.resumeWebView();
    }

    private void startLoading() {
        loadContent();
    }

    protected void onRetry() {
        restart();
    }

    protected void onShareReady() {
    }

    protected WebChromeCallback createChromeListener() {
        return null;
    }

    protected WebViewClientCallback createPageListener() {
        return null;
    }

    protected void hideLoading() {
        loadingView.hideLoading();
    }

    @Override
    public void update(Observable o, Object arg) {
        if (arg instanceof TaggedValue) {
            TaggedValue value = (TaggedValue) arg;
            // Only TaggedValue events with code 134 carrying a BaseResp tag reach resultListener;
            // all others are ignored.
            if (value.getCode() == 134) {
                Object tag = value.getTag();
                if (tag instanceof BaseResp && resultListener != null) {
                    resultListener.onResult((BaseResp) tag);
                }
            }
        }
    }

    private class WebChromeHandler extends H5ChromeClient {

        public WebChromeHandler(Activity activity) {
            super(activity);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // When a chrome listener exists, it alone decides JS alert and confirm handling; the
            // base H5ChromeClient runs only without one.
            if (chromeListener != null) {
                return chromeListener.onJsAlert(view, url, message, result);
            }
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            if (chromeListener != null) {
                return chromeListener.onJsConfirm(view, url, message, result);
            }
            return super.onJsConfirm(view, url, message, result);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 percent the loading view is hidden and the page title is applied through
            // updateTitle, while the listener still hears every progress step.
            if (newProgress >= 100) {
                hideLoading();
                updateTitle(view.getTitle());
            }
            if (chromeListener != null) {
                chromeListener.onProgressChanged(view, newProgress);
            }
            // Progress tracking runs only when DebugFlags.enabled is set.
            if (DebugFlags.enabled) {
                TrackerAgent.trackOnProgressChanged(webView, newProgress);
            }
        }
    }

    private class WebViewClientImpl extends H5WebViewClient {

        WebViewClientImpl(Activity activity, WebView webView) {
            super(activity, webView);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Each page callback runs the base client first, then refreshes the back button, then
            // notifies pageListener.
            super.onPageFinished(view, url);
            updateBackButton();
            if (pageListener != null) {
                pageListener.onPageFinished(view, url);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            updateBackButton();
            if (pageListener != null) {
                pageListener.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Any reported load error switches to the error view and clears the title before the
            // listener is told.
            showLoadError();
            if (pageListener != null) {
                pageListener.onReceivedError(view, errorCode, description, failingUrl);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // When a page listener exists, its answer alone decides URL overriding.
            if (pageListener != null) {
                return pageListener.shouldOverrideUrlLoading(view, url);
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
