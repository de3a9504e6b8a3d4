/*
 * Draws and drives the audio call screen, turning button taps into calls on a
 * VideoChatCallController and showing the other party's profile. bindParam must run first, since
 * it hands the call parameters and this view as callback to the controller. The activity then
 * calls startCall, onPause, onResume, release and destroy from its lifecycle. The controller
 * reports back through onSizeChanged, which switches the UI to the connected state, and through
 * onReset, which finishes the host activity.
 */
package com.pelraria.busniess.videochat.ui.view;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.live.utils.CustomChronometer;
import com.pelraria.busniess.videochat.bean.VideoChatParam;
import com.pelraria.common.view.widget.RoundCornerImageView;
import com.pelraria.common.drawable.ClickThrottle;
import com.pelraria.account.im.ImProfileUtils;
import com.pelraria.model.PageItem;
import com.pelraria.report.sender.ReportSender;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.videochat.call.VideoChatCallController;
import com.pelraria.videochat.call2.SoundEffects;
import com.pelraria.videochat.callback.VideoViewListener;
import com.xyz.qingtian.R;

import org.json.JSONObject;

public class AudioChatView extends RelativeLayout implements View.OnClickListener, VideoChatCallback, VideoViewListener {
    /**
     * Taken from getContext() in initViews, so this view must be inflated inside a
     * FragmentActivity or the cast fails.
     */
    FragmentActivity activity;
    RoundCornerImageView avatar;
    View blackBackground;
    private LinearLayout cancelPanel;
    /**
     * Set by bindParam; many handlers below dereference it, so they must not run before binding.
     */
    public VideoChatParam chatParam;
    private ImageView giftImage;
    private LinearLayout giftPanel;
    private ImageView hangUpButton;
    /**
     * Local speaker state, starting off, mirrored to the controller and to the button's selected
     * look on each toggle.
     */
    private boolean handsFree = false;
    private LinearLayout handsFreePanel;
    private ImageView handsFreeButton;
    private CustomChronometer durationTimer;
    private ImageView answerButton;
    private LinearLayout answerPanel;
    private LinearLayout switchPanel;
    private LinearLayout beautyPanel;
    private LinearLayout mutePanel;
    private ImageView muteButton;
    TextView nickName;
    /**
     * Local mute state, starting off, mirrored to the controller and to the button's selected look
     * on each toggle.
     */
    private boolean muted = false;
    /**
     * Created with the view but given its activity, parameters and callback only when bindParam
     * calls init.
     */
    private VideoChatCallController chatController = new VideoChatCallController();
    private TextView priceText;
    private RelativeLayout rootLayout;
    private TextView sourceText;

    @Override // com.pelraria.busniess.videochat.ui.view.VideoChatCallback
    public void onReset() {
        // The controller's reset ends the screen by finishing the host activity, which also runs
        // AudioChatActivity.finish and its release call.
        this.activity.finish();
    }

    public AudioChatView(Context context) {
        super(context);
        initViews();
    }

