/*
 * Keeps one process-wide manager that builds a recommendation dialog on the held activity by the
 * anchor bean's type, logs each show, and posts page-source and call-end reports to UrlConfig
 * endpoints through HttpClient. startListening hooks a long-connection status listener and an
 * activity pause/resume listener, and it does so only for accounts whose sex is "1". Both
 * listeners, the response callbacks and delayHandler's handler are given this manager. That lets
 * them reach the package-private state it shares: activity, currentAnchor, currentDialog and
 * lastShowTime. release undoes those registrations, drops the activity and clears pending handler
 * messages.
 */
package com.pelraria.b.q.recommend;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.pelraria.app.UrlConfig;
import com.pelraria.business.app.base.AppLifecycleMonitor;
import com.pelraria.account.im.AccountManager;
import com.pelraria.app.AppGlobals;
import com.pelraria.common.drawable.ThreadUtils2;
import com.pelraria.common.util.ActivityUtils;
import com.pelraria.busniess.chatroom.audio.activity.ChatRoomAudioActivity;
import com.pelraria.busniess.community.ui.activity.PublishDynamicDetailActivity;
import com.pelraria.busniess.im.activity.GroupChatActivity;
import com.pelraria.busniess.im.activity.GroupFamilyChatActivity;
import com.pelraria.busniess.im.activity.SingleChatActivity;
import com.pelraria.busniess.live.activity.LivePlayActivity;
import com.pelraria.busniess.live.activity.LivePushActivity;
import com.pelraria.busniess.maindialog.bean.RecommendAnchorBean;
import com.pelraria.busniess.maindialog.dialog.RecommendAnchorAgainDialog;
import com.pelraria.busniess.maindialog.dialog.RecommendAnchorChatDialog;
import com.pelraria.busniess.maindialog.dialog.RecommendAnchorChatFailDialog;
import com.pelraria.busniess.maindialog.dialog.RecommendAnchorOneDialog;
import com.pelraria.busniess.maindialog.dialog.RecommendAnchorThreeDialog;
import com.pelraria.busniess.maindialog.dialog.RecommendAnchorTwoDialog;
import com.pelraria.busniess.mine.userprofile.UserProfileActivity;
import com.pelraria.busniess.realnameauth.activity.RealNameAuthActivity;
import com.pelraria.busniess.videochat.ui.activity.AudioChatActivity;
import com.pelraria.busniess.videochat.ui.activity.VideoChatActivity;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.im.connect.LongConnection;
import com.pelraria.net.HttpClient;
import com.pelraria.videochat.callback.CallSignalListener;

import java.util.HashMap;
import java.util.Map;

public class RecommendAnchorManager {
    /**
     * Static flag, true until release sets it false; reportPageSource sends its request only while
     * it is false.
     */
    public static boolean active = true;
    private static RecommendAnchorManager instance;
    /**
     * Screen the dialogs are built on, and whose class name tags the page-source report; release
     * sets it to null.
     */
    Activity activity;
    /**
     * Bound to the main looper, so its messages run on the UI thread; restartHideTimer and release
     * both clear every pending message on it.
     */
    Handler delayHandler = new RecommendHandler(this, Looper.getMainLooper());


    RecommendAnchorBean currentAnchor;

    BaseDialog currentDialog;

    /**
     * Wall-clock milliseconds of the last showRecommendDialog call that got past the activity
     * check.
     */
    long lastShowTime;

    private CallSignalListener callStatusListener = new VideoCallMessageListener(this);

    private AppLifecycleMonitor.ActivityPauseResumeListener appForegroundListener = new ActivityLifecycleListener(this);

    private String reportSource;

    /**
     * Lazily creates the single instance; synchronized so two threads calling first cannot each
     * build one.
     */
    public static synchronized RecommendAnchorManager getInstance() {
        if (instance == null) {
            instance = new RecommendAnchorManager();
        }
        return instance;
    }


     /**
      * Does nothing when the held activity is gone; otherwise builds the dialog for types 1 to 6
      * and records it as currentDialog. For any other type no dialog is built and currentDialog
      * keeps its previous value, yet the time and the show report below still happen.
      */
     void showRecommendDialog(RecommendAnchorBean anchorBean) {

        Activity tmpActivity = this.activity;
        if (ActivityUtils.isActivityGone(tmpActivity)) {
            return;
        }

        // the dialog layout is chosen by the anchor's frame type
        if (anchorBean.getType() == 1) {
            RecommendAnchorOneDialog dialog = new RecommendAnchorOneDialog(tmpActivity);
            dialog.bindAnchor(anchorBean);
            currentDialog = dialog;
        }else if (anchorBean.getType() == 2) {
            RecommendAnchorTwoDialog dialog = new RecommendAnchorTwoDialog(tmpActivity);
            dialog.showAnchor(anchorBean);
            currentDialog = dialog;
        }else if (anchorBean.getType() == 3) {
            RecommendAnchorThreeDialog dialog = new RecommendAnchorThreeDialog(tmpActivity);
            dialog.showAnchor(anchorBean);
            currentDialog = dialog;
        }else if (anchorBean.getType() == 4) {
            RecommendAnchorAgainDialog dialog = new RecommendAnchorAgainDialog(tmpActivity);
            dialog.showAnchor(anchorBean);
            currentDialog = dialog;
        }else if (anchorBean.getType() == 5) {
            RecommendAnchorChatFailDialog dialog = new RecommendAnchorChatFailDialog(tmpActivity);
            dialog.bindAnchor(anchorBean);
            currentDialog = dialog;
        }else if (anchorBean.getType() == 6) {
            RecommendAnchorChatDialog dialog = new RecommendAnchorChatDialog(tmpActivity);
            dialog.showAnchor(anchorBean);
            currentDialog = dialog;
        }
        lastShowTime = System.currentTimeMillis();
        // Logged as a show event of kind "1" with cost 0, so a type-3 anchor posts frametype "3",
        // type "1", cost "0".
        reportRecommendShow(anchorBean, "1", 0);


    }

