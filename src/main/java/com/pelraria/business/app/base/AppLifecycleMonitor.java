/*
 * Tracks whether any activity of the app is started and tells registered listeners when the app
 * moves between foreground and background. init registers one shared instance with the
 * Application, after which onActivityStarted and onActivityStopped keep a started-activity count
 * and call dispatchStateChange. That method compares the count with the last seen state and fans
 * out to weakly held AppStateListeners, an EventDispatcher event and ActivityVisibilityListeners.
 * Pause and resume callbacks go straight to their own listener list, and all state lives in static
 * fields shared with the instance.
 */
package com.pelraria.business.app.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.pelraria.channel.XMParams;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.util.holder.TaggedValue;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

/**
 * @Description 监听App生命周期
 */
public class AppLifecycleMonitor implements Application.ActivityLifecycleCallbacks {

    /**
     * Set once by init; the double-checked lock means only the first call registers callbacks, and
     * later calls with another Application are ignored.
     */
    private static AppLifecycleMonitor instance;
    /**
     * State seen at the last dispatch; both flags start false, so the first counted change can
     * fire either transition.
     */
    private static boolean wasInForeground;
    /**
     * Number of activities between onStart and onStop; isForeground reads it as foreground when
     * above zero.
     */
    private static int startedCount;
    private static boolean wasInBackground;

    /**
     * Holds AppStateListeners through weak references, so a listener that is otherwise unreachable
     * is dropped without removal; dead slots stay in the list and are reused by
     * addAppStateListener.
     */
    private static final List<AppStateListenerRef> appStateListeners = new LinkedList<>();

    private static final List<ActivityVisibilityListener> visibilityListeners = new LinkedList<>();

    private static List<ActivityPauseResumeListener> pauseResumeListeners = new LinkedList<>();

    public static void init(Application app) {
        if (instance == null) {
            synchronized(AppLifecycleMonitor.class) {
                if(instance == null){
                    instance = new AppLifecycleMonitor();
                    app.registerActivityLifecycleCallbacks(instance);
                }
            }
        }
    }

    public interface AppStateListener {
        void onAppForeground(Activity activity);
        void onAppBackground(Activity activity);

        void tryTriggerAppForeground();
    }


    public interface ActivityVisibilityListener {
        void onVisibilityChanged(Activity activity);
    }

    /**
     * Activity生命周期监听接口
     */
    public interface ActivityPauseResumeListener {
        void onActivityPause(Activity activity);
        void onActivityResume(Activity activity);
    }

    public static synchronized void addVisibilityListener(ActivityVisibilityListener listener) {
        if(listener == null) {
            return;
        }
        if(!visibilityListeners.contains(listener)) {
            visibilityListeners.add(listener);
        }
    }

    /**
     * 添加Activity生命周期监听
     */
    public static void addPauseResumeListener(ActivityPauseResumeListener listener) {
        if(listener == null) {
            return;
        }
        if(!pauseResumeListeners.contains(listener)) {
            pauseResumeListeners.add(listener);
        }
    }

    public static synchronized void addAppStateListener(AppStateListener listener) {
        if(listener == null) {
            return;
        }
        // Fills the first slot whose referent is gone or was cleared, so the list only grows when
        // every slot is live. No duplicate check is made: a listener added twice takes two slots
        // and is called twice.
        int size = appStateListeners.size();
        for (int i = 0; i < size; i++) {
            AppStateListenerRef stateListenerRef = appStateListeners.get(i);
            // 复用已失效的引用
            if(!stateListenerRef.isAlive()) {
                stateListenerRef.set(listener);
                return;
            }
        }
        appStateListeners.add(new AppStateListenerRef(listener));
    }

