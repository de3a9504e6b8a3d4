/*
 * Coordinates one voice or video call at a time as a singleton, with state shared across its
 * methods and its helper callbacks. An outgoing call passes guards and builds chatParam, then
 * releases the RTC engine and hands off to FinishCallback. An incoming call drops a stale previous
 * call, stores chatParam and, in the foreground, releases the engine before resumeCallFlow. In the
 * background it waits for onAppForeground. resumeCallFlow checks the peer online over
 * LongConnection, with a two-second timeout on mainHandler. openChatPage launches
 * CommonsChatActivity. resetCallState clears the per-call state so a new call can begin.
 */
package com.pelraria.videochat.call;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.pelraria.app.AppGlobals;
import com.pelraria.channel.XMParams;
import com.pelraria.domain.ActivityStack;
import com.pelraria.common.util.PrivacyGate;
import com.pelraria.model.PageItem;
import com.pelraria.report.sender.ReportSender;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.business.app.base.AppLifecycleMonitor;
import com.pelraria.busniess.chatroom.audio.activity.ChatRoomAudioActivity;
import com.pelraria.busniess.live.activity.LivePlayActivity;
import com.pelraria.busniess.videochat.bean.CallConfigBean;
import com.pelraria.busniess.videochat.bean.CallInfoBean;
import com.pelraria.busniess.videochat.bean.CallUserInfoBean;
import com.pelraria.busniess.videochat.bean.VideoChatParam;
import com.pelraria.busniess.videochat.ui.activity.CommonsChatActivity;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.chat.message.InviteAccIdFetcher;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.im.connect.LongConnection;
import com.pelraria.rtc.engine.RtcEngineManager;
import com.pelraria.b.phonebind.BindPhoneDialog;
import com.pelraria.videochat.callback.CallSignalListener;
import com.pelraria.videochat.callback.VideoChatListener;
import com.pelraria.videochat.dialog.ReceiveCallDialog;
import com.pelraria.videochat.call2.CallHelper;
import com.pelraria.videochat.call2.TokenRequests;
import com.pelraria.videochat.call2.VideoCallLogger;
import com.pelraria.videochat.call2.VideoChatHelper;
import com.pelraria.videochat.call2.VideoChatUtils;
import com.pelraria.videochat.request.VideoChatRequests;
import com.xyz.qingtian.R;

import java.util.List;

import org.json.JSONObject;

public class VideoChatManager {


    /**
     * Set only by startOutgoingCall; told of acceptance in openChatPage and cleared by
     * resetCallState.
     */
    VideoChatListener callListener;
    /**
     * Parameters of the current or last call. startOutgoingCall and receiveIncomingCall replace
     * it, but resetCallState leaves it, so onCallCancelledByPeer can still match its channel id.
     */
    VideoChatParam chatParam;
    int callState = 0;

    /**
     * Set when the receiver pays in startChannelWithToken; onCallCancelledByPeer dismisses it and
     * resetCallState drops it.
     */
    private ReceiveCallDialog payDialog;
    /**
     * True when an incoming call arrived while the app was in the background; onAppForeground acts
     * only while it is set.
     */
    private boolean backgrounded = false;
    /**
     * Blocks a new outgoing call with the busy toast. It is set by startOutgoingCall and
     * resumeCallFlow and cleared by resetCallState. Incoming calls override it once lastActiveTime
     * is over 60 seconds old.
     */
    private boolean inProgress;
    /**
     * Elapsed-realtime stamp of the last started or accepted call, used by both 60-second staleness
     * checks.
     */
    private long lastActiveTime;

    private static VideoChatManager instance;

    /**
     * Codes understood by showError.
     */
    private final int CODE_ERROR = 1;
    private final int CODE_BUSY = 2;
    private final int CODE_ON_MIC = 3;

    private VideoChatManager() {
    }

