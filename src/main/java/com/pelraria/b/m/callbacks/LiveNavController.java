/*
 * Runs a delayed request for live guide data and shows the result in a dialog. scheduleCheck posts
 * message 1 to a main-looper NavHandler with a 3-second delay; the handler sends the request, and
 * NavBeanCallback binds the result, clears requesting and turns the static enabled flag off so
 * later checks return at once.
 */
package com.pelraria.b.m.callbacks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.pelraria.app.UrlConfig;
import com.pelraria.callback.RequestCallback;
import com.pelraria.net.HttpClient;
import com.pelraria.busniess.live.bean.LiveNavBean;
import com.pelraria.busniess.main.view.pager.MainLiveTabPager;

import java.util.HashMap;
import java.util.Map;

public class LiveNavController {

    Handler handler = new NavHandler(this, Looper.getMainLooper());

    final Activity activity;

    final MainLiveTabPager tabPager;

    /**
     * True while a request is in flight; set by NavHandler and cleared by NavBeanCallback, so
     * scheduleCheck queues nothing meanwhile.
     */
    boolean requesting;

    public LiveNavController(Activity activity, MainLiveTabPager tabPager) {
        this.activity = activity;
        this.tabPager = tabPager;
    }

    static void requestNavList(RequestCallback<LiveNavBean> callback) {
        Map<String, String> params = new HashMap<>();
        // Reflects the static flag at the moment the request is built.
        params.put("startUpStatus", enabled ? "1" : "0");
        HttpClient.postJsonRequest(UrlConfig.userLiveGuidesApi, params, new NavBeanResponse(callback));
    }

    // Sent as startUpStatus; cleared once a guide dialog has been bound
    public static boolean enabled = true;

    /**
     * Drops a check that has not fired yet; a request already sent is not affected.
     */
    public void cancelScheduled() {
        handler.removeMessages(1);
    }

    public void scheduleCheck() {
        if (!enabled) {
            return;
        }
        if (requesting) {
            return;
        }
        // Repeated calls within the delay queue extra messages, but NavHandler removes the rest
        // when the first one runs.
        handler.sendEmptyMessageDelayed(1, 3000);
    }
}
