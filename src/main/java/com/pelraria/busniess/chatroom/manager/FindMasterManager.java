/*
 * Drives a master-finding prompt that uses a floating drag view built once in initDragView and a
 * guide view that slides in over the current activity. checkMasterInfo fetches master data; if the
 * check callback accepts it, setMaster binds the data to the drag view and registers a
 * pause/resume listener so the view follows the front activity. When a master is stored,
 * confirming on either view sends the bind request, opens a single chat and records a per-account
 * show time, and dismissAll then tears everything down. The main-looper handler carries delayed
 * messages that dismissAll cancels.
 */
package com.pelraria.busniess.chatroom.manager;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.pelraria.app.UrlConfig;
import com.pelraria.callback.CompleteCallback;
import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.domain.ActivityStack;
import com.pelraria.channel.XMParams;
import com.pelraria.net.HttpClient;
import com.pelraria.report.sender.ViewReporter;
import com.pelraria.common.util.ActivityUtils;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.business.app.base.AppLifecycleMonitor;
import com.pelraria.busniess.chatroom.view.DragFindMasterView;
import com.pelraria.busniess.chatroom.view.FindMasterGuideView;
import com.pelraria.busniess.im.bean.UserMasterBean;
import com.pelraria.busniess.im.bean.UserMasterBean.MasterInfo;
import com.pelraria.busniess.main.view.activity.MainActivity;
import com.pelraria.launcher.ChatLauncher;

import java.util.HashMap;
import java.util.Map;

public class FindMasterManager {
    /**
     * Package-visible, and replaced by a new view each time showFindMasterGuide runs.
     */
    FindMasterGuideView guideView;
    private DragFindMasterView dragView;
    private Handler handler;
    private MasterInfo master;
    /**
     * True from setMaster until dismissAll or checkMasterBinding; while it is true,
     * checkMasterInfo sends no request.
     */
    private boolean isShowing;
    private static FindMasterManager instance;
    private AppLifecycleMonitor.ActivityPauseResumeListener activityListener;

    private FindMasterManager() {
        this.handler = new FindMasterHandler(this, Looper.getMainLooper());
    }

    /**
     * Double-checked lazy creation; the constructor builds the handler on the main looper, so it
     * is tied to the main thread whichever thread calls this first.
     */
    public static FindMasterManager getInstance() {
        if (instance == null) {
            synchronized (FindMasterManager.class) {
                if (instance == null) {
                    instance = new FindMasterManager();
                }
            }
        }

        return instance;
    }