    /**
     * Returns false for null and for any instance, subclasses included, of the eleven listed chat,
     * call, live, verification, profile and publish-detail screens; true for every other activity.
     */
    boolean isShowableActivity(Activity activity) {
        return activity != null
                && !(activity instanceof SingleChatActivity)
                && !(activity instanceof GroupChatActivity)
                && !(activity instanceof GroupFamilyChatActivity)
                && !(activity instanceof AudioChatActivity)
                && !(activity instanceof VideoChatActivity)
                && !(activity instanceof ChatRoomAudioActivity)
                && !(activity instanceof LivePlayActivity)
                && !(activity instanceof LivePushActivity)
                && !(activity instanceof RealNameAuthActivity)
                && !(activity instanceof UserProfileActivity)
                && !(activity instanceof PublishDynamicDetailActivity);
    }

    final void reportPageSource() {
        if (RecommendAnchorManager.active) {
            return;
        }
        // Posts only while the long connection reports connected; otherwise nothing is sent and
        // reportSource is left unchanged.
        if (LongConnection.getInstance().isConnected()) {
            Map<String, String> params = new HashMap<>();
            if (activity != null) {
                // The source is "Android-" plus the activity's simple class name, e.g.
                // "Android-MainActivity"; with no activity it is just "Android-".
                reportSource = "Android-" + activity.getClass().getSimpleName();
            } else {
                reportSource = "Android-";
            }
            params.put("reqSource", reportSource);
            HttpClient.postJsonRequest(UrlConfig.callGuideApi, params, new PingResponseCallback(this));
        }
    }

    /**
     * Returns silently on a null bean; frametype and cost are turned into strings, so type 2 with
     * payCount 5 sends "2" and "5".
     */
    public void reportRecommendShow(RecommendAnchorBean anchorBean, String type, int payCount) {
        if (anchorBean == null) {
            return;
        }
        Map params = new HashMap();
        params.put("frametype", "" + anchorBean.getType());
        params.put("type", type);
        params.put("girlaccid", anchorBean.getAccid());
        params.put("cost", "" + payCount);

        HttpClient.postJsonRequest(UrlConfig.frameLogApi, params, new StatusResponseCallback(this));

    }

    /**
     * Same report with the second-distribution flag off, so isSecondDistribute goes out as "2".
     */
    public void reportCallEnd(String type, String accid, String duration) {
        reportCallEndDetail(type, accid, duration, false);
    }

    public void reportCallEndDetail(String type, String accid, String duration, boolean second) {
        Map<String, String> params = new HashMap<>();
        params.put("callStatus", accid);
        params.put("endStatus", type);
        params.put("answerType", duration);
        // The flag is encoded as "1" for true and "2" for false, not as a JSON boolean.
        params.put("isSecondDistribute", second ? "1" : "2");

        HttpClient.postJsonRequest(UrlConfig.callGuideStatusApi, params, new HeartbeatResponseCallback(this));
    }



    public void restartHideTimer() {
        //只要设置超时 就移除上一次的消息
        delayHandler.removeCallbacksAndMessages(null);
        // Message what 0 after 5000 ms; each call pushes it back, so it fires only 5 s after the
        // latest call.
        delayHandler.sendEmptyMessageDelayed(0, 5 * 1000);
    }

    public void startListening() {
        // Removing first keeps repeated calls from stacking a second registration of the same
        // listener, and also detaches it for accounts that no longer qualify.
        LongConnection.getInstance().removeStatusListener(callStatusListener);

        String sex = AccountManager.getInstance(AppGlobals.getContext()).getSex();
        // TextUtils.equals gives false for a null sex, so an unknown sex attaches nothing.
        if (TextUtils.equals("1", sex)) {
            LongConnection.getInstance().addStatusListener(callStatusListener);
            AppLifecycleMonitor.addPauseResumeListener(appForegroundListener);
            // Posted on a separate main handler, not delayHandler, so release does not cancel it.
            ThreadUtils2.getMainHandler().postDelayed(new ResetRunnable(this), 60 * 1000);
        }
    }

    /**
     * The singleton itself stays; startListening can register the listeners again, but it does not
     * set active back to true.
     */
    public void release() {
        activity = null;
        active = false;
        delayHandler.removeCallbacksAndMessages(null);
        LongConnection.getInstance().removeStatusListener(callStatusListener);
        AppLifecycleMonitor.removePauseResumeListener(appForegroundListener);
    }

}
