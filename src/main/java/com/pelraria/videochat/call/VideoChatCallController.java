/*
 * Runs one video or audio call session on a VideoChannel engine, for either the caller or the
 * receiver, as set by callParam's call user type. init must run first because it stores the param
 * and listener and creates the engine. attach then starts waiting sounds and listeners and, for
 * the caller, joins the channel, and destroy tears everything down. Hang-up paths from local
 * action, a missing balance, no answer and EventDispatcher events all go through release. The
 * finished and isDestroyed flags make that step run at most once. Call signals go over
 * LongConnection with a type code derived from call type, source and invite flag.
 */
package com.pelraria.videochat.call;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.pelraria.app.AppGlobals;
import com.pelraria.app.UrlConfig;
import com.pelraria.account.im.AccountManager;
import com.pelraria.channel.XMParams;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.util.holder.TaggedValue;
import com.pelraria.net.HttpClient;
import com.pelraria.model.PageItem;
import com.pelraria.report.sender.ReportSender;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.common.util.ActivityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.busniess.gift.entity.GiftDisplayInfo;
import com.pelraria.busniess.gift.widget.GiftDisplayPanelWidget;
import com.pelraria.busniess.videochat.bean.VideoChatParam;
import com.pelraria.common.view.widget.dialog.MessageDialog;
import com.pelraria.common.drawable.DateUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.chat.message.ChatMessageSender;
import com.pelraria.im.connect.LongConnection;
import com.pelraria.videochat.match.RandomMatchManager;
import com.pelraria.rtc.engine.JoinConfig;
import com.pelraria.videochat.render.VideoChannel;
import com.pelraria.videochat.callback.CallSignalListener;
import com.pelraria.videochat.callback.VideoViewListener;
import com.pelraria.videochat.call2.CallEndHandler;
import com.pelraria.videochat.call2.SoundEffects;
import com.pelraria.videochat.call2.VideoCallLogger;
import com.pelraria.videochat.request.VideoChatRequests;
import com.xyz.qingtian.R;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONObject;

public class VideoChatCallController implements Observer {
    private final int code = 0;

    /**
     * Read only by hangUpNoMoney, which decides whether running out of money hangs up at once or
     * is just recorded.
     */
    boolean hasStarted;
    boolean isDestroyed;
    /**
     * Guards addEngineListener so the engine listener is installed only once.
     */
    private boolean listening = false;

    boolean remoteCancelled;
    /**
     * Set by hangUp. After that, event 18 in update is ignored, so a local hang-up is not handled
     * a second time as a remote one.
     */
    private boolean hungUp;

    Activity activity;
    VideoChatParam callParam;
    VideoViewListener callback;

    private VideoChannel engine;
    private RtcEventListener engineListener = new RtcEventListener(this);
    private CallSignalListener giftListener = new SignalListener(this);

    private GiftDisplayPanelWidget giftPanel;
    private ViewGroup giftContainer;
    private boolean attached;

    /**
     * Guards markCallAccepted so the invite message is sent at most once.
     */
    private boolean callAccepted;
    boolean finished;

    /**
     * Posts to the main looper; startTimer queues what 0 one second ahead, and cancelTimeout drops
     * every pending message.
     */
    Handler timeoutHandler = new TimerHandler(this, Looper.getMainLooper());
    long connectStartTime;
    long ringStartTime;
    String fromTag;

    long noMoneySeconds;

    /**
     * If the call has started, it is ended now with caller log code 1404 and marked as a self
     * hang-up. Before it starts, the seconds are only kept in noMoneySeconds and nothing is torn
     * down.
     */
    private void hangUpNoMoney(int i) {
        if (hasStarted) {
            cancelTimeout();
            callParam.setNeedSelfHandUp(true);
            UserErrorToaster.showErrorToast(R.string.video_chat_no_money);
            callParam.setCallerLogCode("1404");
            reportHangUpReason("离开房间-没钱断开");
            hangUp();
        } else {
            noMoneySeconds = i;
        }
    }

    /**
     * These static helpers let the listener classes built here (RtcEventListener, TimerHandler and
     * the others) reach private methods.
     */
    static void onNoMoney(VideoChatCallController controller, int seconds) {
        controller.hangUpNoMoney(seconds);
    }

    static void logEvent(VideoChatCallController controller, String event, String name) {
        controller.logHangUp(event, name);
    }

