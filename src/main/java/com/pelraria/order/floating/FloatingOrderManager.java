/*
 * Keeps one draggable order-accept view floating over the app's screens. attachView creates the
 * view from the main activity, and until then the view methods return early. updateForActivity
 * places the view on the top activity and registers a pause/resume hook. The hook moves the view
 * off each paused screen and onto each resumed one. destroy releases the view, unregisters the
 * hook and detaches the view.
 */
package com.pelraria.order.floating;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.pelraria.business.app.base.AppLifecycleMonitor;
import com.pelraria.common.util.ActivityUtils;
import com.pelraria.domain.ActivityStack;
import com.pelraria.busniess.login.view.activity.LoginActivity;
import com.pelraria.busniess.main.view.activity.MainActivity;
import com.pelraria.busniess.mine.order.view.DragOrderAcceptView;
import com.pelraria.busniess.videochat.ui.activity.AudioChatActivity;
import com.pelraria.busniess.videochat.ui.activity.VideoChatActivity;
import com.pelraria.busniess.welcome.WelcomeActivity;

public class FloatingOrderManager {

    private static final FloatingOrderManager INSTANCE = new FloatingOrderManager();

    private DragOrderAcceptView dragView;
    private AppLifecycleMonitor.ActivityPauseResumeListener lifecycleCallback;

    public static FloatingOrderManager getInstance() {
        return INSTANCE;
    }

    /**
     * Rejects null, welcome, login, video call and audio call activities; both the lifecycle hook
     * and updateForActivity use this check as a gate.
     */
    final boolean canShowOn(Activity activity) {
        return activity != null
                && !(activity instanceof WelcomeActivity)
                && !(activity instanceof LoginActivity)
                && !(activity instanceof VideoChatActivity)
                && !(activity instanceof AudioChatActivity);
    }

    final void removeFromActivity(Activity activity) {
        if (dragView == null) {
            return;
        }
        // The view lives in the activity's content frame, which is the root of its set content.
        ViewGroup parent = activity.findViewById(android.R.id.content);
        if (parent != null) {
            parent.removeView(dragView);
        }
    }

    final void addToActivity(Activity activity) {
        if (dragView == null || ActivityUtils.isActivityGone(activity)) {
            return;
        }
        ViewGroup parent = activity.findViewById(android.R.id.content);
        ViewParent existParent = dragView.getParent();
        // A view can have only one parent, so it is taken off its previous screen first; otherwise
        // addView would throw.
        if (existParent instanceof ViewGroup) {
            ((ViewGroup) existParent).removeView(dragView);
        }
        if (parent != null) {
            dragView.refreshVisibility();
            parent.addView(dragView);
        }
    }

    public void destroy() {
        if (dragView == null) {
            return;
        }
        dragView.release();
        AppLifecycleMonitor.removePauseResumeListener(lifecycleCallback);
        ViewParent existParent = dragView.getParent();
        if (existParent instanceof ViewGroup) {
            ((ViewGroup) existParent).removeView(dragView);
        }
    }

    public void updateForActivity(Activity activity) {
        if (dragView == null) {
            return;
        }
        if (activity != null && canShowOn(activity)) {
            // The view goes to the activity on top of the stack, not to the argument, which only
            // decides whether this step runs.
            getInstance().addToActivity(ActivityStack.top());
        }
        // Removing the old listener first keeps repeated calls from leaving two listeners
        // registered.
        AppLifecycleMonitor.removePauseResumeListener(lifecycleCallback);
        lifecycleCallback = new ActivityLifecycleHook(this);
        AppLifecycleMonitor.addPauseResumeListener(lifecycleCallback);

    }

    public void attachView(MainActivity activity) {
        dragView = new DragOrderAcceptView(activity);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dragView.setLayoutParams(layoutParams);
        refresh();
    }

    public void reset() {
        // With null the immediate placement is skipped, but the listener is still re-registered.
        updateForActivity(null);
    }

    public void refresh() {
        if (dragView != null) {
            dragView.loadAcceptOrders();
        }
    }
}