    private void showFindMasterGuide(Activity activity, MasterInfo master) {
        // Returns without storing the master or building a view when the activity is already gone.
        if (ActivityUtils.isActivityGone(activity)) {
            return;
        }

        this.master = master;
        this.guideView = new FindMasterGuideView(activity);
        this.guideView.bindMaster(master);
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        ViewParent parent = this.guideView.getParent();
        // A view can have only one parent, so any previous parent must release it before addView.
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this.guideView);
        }

        if (content != null) {
            content.addView(this.guideView);
            ViewGroup.LayoutParams layoutParams = this.guideView.getLayoutParams();
            // The top margin is set after addView, once the content layout has supplied layout
            // params; 489 dp is converted to pixels.
            if (layoutParams instanceof ViewGroup.LayoutParams) {
                ((FrameLayout.LayoutParams) layoutParams).topMargin = DensityUtils.dpIntToPx(489);
            }

            // The timer and slide-in start only when the content view exists; without it the view
            // stays detached but still gets its click callback.
            this.handler.sendEmptyMessageDelayed(1, 5000L);
            this.slideGuideIn();
        }

        this.guideView.setCallBack(new GuideClickCallback(this, activity));
    }

    /**
     * Posts with an empty parameter map and no retry; the parser turns the reply into a
     * UserMasterBean or a failure for the listener.
     */
    public static void requestMasterInfo(MasterInfoListener listener) {
        HashMap<String, String> params = new HashMap<>();
        HttpClient.postParamsNoRetry(UrlConfig.currentMasterApi, params, new MasterInfoResponseParser(listener));
    }

    // Lets listeners in this package reach the private guide display.
    static void callShowFindMasterGuide(FindMasterManager manager, Activity activity, MasterInfo master) {
        manager.showFindMasterGuide(activity, master);
    }

    /**
     * The single parameter "master" carries the id passed in; onGuideConfirmed passes the master's
     * headUrl, which the parser filled from the "accid" field.
     */
    private static void bindMaster(String masterId, CompleteCallback<Boolean> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("master", masterId);
        HttpClient.postParamsNoRetry(UrlConfig.sendMasterNoticeApi, params, new MasterBindResponseCallback(callback));
    }

    final void onGuideConfirmed(Activity activity) {
        // Without an activity or a stored master, nothing is sent or opened, but the views are
        // still dismissed.
        if (activity != null && this.master != null) {
            String avatar = this.master.getAvatar();
            String headUrl = this.master.getHeadUrl();
            String nickName = this.master.getNickName();
            bindMaster(this.master.getHeadUrl(), null);
            ChatLauncher.openSingleChat(activity, avatar, headUrl, nickName);
            // The key is suffixed with the account id, so each account keeps its own last show
            // time; MasterInfoCheckCallback reads it back with DateUtils.isSameDay.
            SharedPrefsHelper.putLong2("key_find_master_window_show_time" + XMParams.getAccountId(), System.currentTimeMillis());
        }

        this.dismissAll();
    }

    /**
     * Only detaches the view; the listener, master and isShowing stay unchanged, so a later resume
     * can reattach it.
     */
    final void removeDragView(Activity activity) {
        if (this.dragView == null) {
            return;
        }

        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        if (content != null) {
            content.removeView(this.dragView);
        }

    }

    final void slideGuideOut() {
        // The guide slides from 0 to one full width to the left.
        // Message 2 is timed to the 400 ms duration.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, -1.0F, Animation.RELATIVE_TO_SELF, -0.0F, Animation.RELATIVE_TO_SELF, 0.0F);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setDuration(400L);
        this.guideView.startAnimation(animation);
        this.handler.sendEmptyMessageDelayed(2, 400L);
    }

    final void showDragView(Activity activity) {
        if (this.dragView == null) {
            return;
        }

        if (ActivityUtils.isActivityGone(activity)) {
            return;
        }

        // The view is attached only when this activity is the top of ActivityStack or the top one
        // is finishing; an activity behind the top gets nothing.
        Activity topActivity = ActivityStack.top();
        if (topActivity == activity || topActivity.isFinishing()) {
            ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
            ViewParent parent = this.dragView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(this.dragView);
            }

            if (content != null) {
                // Rebinds the stored master on each attach; a null master leaves the earlier
                // binding in place.
                if (this.master != null) {
                    this.dragView.bindMaster(this.master);
                }

                content.addView(this.dragView);
            }

        }
    }

    private void slideGuideIn() {
        // The reverse of slideGuideOut: the guide starts one full width to the left and slides to
        // its resting place over 400 ms, with no follow-up message.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, -0.0F, Animation.RELATIVE_TO_SELF, 0.0F);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setDuration(400L);
        this.guideView.startAnimation(animation);
    }

    public void checkMasterBinding(Activity activity) {
        // Resets the show flag, stores 0 as the show time and hides the drag view, then fetches
        // fresh master data and shows the guide through MasterInfoShowCallback; dragView must
        // already exist from initDragView.
        this.isShowing = false;
        SharedPrefsHelper.putLong2("key_find_master_window_show_time" + XMParams.getAccountId(), 0L);
        this.dragView.setVisibility(View.GONE);
        requestMasterInfo(new MasterInfoShowCallback(this, activity));
    }


    public void setMaster(MasterInfo master) {
        // Requires initDragView to have run first; before that the master is ignored and isShowing
        // stays false.
        if (this.dragView == null) {
            return;
        }

        this.isShowing = true;
        this.master = master;
        this.dragView.bindMaster(master);
        // Removing the old listener before adding a new one keeps a single registration when
        // setMaster runs more than once.
        AppLifecycleMonitor.removePauseResumeListener(this.activityListener);
        this.activityListener = new ActivityResumePauseCallback(this);
        AppLifecycleMonitor.addPauseResumeListener(this.activityListener);
        Activity topActivity = ActivityStack.top();
        if (topActivity != null) {
            getInstance().showDragView(topActivity);
        }

        ViewReporter.reportSimple("135", 3);
    }

    public void initDragView(MainActivity activity) {
        this.dragView = new DragFindMasterView(activity);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.dragView.setLayoutParams(params);
        this.dragView.setCallBack(new DragMasterClickListener(this, activity));
        this.checkMasterInfo();
    }

    public void checkMasterInfo() {
        if (this.isShowing) {
            return;
        }

        requestMasterInfo(new MasterInfoCheckCallback(this));
    }

    public void dismissAll() {
        if (this.guideView != null) {
            this.guideView.setVisibility(View.GONE);
        }

        this.isShowing = false;
        AppLifecycleMonitor.removePauseResumeListener(this.activityListener);
        // Passing null drops every pending message and callback, including the 5000 ms message
        // queued by showFindMasterGuide.
        this.handler.removeCallbacksAndMessages(null);

        // Any exception from hiding or detaching the drag view is printed and swallowed, so it
        // does not propagate to the caller.
        try {
            if (this.dragView != null) {
                this.dragView.setVisibility(View.GONE);
                ViewParent parent = this.dragView.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(this.dragView);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Receives the parsed master data, or onFailure for a non-zero code or an unreadable reply.
     */
    public interface MasterInfoListener {
        void onMasterInfo(UserMasterBean bean);

        void onFailure();
    }
}