    public static boolean isForeground() {
        return startedCount > 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Example: A starts (1) fires foreground, B starts (2) fires nothing, A stops (1) nothing,
        // B stops (0) fires background.
        startedCount++;
        dispatchStateChange(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        for (int i = 0; i < pauseResumeListeners.size(); i++) {
            pauseResumeListeners.get(i).onActivityResume(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        for (int i = 0; i < pauseResumeListeners.size(); i++) {
            pauseResumeListeners.get(i).onActivityPause(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
        dispatchStateChange(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    private static void dispatchStateChange(Activity activity) {
        // Until privacy is agreed nothing is dispatched and the was-flags are not updated, so the
        // first dispatch afterwards compares against their old values.
        if(!XMParams.isPrivacyAgreed()) {
            return;
        }
        boolean foreground = isForeground();
        // Kept as its own flag so background fires only on the change into a zero count, not on
        // every stop that leaves the count at zero.
        boolean reallyDispatchBackground = !foreground;
        // 状态0->1的变化 为前台触发
        if(!wasInForeground && foreground) {
            dispatchForeground(activity);
        }
        // 状态1->0的变化 为后台触发
        if(!wasInBackground && reallyDispatchBackground) {
            dispatchBackground(activity);
        }
        wasInForeground = foreground;
        wasInBackground = reallyDispatchBackground;
        // Visibility listeners are told on every start and stop that passes the privacy check,
        // even when the foreground state did not change.
        for (int i = 0; i < visibilityListeners.size(); i++) {
            visibilityListeners.get(i).onVisibilityChanged(activity);
        }
    }

    private static synchronized void dispatchForeground(Activity activity) {
        for (int i = 0; i <appStateListeners.size(); i++) {
            AppStateListenerRef stateListenerRef = appStateListeners.get(i);
            AppStateListener listener = stateListenerRef.get();
            if(listener != null) {
                listener.onAppForeground(activity);
            }
        }
        // After the listeners, posts a TaggedValue with code 4 and tag true; dispatchBackground
        // posts the same code with tag false.
        TaggedValue tag = new TaggedValue();
        tag.setCode(4);
        tag.setTag(true);
        EventDispatcher.getInstance().dispatchEvent(tag);
    }

    private static synchronized void dispatchBackground(Activity activity) {
        for (int i = 0; i < appStateListeners.size(); i++) {
            AppStateListenerRef stateListenerRef = appStateListeners.get(i);
            AppStateListener listener = stateListenerRef.get();
            if(listener != null) {
                listener.onAppBackground(activity);
            }
        }
        TaggedValue tag = new TaggedValue();
        tag.setCode(4);
        tag.setTag(false);
        EventDispatcher.getInstance().dispatchEvent(tag);
    }

    public static synchronized void removeVisibilityListener(ActivityVisibilityListener listener) {
        // 传入为空的情况直接返回
        if(listener == null){
            return;
        }
        if(visibilityListeners.contains(listener)) {
            visibilityListeners.remove(listener);
        }
    }

    /**
     * 移除Activity生命周期监听
     */
    public static void removePauseResumeListener(ActivityPauseResumeListener listener) {
        // 传入为空的情况直接返回
        if(listener == null){
            return;
        }
        if(pauseResumeListeners.contains(listener)) {
            pauseResumeListeners.remove(listener);
        }
    }

    public static synchronized void removeAppStateListener(AppStateListener listener) {
        if(listener == null) {
            return;
        }
        // Compares by identity and clears every matching slot; the slots stay in the list for
        // later reuse.
        int size = appStateListeners.size();
        for (int i = 0; i < size; i++) {
            AppStateListenerRef stateListenerRef = appStateListeners.get(i);
            if(stateListenerRef.get() == listener) {
                stateListenerRef.clear();
            }
        }
    }

    /**
     * 以弱引用持有AppStateListener
     */
    static class AppStateListenerRef {

        WeakReference<AppStateListener> listener;

        /**
         * Wraps a listener weakly; clear() drops the reference entirely, and both a cleared and a
         * collected referent count as not alive.
         */
        AppStateListenerRef(AppStateListener listener) { this.listener = new WeakReference<>(listener); }

        void clear() {
            this.listener = null;
        }

        void set(AppStateListener stateListener) {
            this.listener = new WeakReference<>(stateListener);
        }

        AppStateListener get() {
            if(this.listener == null) {
                return null;
            }
            return this.listener.get();
        }

        boolean isAlive() {
            return this.listener != null && this.listener.get() != null;
        }
    }
}
