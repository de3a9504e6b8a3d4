/*
 * Buffers report objects and hands them in batches to an OnArrayCallback. Adds and flushes both
 * run on the worker handler's looper, so they never overlap. scheduleFlush must be called once to
 * start the cycle that ReportHandler then repeats.
 */
package com.pelraria.im.reportqueue;

import android.os.Handler;

import com.pelraria.common.drawable.ThreadUtils2;
import com.pelraria.im.callback.ChatConnectListener;
import com.pelraria.im.callback.OnArrayCallback;

import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class ReportQueue implements ChatConnectListener {

    final CopyOnWriteArrayList<JSONObject> pending = new CopyOnWriteArrayList<>();
    // 日志自身有一个队列
    final Handler flushHandler = new ReportHandler(this, ThreadUtils2.getWorkerHandler().getLooper());
    final OnArrayCallback sender;

    public ReportQueue(OnArrayCallback listener) {
        this.sender = listener;
    }

    public void scheduleFlush() {
        flushHandler.removeCallbacksAndMessages(null);
        flushHandler.sendEmptyMessageDelayed(0, 3000L);
    }

    public void enqueue(JSONObject jSONObject) {
        // Posts instead of adding directly, so the add runs on the flush thread in order with
        // flushes.
        flushHandler.post(new AddReportTask(this, jSONObject));
    }
}