    public AudioChatView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews();
    }

    private void getOtherUserInfo() {
        // Looks up the other side: the receiver's invite code when this user is the caller, the
        // caller's otherwise; AudioChatProfileCallback receives the profile.
        ImProfileUtils.fetchUserProfileCallBack(isCaller() ? this.chatParam.getReceiverInViteCode() : this.chatParam.getCallerInViteCode(), new AudioChatProfileCallback(this));
    }

    @Override
    public void onPositionChanged(int uid, int state) {
        // For state 0 the uid's video view is cleared with null; other states are ignored.
        if (state == 0) {
            this.chatController.setVideoView(uid, null);
        }
    }

    @Override
    public void onSizeChanged(int i, int i2) {
        // The size arguments are unused; a size change from the controller is what moves the
        // screen into the connected layout.
        showConnectedState();
    }

    private void showConnectedState() {
        this.cancelPanel.setVisibility(View.VISIBLE);
        this.priceText.setVisibility(View.INVISIBLE);
        this.switchPanel.setVisibility(View.VISIBLE);
        this.answerPanel.setVisibility(View.GONE);
        this.sourceText.setVisibility(View.GONE);
        this.durationTimer.setVisibility(View.VISIBLE);
        this.durationTimer.setDouble(true);
        this.durationTimer.setText("00:00");
        // The base is set to the current elapsed time before startTiming, so the count starts at
        // 00:00 at the moment of connection.
        this.durationTimer.setBase(SystemClock.elapsedRealtime());
        this.durationTimer.startTiming();
        // Marking the param connected is what enables the hands-free and mute toggles in onClick.
        this.chatParam.setConnect(true);
        this.chatController.showGiftPanel(this.rootLayout);
    }

    private void initViews() {
        this.activity = (FragmentActivity) getContext();
        inflate(getContext(), R.layout.item_audio_chat_view, this);
        this.avatar = (RoundCornerImageView) findViewById(R.id.iv_video_chat_avatar);
        this.nickName = (TextView) findViewById(R.id.tv_video_chat_nick);
        this.sourceText = (TextView) findViewById(R.id.tv_video_source_des);
        this.hangUpButton = (ImageView) findViewById(R.id.iv_hang_up);
        this.answerButton = (ImageView) findViewById(R.id.iv_video_answer);
        this.answerPanel = (LinearLayout) findViewById(R.id.ll_video_chat_answer);
        this.giftPanel = (LinearLayout) findViewById(R.id.ll_video_chat_gift);
        this.beautyPanel = (LinearLayout) findViewById(R.id.ll_video_chat_beauty);
        this.giftImage = (ImageView) findViewById(R.id.sdv_gift);
        this.rootLayout = (RelativeLayout) findViewById(R.id.activity_video_chat_view);
        this.durationTimer = (CustomChronometer) findViewById(R.id.tv_video_chat_duration);
        this.blackBackground = findViewById(R.id.view_black_bg);
        this.switchPanel = (LinearLayout) findViewById(R.id.ll_audio_switch_panel);
        this.mutePanel = (LinearLayout) findViewById(R.id.ll_audio_mute);
        this.handsFreePanel = (LinearLayout) findViewById(R.id.ll_audio_chat_hf);
        this.muteButton = (ImageView) findViewById(R.id.iv_audio_mute);
        this.handsFreeButton = (ImageView) findViewById(R.id.iv_audio_chat_hf);
        this.priceText = (TextView) findViewById(R.id.tv_dsc_money);
        this.cancelPanel = (LinearLayout) findViewById(R.id.ll_cancel);
        ImageLoader.loadResourceImage(this.giftImage, R.drawable.ic_gift_animation);
        this.hangUpButton.setOnClickListener(this);
        this.answerButton.setOnClickListener(this);
        this.giftPanel.setOnClickListener(this);
        this.mutePanel.setOnClickListener(this);
        this.handsFreePanel.setOnClickListener(this);
        this.beautyPanel.setOnClickListener(this);
        this.rootLayout.setOnClickListener(this);
    }

    public void bindParam(VideoChatParam videoChatParam) {
        this.chatParam = videoChatParam;
        this.chatController.init(this.activity, videoChatParam, this);
        // The caller sees the waiting text and, when a rate is present, a price line built from
        // getEverySecondLess plus a fixed unit suffix. A receiver on a receiver-paid call sees the
        // waiting text with cancel and answer hidden, because startCall starts the check without a
        // tap. Other receivers see the incoming text and the answer panel.
        if ("video_chat_caller".equals(this.chatParam.getCallUserType())) {
            this.sourceText.setText(ResourceUtils.getResourceString(R.string.video_chat_waiting));
            if (!TextUtils.isEmpty(this.chatParam.getEverySecondLess())) {
                this.priceText.setText(this.chatParam.getEverySecondLess() + "金币/分钟");
            }
        } else {
            if (this.chatParam.isPayByReceiver() && !isCaller()) {
                this.sourceText.setText(ResourceUtils.getResourceString(R.string.video_chat_waiting));
                this.cancelPanel.setVisibility(View.INVISIBLE);
                this.answerPanel.setVisibility(View.INVISIBLE);
            } else {
                this.sourceText.setText(ResourceUtils.getResourceString(R.string.audio_chat_receiver));
                this.answerPanel.setVisibility(View.VISIBLE);
            }
        }
        getOtherUserInfo();
    }

    public void release() {
        this.chatController.switchCamera();
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        // Every tap is tracked, but nothing else happens when ClickThrottle refuses it.
        if (!ClickThrottle.canClickPrimary()) {
            return;
        }
        boolean isSelected;
        ImageView imageView;
        switch (view.getId()) {
            case R.id.activity_video_chat_view:
                // Makes the cancel panel visible, for example after bindParam hid it on a
                // receiver-paid call.
                this.cancelPanel.setVisibility(View.VISIBLE);
                return;
            case R.id.iv_hang_up:
                hangUp();
                return;
            case R.id.iv_video_answer:
                // Answering starts the controller's check, the same step startCall runs without a
                // tap for random or receiver-paid receivers.
                this.chatController.startCheck();
                return;
            case R.id.ll_audio_chat_hf:
                // Ignored until showConnectedState marks the call connected; the new state goes to
                // the controller and then, after the switch, to the button's selected look.
                if (this.chatParam.isConnect()) {
                    boolean handsFree = !this.handsFree;
                    this.handsFree = handsFree;
                    this.chatController.setSpeakerOn(handsFree);
                    imageView = this.handsFreeButton;
                    isSelected = this.handsFree;
                    break;
                } else {
                    return;
                }
            case R.id.ll_audio_mute:
                if (this.chatParam.isConnect()) {
                    boolean muted = !this.muted;
                    this.muted = muted;
                    this.chatController.setMuted(muted);
                    imageView = this.muteButton;
                    isSelected = this.muted;
                    break;
                } else {
                    return;
                }
            case R.id.ll_video_chat_gift:
                this.chatController.onGiftTick();
                return;
            default:
                return;
        }
        // Common tail of the two toggle cases; every other case returns before reaching it.
        imageView.setSelected(isSelected);
    }

    public void hangUp() {
        PageItem pageItem = new PageItem();
        pageItem.setCode(16);
        pageItem.setImagePath("离开房间-主动挂断");
        // The report carries the channel id both as its label and inside a JSON description. If
        // building the JSON fails, only the description is dropped, and the report is still sent
        // before the controller hangs up.
        pageItem.setLabel(this.chatParam.getChannelId());
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("channelId", this.chatParam.getChannelId());
            pageItem.setDescription(jSONObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        ReportSender.dispatchReport(pageItem);
        this.chatController.hangUpByCaller();
    }

    public boolean isCaller() {
        return this.chatController.isCaller();
    }

    public void destroy() {
        // The turn-off sound is scheduled with the user type while chatParam and the controller
        // are still intact, then the controller is destroyed.
        SoundEffects.playDelayedTurnOff(this.chatParam.getCallUserType(), this.activity);
        this.chatController.destroy();
    }

    public void onPause() {
        this.chatController.pause();
    }

    public void onResume() {
        this.chatController.resume();
    }

    public void startCall() {
        // A caller reaches this straight from AudioChatActivity, a receiver only after permissions
        // are granted through ChatPermissionListener.
        this.chatController.addEngineListener();
        this.chatController.attach();
        this.chatController.startTimer();
        // Receivers on random-source or receiver-paid calls skip the answer tap. Example: fromType
        // "random" with isCaller() false starts the check here, while the same call with
        // isCaller() true does not.
        if (("random".equals(this.chatParam.getFromType()) && !isCaller()) || (this.chatParam.isPayByReceiver() && !isCaller())) {
            this.chatController.startCheck();
        }
    }
}
