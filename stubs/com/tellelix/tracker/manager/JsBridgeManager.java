// Part of the stand-in for the event-tracker SDK (com.tellelix.tracker), which no registry serves.
package com.tellelix.tracker.manager;

import android.webkit.WebView;

import com.tellelix.tracker.R;
import com.tellelix.tracker.utils.HookJsHelper;

/**
 * Gives a WebView its tracker JS bridge once.
 */
public class JsBridgeManager {

    public static void hookWebViewIfNeeded(WebView webView) {
        if (webView != null && webView.getTag(R.integer.track_js) == null) {
            webView.setTag(R.integer.track_js, new HookJsHelper(webView));
        }
    }
}