    /**
     * Any other code shows nothing.
     */
    void showError(int code) {
        switch (code) {
            case CODE_ON_MIC:
                UserErrorToaster.showErrorMessage("请先下麦!");
                break;
            case CODE_BUSY:
                UserErrorToaster.showErrorMessage("忙线中");
                break;
            case CODE_ERROR:
                UserErrorToaster.showErrorToast(
                        R.string.video_chat_error2);
                break;
        }
    }

    /**
     * Needs chatParam to be set; CallEventListener receives the permission result for the call
     * type.
     */
    void checkAndStart(Activity activity) {
        VideoChatHelper.requestCallPermissions(activity, chatParam.getCallType(),
                new CallEventListener(this, activity));
    }

    /**
     * The listener is told before the page launches. The reset afterwards nulls callListener and
     * clears inProgress. From then on, CommonsChatActivity.isChatActive is what blocks new calls.
     */
    void openChatPage(Context context) {
        if (callListener != null) {
            callListener.onCallAccepted(chatParam);
        }
        logCallEvent("开始拉起音视频页面");
        CommonsChatActivity.launch(context, chatParam);
        resetCallState();
    }

    /**
     * Synchronized so the lazy creation cannot produce two instances.
     */
    public static synchronized VideoChatManager getInstance() {
        if (instance == null) {
            instance = new VideoChatManager();
        }
        return instance;
    }

    void checkReceiverAndConnect(Activity activity) {
        // Without a receiver account id, it first resolves one from the receiver's invite code
        // through AccidVerifyListener, then continues from there.
        if (TextUtils.isEmpty(chatParam.getReceiverAccid())) {
            InviteAccIdFetcher.fetchAccIdByInviteCode(chatParam.getReceiverInViteCode(),
                    new AccidVerifyListener(this, activity));
        } else {
            startChannel(activity);
        }
    }

    /**
     * Added by startOnlineCheck and removed by resetCallState.
     */
    CallSignalListener onlineListener = new PeerStatusListener(this);

    /**
     * Runs on the main looper; message what=1 is the two-second online timeout, and resetCallState
     * removes all pending messages.
     */
    Handler mainHandler = new CallTimeoutHandler(this, Looper.getMainLooper());

    void startChannelWithToken(String token) {
        if (chatParam.isPayByReceiver()) {
            Activity topActivity = ActivityStack.top();
            // The paid-by-receiver dialog needs a host activity; with none on the stack, the call
            // is logged and reset.
            if (topActivity == null) {
                logCallEvent("异常");
                resetCallState();
                return;
            }
            payDialog = new ReceiveCallDialog(topActivity);
            // ConfirmCallback is given the token and host activity; in this branch the token is
            // not yet stored in chatParam.
            payDialog.showIncomingCall(chatParam, new ConfirmCallback(this, topActivity, token));
        } else {
            chatParam.setAgoraToken(token);
            // Live-play and audio chat room screens are finished before the chat page opens, as
            // startOutgoingCall also does.
            List<Activity> activities = ActivityStack.getActivities();
            for (int i = 0; i < activities.size(); i++) {
                if (activities.get(i) instanceof LivePlayActivity || activities.get(i) instanceof ChatRoomAudioActivity) {
                    activities.get(i).finish();
                }
            }
            openChatPage(AppGlobals.getContext());
        }
    }

    void startChannel(Activity activity) {
        CallHelper.submitCallRequest(activity, chatParam, new StepCallback(this, activity));
    }


    /**
     * Clears the per-call flags, listener registration, handler messages, callback and dialog;
     * chatParam and lastActiveTime are kept.
     */
    final void resetCallState() {
        inProgress = false;
        backgrounded = false;
        LongConnection.getInstance().removeStatusListener(onlineListener);
        mainHandler.removeCallbacksAndMessages(null);
        callListener = null;
        payDialog = null;
    }

