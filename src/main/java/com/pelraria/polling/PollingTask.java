/*
 * Base class for a repeating HTTP poll. A java.util.Timer fires PollTimerTask every interval
 * seconds, and each poll sends buildRequest through HttpClient. PollResponseCallback and
 * PollResultRunnable then pass the reply to handleResponse and onResponse. Failed handling
 * schedules up to three 30-second retries on the Handler. triggerPollIfDue adds a poll once
 * interval seconds have passed since lastUpdateTime.
 */
package com.pelraria.polling;

import android.os.Handler;

import com.pelraria.net.HttpClient;
import com.pelraria.net.HttpRequest;
import com.pelraria.polling.listener.PollingCallback;
import com.pelraria.prefs.SharedPrefsHelper;

import java.util.Timer;
import java.util.TimerTask;

public abstract class PollingTask implements PollingCallback {
    // interval and initial delay are in seconds
    protected long interval;
    protected long initialDelay;
    protected int retryCount;
    protected boolean started;
    protected long lastUpdateTime;
    protected long lastRequestTime;

    protected Timer timer;
    protected TimerTask timerTask;

    protected Handler handler;

    protected PollingTask() {
        interval = 300;

        initialDelay = 0;
        started = false;
        lastUpdateTime = System.currentTimeMillis();

        // new Handler() binds to the constructing thread's Looper, so retries run on that thread.
        handler = new Handler();

        loadInterval();
    }

    private void cancelTimer() {
        if (timerTask != null) {
            timerTask.cancel();
        }
    }

    private void loadInterval() {
        // This calls the subclass's getConfigKey before the subclass constructor body runs, so
        // that method must not depend on subclass fields.
        interval = SharedPrefsHelper.getLong2(getConfigKey(), interval);

        onInit();
    }

    final void poll() {
        lastRequestTime = System.currentTimeMillis();
        HttpRequest httpRequest = buildRequest();
        HttpClient.send(httpRequest, new PollResponseCallback(this));
    }

    private synchronized void restartTimer() {
        cancelTimer();

        scheduleTimer();
    }

    final void scheduleRetry() {
        handler.postDelayed(new PollDelayRunnable(this), 30000);
    }

    private void scheduleTimer() {
        if (timer == null) {
            timer = new Timer();
        }
        timerTask = new PollTimerTask(this);
        // Seconds become milliseconds here. With interval 300 and initialDelay 0, the first tick
        // fires at once and then every 300000 ms.
        timer.schedule(timerTask, initialDelay * 1000, interval * 1000);
    }

    public void triggerPollIfDue() {
        // For example, with interval 300, a call made 200 seconds after the last update returns
        // without polling.
        if (System.currentTimeMillis() - lastUpdateTime < interval * 1000) {
            return;
        }

        lastUpdateTime = System.currentTimeMillis();
        retryCount = 0;
        poll();
    }

    public void setInterval(long newInterval) {
        if (newInterval < 300) {
            return;
        }

        if (newInterval == interval) {
            return;
        }

        interval = newInterval;
        // Delaying the first tick by one full new interval stops the restart from polling
        // immediately.
        initialDelay = newInterval;
        SharedPrefsHelper.putLong2(getConfigKey(), newInterval);
        restartTimer();
    }

    protected void onResponse(String response) {
    }

    protected abstract HttpRequest buildRequest();

    protected abstract void handleResponse(String response);

    protected void onInit() {
    }

    public synchronized void start() {
        if (started) {
            return;
        }
        started = true;

        scheduleTimer();
    }

    protected abstract String getConfigKey();
}
