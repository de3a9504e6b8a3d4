/*
 * Keeps one draggable mini chat room view and moves it into the content view of whichever activity
 * resumes. attachTo creates the view and must run first, because show, addToActivity,
 * removeFromActivity and release do nothing while it is null. show binds the room data and
 * callback, then registers a MiniRoomLifecycleListener with AppLifecycleMonitor. That listener
 * calls removeFromActivity on pause and addToActivity on resume for supported screens. release
 * resets the view, clears the saved state, unregisters the listener and detaches the view.
 */
package com.pelraria.busniess.chatroom.manager;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.pelraria.common.util.ActivityUtils;
import com.pelraria.business.app.base.AppLifecycleMonitor;
import com.pelraria.busniess.chatroom.audio.activity.ChatRoomAudioActivity;
import com.pelraria.busniess.chatroom.bean.MiniChatRoomBean;
import com.pelraria.busniess.chatroom.view.DragMiniChatRoomView;
import com.pelraria.busniess.chatroom.view.MiniChatRoomView;
import com.pelraria.busniess.live.activity.LivePlayActivity;
import com.pelraria.busniess.live.activity.LivePushActivity;
import com.pelraria.busniess.login.view.activity.LoginActivity;
import com.pelraria.busniess.main.view.activity.MainActivity;
import com.pelraria.busniess.welcome.WelcomeActivity;

public class MiniChatRoomManager {

    /**
     * Created on the first getInstance call under a double-checked lock.
     */
    private static MiniChatRoomManager instance;

    private DragMiniChatRoomView dragView;

    /**
     * Saved so the view can be rebound each time it is re-added to a newly resumed activity. It is
     * null until show and again after release.
     */
    private MiniChatRoomBean roomBean;

    private MiniChatRoomView.MiniChatRoomCallback roomCallback;

    private AppLifecycleMonitor.ActivityPauseResumeListener lifecycleListener;

    private MiniChatRoomManager() {
    }

    // The mini room is not shown on splash, login, live and audio room screens
    boolean isSupportedActivity(Activity activity) {
        // A null activity also returns false, so it is never touched.
        return (activity == null || (activity instanceof WelcomeActivity) || (activity instanceof LoginActivity) || (activity instanceof LivePlayActivity) || (activity instanceof LivePushActivity) || (activity instanceof ChatRoomAudioActivity)) ? false : true;
    }

    public static MiniChatRoomManager getInstance() {
        if (instance == null) {
            synchronized (MiniChatRoomManager.class) {
                if (instance == null) {
                    instance = new MiniChatRoomManager();
                }
            }
        }
        return instance;
    }

    final void removeFromActivity(Activity activity) {
        if (this.dragView == null) {
            return;
        }
        // Looks only in this activity's android.R.id.content. If the view sits under another
        // parent, it stays attached.
        ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
        if (contentView != null) {
            contentView.removeView(this.dragView);
        }
    }

    final void addToActivity(Activity activity) {
        if (this.dragView != null && !ActivityUtils.isActivityGone(activity)) {
            ViewGroup btnWrap = (ViewGroup) activity.findViewById(android.R.id.content);
            // A view can have only one parent, so it is detached from the previous activity's
            // content view first. Without this, addView would throw.
            ViewParent parent = this.dragView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(this.dragView);
            }
            if (btnWrap != null) {
                if (this.roomBean != null) {
                    this.dragView.bindChatRoom(this.roomBean);
                }
                if (this.roomCallback != null) {
                    this.dragView.setMiniChatRoomCallback(this.roomCallback);
                }
                btnWrap.addView(this.dragView);
            }
        }
    }

    public void release() {
        if (this.dragView != null) {
            this.dragView.reset();
            this.roomBean = null;
            this.roomCallback = null;
            AppLifecycleMonitor.removePauseResumeListener(this.lifecycleListener);
            try {
                ViewParent parent = this.dragView.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(this.dragView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void show(MiniChatRoomBean roomBean, MiniChatRoomView.MiniChatRoomCallback callback) {
        if (this.dragView == null) {
            return;
        }
        this.dragView.bindChatRoom(roomBean);
        this.dragView.setMiniChatRoomCallback(callback);
        this.roomBean = roomBean;
        this.roomCallback = callback;
        // Unregistering the previous listener first keeps repeated show calls from leaving several
        // listeners registered.
        AppLifecycleMonitor.removePauseResumeListener(this.lifecycleListener);
        this.lifecycleListener = new MiniRoomLifecycleListener(this);
        AppLifecycleMonitor.addPauseResumeListener(this.lifecycleListener);
    }

    public void attachTo(MainActivity ctx) {
        // The view is built with MainActivity as its context, but is later placed into other
        // activities' content views.
        this.dragView = new DragMiniChatRoomView(ctx);
        ViewGroup.LayoutParams lParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.dragView.setLayoutParams(lParams);
    }
}