    final void resumeCallFlow() {
        // Marked busy before the checks below, so a call resumed here blocks new outgoing calls.
        inProgress = true;
        // When enforcedUpdateShowing is set the call is dropped and state reset.
        if (PrivacyGate.enforcedUpdateShowing) {
            resetCallState();
            return;
        }
        // If a chat page is already active, it returns without resetting, leaving inProgress set.
        if (CommonsChatActivity.isChatActive()) {
            return;
        }
        if (LongConnection.getInstance().isConnected()) {
            logCallEvent("开始接听流程");
            startOnlineCheck();
        } else {
            // While disconnected, ReconnectCallback waits for the connection, and log code 4002 is
            // reported for this case.
            LongConnection.getInstance().addMessageListener(
                    new ReconnectCallback(this));
            chatParam.setLogCode("4002");
            VideoCallLogger.reportCallEnd(chatParam);
        }
        backgrounded = false;
    }

    /**
     * Any pending timeout is removed first, so at most one what=1 message is queued. For example,
     * two checks in a row still time out 2000 ms after the second. Log code 4001 is reported when
     * the timeout is scheduled, not when it fires.
     */
    final void scheduleOnlineTimeout() {
        mainHandler.removeMessages(1);
        Message message = mainHandler.obtainMessage();
        message.what = 1;
        mainHandler.sendMessageDelayed(message, 2000L);
        chatParam.setLogCode("4001");
        VideoCallLogger.reportCallEnd(chatParam);
    }

    final void startOnlineCheck() {
        // Removing before adding keeps the listener registered once, even if the check is
        // repeated. Registering before sending the signal lets a reply that arrives at once reach
        // it.
        LongConnection.getInstance().removeStatusListener(onlineListener);
        LongConnection.getInstance().addStatusListener(onlineListener);
        sendInviteSignal("CHECK_ONLINE");
        scheduleOnlineTimeout();
    }

    private boolean isCaller() {
        return "video_chat_caller".equals(chatParam.getCallUserType());
    }

    private boolean isRandomCall() {
        return "random".equals(chatParam.getFromType());
    }

    private boolean isHandOut() {
        return "handOut".equals(chatParam.getNewFromType());
    }

    /**
     * Chooses the numeric call type sent with the signal. A "normal" call sends its own call type.
     * Otherwise call type "2" maps to "4" and others to "3", and handOut overrides both with "5".
     * Invite "1" overrides everything: call type "1" gives "6", and anything else gives "7".
     */
    void sendInviteSignal(String signal) {
        String callTypeCode;
        if ("normal".equals(chatParam.getFromType())) {
            callTypeCode = chatParam.getCallType();
        } else {
            callTypeCode = "2".equals(chatParam.getCallType()) ? "4" : "3";
            if (isHandOut()) {
                callTypeCode = "5";
            }
            if (TextUtils.equals("1", chatParam.getInvite())) {
                callTypeCode = "1".equals(chatParam.getCallType()) ? "6" : "7";
            }
        }

        LongConnection.getInstance().sendCall(StringUtils2.toInt(callTypeCode),
                chatParam.getChannelId(),
                signal);
    }

    /**
     * When disconnected, ReconnectListener takes over instead of checking the call status
     * directly.
     */
    void ensureOnlineAndConnect(Activity activity) {
        if (LongConnection.getInstance().isConnected()) {
            checkCallStatus(activity);
        } else {
            LongConnection.getInstance().addMessageListener(new ReconnectListener(this, activity));
        }
    }