    /**
     * Builds a code-16 PageItem: the event text goes in imagePath, and the optional name is set
     * only when non-null. If building the JSON fails, the description is left unset but the report
     * is still sent with the channel id as label.
     */
    private void logHangUp(String event, String name) {
        PageItem pageItem = new PageItem();
        pageItem.setCode(16);
        pageItem.setImagePath(event);
        if (name != null) {
            pageItem.setName(name);
        }
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("channelId", callParam.getChannelId());
            jSONObject.put("calltype", callParam.getFromType());
            jSONObject.put("engineType", callParam.getEngineType());
            pageItem.setDescription(jSONObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        pageItem.setLabel(callParam.getChannelId());
        ReportSender.dispatchReport(pageItem);
    }

    static void logReason(VideoChatCallController controller, String reason) {
        controller.reportHangUpReason(reason);
    }

    private void reportHangUpReason(String reason) {
        logHangUp(reason, (String) null);
    }

    /**
     * Connected calls are settled through the call outlay API with endStatus 0. Unconnected calls
     * end the call record, report rewards and send ACTIVE_HANG_UP, and only a caller also reports
     * code 1201. release runs on both paths.
     */
    final void hangUp() {
        hungUp = true;
        if (callParam.isConnect()) {
            String callTypeCode = getCallTypeCode();
            Map<String, String> hashMap = new HashMap<>();
            hashMap.put("type", callTypeCode);
            hashMap.put("cName", callParam.getChannelId());
            hashMap.put("endStatus", "0");
            HttpClient.postParamsNoRetry(UrlConfig.callOutlayApi, hashMap, new ResponseCallback(this));
        } else {
            CallEndHandler.endCall(callParam);
            if (isCaller()) {
                callParam.setLogCode("1201");
                VideoCallLogger.reportCallEnd(callParam);
            }
            VideoCallLogger.reportCallRewards(callParam);
            reportSignal("ACTIVE_HANG_UP");
        }
        release();
    }

    private void cancelTimeout() {
        timeoutHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Runs at most once, and never after destroy. A caller re-enters random matching with the
     * call's type, a receiver refreshes its enter time, and the view listener is reset if one is
     * still attached.
     */
    final void release() {
        if (!isDestroyed && !finished) {
            finished = true;
            if (isCaller()) {
                RandomMatchManager.getInstance().reenter(callParam.getCallType());
            } else {
                RandomMatchManager.getInstance().refreshEnterTime();
            }
            VideoViewListener listener = callback;
            if (listener != null) {
                listener.onReset();
            }
        }
    }

    /**
     * Normal-source calls send their call type unchanged. Otherwise video gives 3 and audio 4,
     * handOut overrides both with 5, and invite "1" overrides everything with 6 (video) or 7
     * (audio). Example: a handOut video call with invite "1" gives 6.
     */
    private String getCallTypeCode() {
        String callTypeCode;
        if (isNormalFrom()) {
            return callParam.getCallType();
        }
        if (isAudioCall()) {
            callTypeCode = "4";
        } else {
            callTypeCode = "3";
        }
        if (isHandOut()) {
            callTypeCode = "5";
        }
        if (TextUtils.equals("1", callParam.getInvite())) {
            if (isAudioCall()) {
                return "7";
            }
            return "6";
        }
        return callTypeCode;
    }

    private boolean isAudioCall() {
        return "2".equals(callParam.getCallType());
    }

    final boolean isNormalFrom() {
        return "normal".equals(callParam.getFromType());
    }

    private boolean isHandOut() {
        return "handOut".equals(callParam.getNewFromType());
    }

    /**
     * Only the caller passes "AgoraWithBeauty" as optional info. The uid is the invite code
     * converted to int. A nonzero join result is only logged and the call goes on.
     */
    private void joinAgoraChannel() {
        String optionalInfo;
        if (isCaller()) {
            optionalInfo = "AgoraWithBeauty";
        } else {
            optionalInfo = "";
        }
        JoinConfig joinConfig = new JoinConfig();
        joinConfig.setChannelName(callParam.getChannelId());
        joinConfig.setOptionalInfo(optionalInfo);
        joinConfig.setUid(StringUtils2.toInt(XMParams.getInviteCode()));
        joinConfig.setToken(callParam.getAgoraToken());
        int joinChannel = engine.joinChannel(joinConfig);
        if (joinChannel != 0) {
            logHangUp("声网错误回调:err:" + joinChannel, "audio_shengwang_err");
        }
    }

    /**
     * Only the caller announces the call: it sends START_CALL carrying the invite payload, then
     * reports log code 1001.
     */
    final void startCall() {
        if (isCaller()) {
            reportSignal("START_CALL");
            callParam.setLogCode("1001");
            VideoCallLogger.reportCallEnd(callParam);
        }
    }

    /**
     * release runs before the caller-only cleanup, so the listener is reset even for the receiver.
     * The caller additionally marks no reaction, ends the record, sends ACTIVE_HANG_UP and reports
     * code 1203.
     */
    final void onNoAnswer() {
        reportHangUpReason("离开房间-暂时无人接听");
        cancelTimeout();
        release();
        UserErrorToaster.showErrorToast(R.string.video_chat_no_answer);
        if (isCaller()) {
            callParam.setReceiveNoReaction(true);
            CallEndHandler.endCall(callParam);
            reportSignal("ACTIVE_HANG_UP");
            callParam.setLogCode("1203");
            VideoCallLogger.reportCallEnd(callParam);
        }
    }

    final void markCallAccepted() {
        if (!callAccepted) {
            callAccepted = true;
            ChatMessageSender.sendVideoChatInvite(callParam);
        }
    }

    /**
     * Sends CHECK_AGORA_CHANNEL and then joins the channel. attach joins only for the caller, so
     * this is the join path for whoever calls it.
     */
    public void startCheck() {
        reportSignal("CHECK_AGORA_CHANNEL");
        joinAgoraChannel();
    }

    public void setVideoView(int uid, FrameLayout frameLayout) {
        engine.setupRemoteVideo(uid, frameLayout);
    }

    /**
     * Must run before any method that touches the engine, which is created here from the param's
     * engine type. The observer registered here is removed in destroy.
     */
    public void init(Activity activity, VideoChatParam videoChatParam, VideoViewListener listener) {
        this.activity = activity;
        callParam = videoChatParam;
        callback = listener;
        EventDispatcher.getInstance().addObserver(this);
        engine = new VideoChannel(callParam.getEngineType());
    }

    public void setLocalView(View view) {
        engine.showMeiYan(view);
    }

    /**
     * Panel type and payFrom follow call type and source: audio 2/10043, random audio 6/10103,
     * video 1/10033, random video 5/10063. The gift recipient is always the other party: a caller
     * gifts to the receiver, and a receiver gifts to the caller.
     */
    public void showGiftPanel(ViewGroup viewGroup) {
        int panelType;
        String payFrom;
        giftContainer = viewGroup;
        if (isAudioCall()) {
            panelType = 2;
            if (isRandomChat()) {
                panelType = 6;
                payFrom = "10103";
            } else {
                payFrom = "10043";
            }
        } else {
            panelType = 1;
            if (isRandomChat()) {
                panelType = 5;
                payFrom = "10063";
            } else {
                payFrom = "10033";
            }
        }
        giftPanel = GiftDisplayPanelWidget.create(giftContainer, panelType);
        giftPanel.setPayFrom2(payFrom);
        GiftDisplayInfo create = GiftDisplayInfo.create(isCaller() ? callParam.getReceiverAccid() : callParam.getCallerAccid(), isCaller() ? callParam.getReceiverInViteCode() : callParam.getCallerInViteCode(), "", "");
        giftPanel.setReceiveUser(create);
        giftPanel.setOnSendGiftStatusListener(new GiftCallback(this));
    }

    public void setRemoteTexture(FragmentActivity fragmentActivity, TextureView textureView) {
        engine.initLocalPreview(fragmentActivity, textureView);
    }

    /**
     * The signal is sent with an integer type code from getCallTypeCode and an extra object
     * carrying the engine type. Only START_CALL has a payload: the call fields plus the local
     * user's nickname, age, sex and avatar, under the same keys ChatReceiveListener reads. Other
     * signals send null.
     */
    public void reportSignal(String signal) {
        JSONObject jSONObject;
        String callTypeCode = getCallTypeCode();
        JSONObject extra = new JSONObject();
        try {
            extra.put("sdk", callParam.getEngineType());
        } catch (Exception unused) {
        }
        if ("START_CALL".equals(signal)) {
            JSONObject jSONObject2 = new JSONObject();
            try {
                jSONObject2.put("receiverAccid", callParam.getReceiverAccid());
                jSONObject2.put("receiverInViteCode", callParam.getReceiverInViteCode());
                jSONObject2.put("channelId", callParam.getChannelId());
                jSONObject2.put("callerAccid", callParam.getCallerAccid());
                jSONObject2.put("callerInViteCode", callParam.getCallerInViteCode());
                jSONObject2.put("callType", callParam.getCallType());
                jSONObject2.put("fromType", callParam.getFromType());
                jSONObject2.put("fromNewType", callParam.getNewFromType());
                jSONObject2.put("nickName", AccountManager.getInstance(AppGlobals.getContext()).getNickName());
                jSONObject2.put("age", DateUtils.getAgeFromBirthday(AccountManager.getInstance(AppGlobals.getContext()).getBirthday()));
                jSONObject2.put("sex", AccountManager.getInstance(AppGlobals.getContext()).getSex());
                jSONObject2.put("price", callParam.getEverySecondLess());
                jSONObject2.put("userIcon", AccountManager.getInstance(AppGlobals.getContext()).getHeadImg());
                jSONObject2.put("payByReceiver", callParam.isPayByReceiver());
                jSONObject2.put("call_engine_type", callParam.getEngineType());
            } catch (Exception e) {
                e.printStackTrace();
            }
            jSONObject = jSONObject2;
        } else {
            jSONObject = null;
        }
        LongConnection.getInstance().sendCall(StringUtils2.toInt(callTypeCode), callParam.getChannelId(), signal, "QTZB", jSONObject, extra);
    }

    public void setMuted(boolean muted) {
        engine.muteLocalAudio(muted);
    }

    /**
     * For a connected call, the caller/receive log code pair depends on the local role; update
     * sets the opposite pair when the peer hangs up. A handOut caller also reports the hang-up to
     * random matching.
     */
    public void hangUpByCaller() {
        if (callParam.isConnect()) {
            if (isCaller()) {
                callParam.setCallerLogCode("1401");
                callParam.setReceiveLogCode("2404");
            } else {
                callParam.setCallerLogCode("1402");
                callParam.setReceiveLogCode("2405");
            }
        }
        if (isHandOut() && isCaller()) {
            RandomMatchManager.getInstance().reportHangUp();
        }
        hangUp();
    }

    public void setCameraMuted(boolean cameraOff) {
        engine.muteLocalVideo(cameraOff);
    }

    public void switchCamera() {
        engine.release();
    }

    public void setSpeakerOn(boolean on) {
        engine.enableSpeaker(on);
    }

    public View getLocalView() {
        return engine.getRemoteSurfaceView();
    }

    /**
     * The engine listener is installed at most once, however often this is called.
     */
    public void addEngineListener() {
        if (!listening) {
            listening = true;
            engine.setEventListener(engineListener);
        }
    }

    /**
     * Runs at most once. A random-match receiver pauses the waiting music, which destroy restarts.
     * The gift signal listener added here is removed in destroy. Only the caller joins the channel
     * at this point.
     */
    public void attach() {
        if (!attached) {
            attached = true;
            if (isRandomChat() && !isCaller()) {
                RandomMatchManager.getInstance().pauseWaitingMusic();
            }
            LongConnection.getInstance().addStatusListener(giftListener);
            SoundEffects.playWaitingSound(callParam.getCallUserType(), activity);
            if (isCaller()) {
                joinAgoraChannel();
            }
        }
    }

    public boolean isCaller() {
        return "video_chat_caller".equals(callParam.getCallUserType());
    }

    public boolean isRandomChat() {
        return "random".equals(callParam.getFromType());
    }

    /**
     * Runs at most once. isDestroyed is set early, so any later release or peer hang-up event does
     * nothing. Afterwards the engine is destroyed, the caller reports the stream, the view
     * listener is dropped, listeners and timers are removed, random-match hooks are run for the
     * receiver, and the gift panel is released and removed from its container.
     */
    public void destroy() {
        if (!isDestroyed) {
            EventDispatcher.getInstance().deleteObserver(this);
            isDestroyed = true;
            engine.onDestroy();
            if (isCaller()) {
                VideoChatRequests.reportStreamRequest(callParam);
            }
            callback = null;
            LongConnection.getInstance().removeStatusListener(giftListener);
            cancelTimeout();
            if (isRandomChat() && !isCaller()) {
                RandomMatchManager.getInstance().restartWaitingMusic();
            }
            if (isHandOut() && !isCaller()) {
                RandomMatchManager.getInstance().reportMaleHangUp();
            }
            GiftDisplayPanelWidget giftDisplayPanelWidget = giftPanel;
            if (giftDisplayPanelWidget != null) {
                giftDisplayPanelWidget.release();
                GiftDisplayPanelWidget.remove(giftContainer, giftPanel);
            }
        }
    }

    /**
     * pause and resume toggle the gift panel's handling of gift messages together with the engine
     * state.
     */
    public void pause() {
        GiftDisplayPanelWidget giftDisplayPanelWidget = giftPanel;
        if (giftDisplayPanelWidget != null) {
            giftDisplayPanelWidget.setPauseReceiveGiftMsg(true);
        }
        engine.onPause();
    }

    public void resume() {
        GiftDisplayPanelWidget giftDisplayPanelWidget = giftPanel;
        if (giftDisplayPanelWidget != null) {
            giftDisplayPanelWidget.setPauseReceiveGiftMsg(false);
        }
        engine.onResume();
    }

    public void onGiftTick() {
        GiftDisplayPanelWidget giftDisplayPanelWidget = giftPanel;
        if (giftDisplayPanelWidget != null) {
            giftDisplayPanelWidget.showFromDefault();
        }
    }

    /**
     * Records the connect start time and queues the first timer tick, what 0, one second later.
     */
    public void startTimer() {
        connectStartTime = SystemClock.elapsedRealtime();
        timeoutHandler.sendEmptyMessageDelayed(0, 1000);
    }

    public void stopEngine() {
        engine.switchCamera();
    }

    /**
     * An event whose tag is a String is handled only if it equals this call's channel id; events
     * with other tags pass through. Codes 18, 34 and 35 end in a reported reason and release, code
     * 30 only shows a dialog, and all other codes are ignored.
     */
    @Override
    public void update(Observable observable, Object obj) {
        TaggedValue event = (TaggedValue) obj;
        int eventCode = event.getCode();
        Object tag = event.getTag();
        String channelId = "";
        if (tag instanceof String) {
            channelId = (String) tag;
            if (!TextUtils.equals(callParam.getChannelId(), channelId)) {
                return;
            }
        }
        String reason = null;
        if (eventCode != 18) {
            if (eventCode != 30) {
                if (eventCode != 34) {
                    if (eventCode == 35) {
                        UserErrorToaster.showErrorToast(R.string.video_chat_other_no_money);
                        reason = "离开房间-对方余额不足";
                    } else {
                        return;
                    }
                } else {
                    UserErrorToaster.showErrorToast(R.string.video_chat_call_video_no_answer);
                    reason = "离开房间-对方未接听";
                }
            } else if (!ActivityUtils.isActivityGone(activity)) {
                MessageDialog messageDialog = new MessageDialog(activity);
                messageDialog.setDetermineListener(new DialogCallback(this));
                messageDialog.setMessage(ResourceUtils.getResourceString(R.string.video_chat_video_exists));
                messageDialog.show();
                return;
            } else {
                return;
            }
        } else if (!isDestroyed) {
            if (hungUp) {
                return;
            }
            remoteCancelled = true;
            if (callParam.isConnect()) {
                if (isCaller()) {
                    callParam.setCallerLogCode("1402");
                    callParam.setReceiveLogCode("2405");
                } else {
                    callParam.setCallerLogCode("1401");
                    callParam.setReceiveLogCode("2404");
                }
            } else if (isCaller()) {
                callParam.setLogCode("1202");
                UserErrorToaster.showErrorToast(R.string.video_chat_to_refused);
                VideoCallLogger.reportCallEnd(callParam);
            } else {
                UserErrorToaster.showErrorToast(R.string.video_chat_video_other_cancel);
            }
            VideoCallLogger.reportCallRewards(callParam);
            reason = "离开房间-对方发送im挂断消息";
        } else {
            return;
        }
        reportHangUpReason(reason);
        release();
    }
}