    /**
     * Reports event code 16 with the event text as the image path. When chatParam is set, it adds
     * the channel id as label and a JSON description of channelId and calltype (the from type).
     * The try covers JSONObject.put, which declares a checked exception.
     */
    void logCallEvent(String event) {
        PageItem item = new PageItem();
        item.setCode(16);
        item.setImagePath(event);
        JSONObject object = new JSONObject();
        try {
            if (chatParam != null) {
                item.setLabel(chatParam.getChannelId());
                object.put("channelId", chatParam.getChannelId());
                object.put("calltype", chatParam.getFromType());
                item.setDescription(object.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ReportSender.dispatchReport(item);

    }

    private void handleIncomingCall() {
        // In the foreground, the chat room is exited if the mic is muted and the engine is
        // released, with ChatResumeListener resuming the flow. In the background, only the flag is
        // set for onAppForeground.
        if (AppLifecycleMonitor.isForeground()) {
            if (ChatRoomState.getInstance().isMicMuted()) {
                ChatRoomState.getInstance().exitRoom();
            }
            RtcEngineManager.getInstance().releaseEngine(new ChatResumeListener(this));
        } else {
            backgrounded = true;
            logCallEvent("用户这个时候在后台");
        }
    }

    /**
     * Fills the bean's setters from chatParam exactly as written, for example the channel id into
     * setSex. It then requests an audio token, and TokenCallback2 handles the reply.
     */
    final void checkCallStatus(Activity activity) {
        CallUserInfoBean bean = new CallUserInfoBean();
        bean.setSex(chatParam.getChannelId());
        bean.setNickName(chatParam.getCallerInViteCode());
        bean.setAvatarUrl(chatParam.getShumeiUid());
        bean.setCity(chatParam.getEngineType());
        TokenRequests.requestAudioToken(bean, new TokenCallback2(this, activity));
    }

    /**
     * Same bean mapping with the receiver's invite code; TokenCallback handles the token reply.
     */
    final void checkReceiverOnline() {
        CallUserInfoBean bean = new CallUserInfoBean();
        bean.setSex(chatParam.getChannelId());
        bean.setNickName(chatParam.getReceiverInViteCode());
        bean.setCity(chatParam.getEngineType());
        TokenRequests.requestShumeiToken(bean, new TokenCallback(this));
    }

    final void sendInviteRequest(Activity activity) {
        CallInfoBean bean = new CallInfoBean();
        bean.setCallerAccid(chatParam.getChannelId());
        bean.setCallerInviteCode(chatParam.getChannelId());
        bean.setReceiverAccid(chatParam.getCallerInViteCode());
        bean.setCallerLogCode(chatParam.getCallerAccid());
        bean.setReceiveLogCode(chatParam.getReceiverAccid());
        bean.setAgoraToken(chatParam.getCallType());
        // Integral level: "1" for non-random calls, "2" for random calls, and "3" for random
        // handOut calls.
        if (isRandomCall()) {
            bean.setAddIntegral("2");
            if (isHandOut()) {
                bean.setAddIntegral("3");
            }
        } else {
            bean.setAddIntegral("1");
        }
        // Carries the other party's invite code: the receiver's when this side called, the
        // caller's otherwise.
        bean.setLessCoin(isCaller() ? chatParam.getReceiverInViteCode() : chatParam.getCallerInViteCode());
        bean.setNewFromType(chatParam.getInvite());
        bean.setInvite(chatParam.getEngineType());
        bean.setFromType(chatParam.getAgoraTokenForShuMei());
        VideoChatRequests.requestShumeiCheck(bean,
                new ShumeiCallback(this, activity));
    }

    public void startOutgoingCall(Activity activity, CallConfigBean bean, VideoChatListener listener) {
        // Guards in order: phone binding, own mic seat in a chat room, a call already in progress,
        // then an active chat page. The first that matches stops the call.
        if (BindPhoneDialog.showIfNeeded()) {
            return;
        }
        if (ChatRoomState.getInstance().getSeatByInviteCode(XMParams.getInviteCode()) != null) {
            showError(CODE_ON_MIC);
            return;
        }
        if (inProgress) {
            showError(CODE_BUSY);
            return;
        }
        if (CommonsChatActivity.isChatActive()) {
            logCallEvent("还在通话中");
            return;
        }
        List<Activity> activities = ActivityStack.getActivities();
        for (int i = 0; i < activities.size(); i++) {
            if (activities.get(i) instanceof LivePlayActivity || activities.get(i) instanceof ChatRoomAudioActivity) {
                activities.get(i).finish();
            }
        }
        // Set only after every guard has passed, so a rejected attempt leaves the previous state
        // and chatParam untouched.
        inProgress = true;
        lastActiveTime = SystemClock.elapsedRealtime();
        this.callListener = listener;
        this.chatParam = new VideoChatParam();
        this.chatParam.setCallerAccid(XMParams.getAccountId());
        this.chatParam.setCallerInViteCode(XMParams.getInviteCode());
        this.chatParam.setReceiverAccid(bean.getToken());
        this.chatParam.setReceiverInViteCode(bean.getChannelName());
        this.chatParam.setCallType(bean.getCallType());
        this.chatParam.setFromType(bean.getEngineType());
        this.chatParam.setNewFromType(bean.getLogCode());
        this.chatParam.setCallUserType("video_chat_caller");
        // The channel id is derived from the caller's invite code, and the call id from both
        // invite codes.
        this.chatParam.setChannelId(VideoChatUtils.appendTimestamp(chatParam.getCallerInViteCode()));
        this.chatParam.setShumeiUid(VideoChatUtils.nextCallId(chatParam.getCallerInViteCode(), chatParam.getReceiverInViteCode()));
        this.chatParam.setNeedCloseVideo(bean.isSelfHandUp());
        this.chatParam.setPayByReceiver(bean.isOtherBusy());
        this.chatParam.setInvite(bean.getReceiverInviteCode());

        if (ChatRoomState.getInstance().isMicMuted()) {
            ChatRoomState.getInstance().exitRoom();
        }
        // FinishCallback continues the outgoing flow once the RTC engine is released.
        RtcEngineManager.getInstance().releaseEngine(new FinishCallback(this, activity));
    }

    public void receiveIncomingCall(VideoChatParam chatParam) {
        if (inProgress) {
            // A call within 60 seconds blocks this one. For example, a call started 30 s ago makes
            // this one return silently. At 90 s it is logged as stale, reset, and this call
            // proceeds.
            if (SystemClock.elapsedRealtime() - lastActiveTime <= 60 * 1000)
                return;
            logCallEvent("上一个音视频已失效");
            resetCallState();
        }
        if (CommonsChatActivity.isChatActive()) {
            logCallEvent("还在通话中");
            return;
        }
        if (ChatRoomState.getInstance().getSeatByInviteCode(XMParams.getInviteCode()) != null) {
            logCallEvent("用户在麦上");
            return;
        }
        // inProgress is not set here; it becomes true in resumeCallFlow.
        lastActiveTime = SystemClock.elapsedRealtime();
        this.chatParam = chatParam;
        this.chatParam.setCallUserType("video_chat_receiver");
        handleIncomingCall();
    }

    public void onCallCancelledByPeer(String channelId) {
        VideoChatParam chatParam = this.chatParam;
        // Acts only for the current channel while the pay dialog is showing; any other
        // cancellation is ignored.
        if (chatParam != null && TextUtils.equals(chatParam.getChannelId(), channelId)) {
            if (payDialog != null && payDialog.isShowing()) {
                payDialog.dismiss();
                logCallEvent("对方已取消");
                resetCallState();
                UserErrorToaster.showErrorToast(R.string.video_chat_video_other_cancel);
            }
        }
    }

    /**
     * Separate from onlineListener; added and removed only through the two public methods below.
     */
    private CallSignalListener connectivityListener = new ChatReceiveListener(this);

    public void registerStatusListener() {
        LongConnection.getInstance().addStatusListener(connectivityListener);
    }

    public void unregisterStatusListener() {
        LongConnection.getInstance().removeStatusListener(connectivityListener);
    }

    public void onAppForeground() {
        // Only an incoming call left pending in the background is resumed.
        if (!backgrounded) {
            return;
        }
        long interval = SystemClock.elapsedRealtime() - lastActiveTime;
        // For example, returning 45 s after the call arrived proceeds, but 70 s resets the call as
        // expired.
        if (interval > 60 * 1000) {
            logCallEvent("切到前台的时候音视频已失效");
            resetCallState();
            return;
        }
        if (ChatRoomState.getInstance().isMicMuted()) {
            ChatRoomState.getInstance().exitRoom();
        }
        RtcEngineManager.getInstance().releaseEngine(new ChatBackgroundListener(this));
    }
}
