/*
 * Full-screen video call screen that wraps a VideoChatCallController and switches which controls
 * and video frames are shown as the call moves on. setParam must run first: it hands the param and
 * this view to the controller, picks waiting or answering controls and fetches the other user's
 * profile. initChat then starts the controller. Later, onSizeChanged starts the chat and arms the
 * quality timeout, and onPositionChanged attaches remote video or flips connected. The connected,
 * cameraOff and swapped flags are shared state that refreshVideos reads to decide which frame gets
 * a blurred avatar.
 */
package com.pelraria.busniess.videochat.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.account.im.AccountManager;
import com.pelraria.account.im.ImProfileUtils;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.model.PageItem;
import com.pelraria.report.sender.ReportSender;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.live.utils.CustomChronometer;
import com.pelraria.busniess.videochat.bean.VideoChatParam;
import com.pelraria.common.view.widget.RoundCornerImageView;
import com.pelraria.common.drawable.ClickThrottle;
import com.pelraria.common.drawable.ScreenUtils;
import com.pelraria.videochat.call.VideoChatCallController;
import com.pelraria.videochat.callback.VideoViewListener;
import com.pelraria.videochat.call2.SoundEffects;
import com.xyz.qingtian.R;

import org.json.JSONObject;

public class VideoChatView extends RelativeLayout implements View.OnClickListener, VideoChatCallback, VideoViewListener {
    FragmentActivity activity;
    RoundCornerImageView avatarImage;
    TextView nickText;
    /**
     * Set true by startChat or status 2 and false by status 1; refreshVideos shows the other
     * user's blurred avatar only while it is false.
     */
    private boolean connected;
    private RelativeLayout waitInfoLayout;
    private TextView sourceDesc;
    private LinearLayout switchCameraLayout;
    private ImageView hangUpButton;
    private ImageView answerButton;
    private LinearLayout answerLayout;
    private LinearLayout giftLayout;
    private LinearLayout beautyLayout;
    private LinearLayout cancelLayout;
    private ImageView giftImage;
    private RelativeLayout rootLayout;
    View blackBackground;
    private CustomChronometer durationChronometer;
    private TextView closeCameraHint;
    private FrameLayout remoteVideoFrame;
    private FrameLayout localFrame;
    private TextView moneyText;
    /**
     * Other user's avatar URL, written by VideoChatProfileCallback; it stays null until that
     * profile arrives.
     */
    String faceUrl;
    private VideoChatParam param;
    private TextureView localVideoView;
    private FrameLayout smallContainer;
    private TextView closeCameraText;
    private final int timeoutMillis = 3000;
    private VideoChatCallController chatController = new VideoChatCallController();
    /**
     * Starts false, so the first toggleCamera turns the camera off.
     */
    private boolean cameraOff = false;
    /**
     * While true, localFrame gets this user's placeholder and remoteVideoFrame the other user's;
     * each swap tap on the small window flips it and exchanges the frames' children.
     */
    private boolean swapped = true;
    /**
     * Posted to the main looper so the toast runs on the UI thread; it is armed in onSizeChanged
     * and cleared on status 0 and in finishChat.
     */
    private Handler timeoutHandler = new CallTimeoutHandler(this, Looper.getMainLooper());

    public VideoChatView(Context context) {
        super(context);
        initViews(context);
    }

    public VideoChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        // The context must be a FragmentActivity, or this cast throws ClassCastException.
        activity = (FragmentActivity) context;
        inflate(activity, R.layout.item_video_chat_view, this);
        localVideoView = findViewById(R.id.local_video_view);
        smallContainer = findViewById(R.id.local_container_video_small);
        closeCameraText = findViewById(R.id.local_video_close);
        avatarImage = findViewById(R.id.iv_video_chat_avatar);
        nickText = findViewById(R.id.tv_video_chat_nick);
        sourceDesc = findViewById(R.id.tv_video_source_des);
        waitInfoLayout = findViewById(R.id.ll_video_chat_wait_info);
        switchCameraLayout = findViewById(R.id.ll_switch_camera);
        hangUpButton = findViewById(R.id.iv_hang_up);
        answerButton = findViewById(R.id.iv_video_answer);
        answerLayout = findViewById(R.id.ll_video_chat_answer);
        giftLayout = findViewById(R.id.ll_video_chat_gift);
        beautyLayout = findViewById(R.id.ll_video_chat_beauty);
        giftImage = findViewById(R.id.sdv_gift);
        rootLayout = findViewById(R.id.activity_video_chat_view);
        durationChronometer = findViewById(R.id.tv_video_chat_duration);
        blackBackground = findViewById(R.id.view_black_bg);
        closeCameraHint = findViewById(R.id.tv_to_close_camera);
        remoteVideoFrame = findViewById(R.id.remote_video_view);
        localFrame = findViewById(R.id.fr_local);
        moneyText = findViewById(R.id.tv_dsc_money);
        cancelLayout = findViewById(R.id.ll_cancel);
        ImageLoader.loadResourceImage(giftImage, R.drawable.ic_gift_animation);
        // Every listener here is this view, so all taps are routed through onClick by view id.
        hangUpButton.setOnClickListener(this);
        answerButton.setOnClickListener(this);
        smallContainer.setOnClickListener(this);
        switchCameraLayout.setOnClickListener(this);
        giftLayout.setOnClickListener(this);
        beautyLayout.setOnClickListener(this);
        closeCameraText.setOnClickListener(this);
        remoteVideoFrame.setOnClickListener(this);
    }

    /**
     * INVISIBLE rather than GONE keeps the local preview's layout space while the connection is
     * down; refreshVideos then repaints the placeholders for the new state.
     */
    private void setConnected(boolean connect) {
        this.connected = connect;
        if (connect) {
            closeCameraHint.setVisibility(GONE);
            if (chatController.getLocalView() != null) {
                chatController.getLocalView().setVisibility(VISIBLE);
            }
        } else {
            if (chatController.getLocalView() != null) {
                chatController.getLocalView().setVisibility(INVISIBLE);
            }
            closeCameraHint.setVisibility(VISIBLE);
        }
        refreshVideos();
    }

    private void getOtherUserInfo() {
        // Fetches the opposite party: a caller looks up the receiver's invite code, a receiver the
        // caller's.
        String inviteCode = isCaller() ? param.getReceiverInViteCode() : param.getCallerInViteCode();
        ImProfileUtils.fetchUserProfileCallBack(inviteCode, new VideoChatProfileCallback(this));
    }

    /**
     * Moves the local container to a 100dp-wide box at the top right that keeps the local
     * texture's aspect ratio. For example, a 1080x1920 texture with 100dp at 300px gives a height
     * of 300*1920/1080 = 533px. The ratio depends on localVideoView already having been measured.
     */
    private void layoutSmallWindow() {
        int width = DensityUtils.dpIntToPx(100);
        LayoutParams params = (LayoutParams) smallContainer.getLayoutParams();
        params.width = width;
        params.height = (int) ((1.0f * localVideoView.getHeight() / localVideoView.getWidth()) * params.width);
        params.addRule(ALIGN_PARENT_RIGHT);
        params.addRule(ALIGN_PARENT_TOP);
        params.rightMargin = DensityUtils.dpIntToPx(16);
        params.topMargin = DensityUtils.dpIntToPx(78);
        smallContainer.setLayoutParams(params);
        smallContainer.bringToFront();
        // The close-camera button is hidden when the account's sex value equals "0" and shown for
        // any other value.
        if (TextUtils.equals("0", AccountManager.getInstance(activity).getSex())) {
            closeCameraText.setVisibility(GONE);
        } else {
            closeCameraText.setVisibility(VISIBLE);
        }
    }

    /**
     * Flips cameraOff, mutes or unmutes the controller's camera, and swaps the button label and
     * the local texture's visibility to match.
     */
    private void toggleCamera() {
        cameraOff = !cameraOff;
        chatController.setCameraMuted(cameraOff);
        if (!cameraOff) {
            closeCameraText.setText(R.string.video_chat_close_camera);
            localVideoView.setVisibility(VISIBLE);
        } else {
            localVideoView.setVisibility(INVISIBLE);
            closeCameraText.setText(R.string.video_chat_open_camera);
        }
        refreshVideos();
    }

    /**
     * Paints blurred avatars as placeholders and clears them where live video is expected. With
     * swapped false, cameraOff true and connected false, remoteVideoFrame gets this user's own
     * head image and localFrame gets faceUrl.
     */
    private void refreshVideos() {
        if (swapped) {
            if (cameraOff) {
                String headImg = AccountManager.getInstance(activity).getHeadImg();
                ImageLoader.blurView(activity, localFrame, ScreenUtils.getScreenWidth(activity), ScreenUtils.getScreenHeight(activity), headImg);
            } else {
                localFrame.setBackground(null);
            }
            if (!connected) {
                ImageLoader.blurView(activity, remoteVideoFrame, ScreenUtils.getScreenWidth(activity), ScreenUtils.getScreenHeight(activity), faceUrl);
            } else {
                remoteVideoFrame.setBackground(null);
            }
        } else {
            if (cameraOff) {
                String headImg = AccountManager.getInstance(activity).getHeadImg();
                ImageLoader.blurView(activity, remoteVideoFrame, ScreenUtils.getScreenWidth(activity), ScreenUtils.getScreenHeight(activity), headImg);
            } else {
                remoteVideoFrame.setBackground(null);
            }
            if (!connected) {
                ImageLoader.blurView(activity, localFrame, ScreenUtils.getScreenWidth(activity), ScreenUtils.getScreenHeight(activity), faceUrl);
            } else {
                localFrame.setBackground(null);
            }
        }
    }

    /**
     * Sets connected directly instead of calling setConnected, so the close-camera hint and
     * placeholders are left as they are. The chronometer restarts from 00:00 with its base at the
     * current elapsed time.
     */
    private void startChat() {
        connected = true;
        cancelLayout.setVisibility(VISIBLE);
        moneyText.setVisibility(INVISIBLE);
        waitInfoLayout.setVisibility(GONE);
        switchCameraLayout.setVisibility(VISIBLE);
        answerLayout.setVisibility(GONE);
        giftLayout.setVisibility(VISIBLE);
        durationChronometer.setVisibility(VISIBLE);
        beautyLayout.setVisibility(VISIBLE);
        durationChronometer.setDouble(true);
        durationChronometer.setText("00:00");
        durationChronometer.setBase(SystemClock.elapsedRealtime());
        durationChronometer.startCount();
        layoutSmallWindow();
        chatController.showGiftPanel(rootLayout);
        // Marking the param connected is what enables the small-window swap in onClick.
        param.setConnect(true);
    }

    private void setupRemoteVideo(int uid) {
        chatController.setVideoView(uid, remoteVideoFrame);
    }

    @Override
    public void onReset() {
        activity.finish();
    }

    @Override
    public void onSizeChanged(int w, int h) {
        // Each call reruns startChat and queues one more timeout message; status 0 in
        // onPositionChanged removes every queued message at once.
        startChat();
        // warns about poor call quality unless remote video arrives within 3 seconds
        timeoutHandler.sendEmptyMessageDelayed(0, 3000);
    }

    /**
     * param is null until this runs, and initChat, hangUp, finishChat and the swap tap all read
     * it. A video_chat_caller type shows the waiting text and, when given, the per-minute price; a
     * non-caller on a receiver-pays call waits with cancel and answer hidden; anyone else sees the
     * receiver text with answer shown.
     */
    public void setParam(VideoChatParam param) {
        this.param = param;
        chatController.init(activity, this.param, this);
        if ("video_chat_caller".equals(this.param.getCallUserType())) {
            sourceDesc.setText(ResourceUtils.getResourceString(R.string.video_chat_waiting));
            if (!TextUtils.isEmpty(this.param.getEverySecondLess())) {
                moneyText.setText(this.param.getEverySecondLess() + "金币/分钟");
            }
        } else {
            if (this.param.isPayByReceiver() && !isCaller()) {
                sourceDesc.setText(ResourceUtils.getResourceString(R.string.video_chat_waiting));
                cancelLayout.setVisibility(INVISIBLE);
                answerLayout.setVisibility(INVISIBLE);
            } else {
                sourceDesc.setText(ResourceUtils.getResourceString(R.string.video_chat_receiver));
                answerLayout.setVisibility(VISIBLE);
            }
        }
        getOtherUserInfo();
    }

    public void stopChat() {
        chatController.switchCamera();
    }

    @Override
    public void onPositionChanged(int uid, int status) {
        // Status 0 cancels the pending quality toast and mounts the uid's video in
        // remoteVideoFrame; 1 and 2 set connected to false and true; other values are ignored.
        switch (status) {
            case 0:
                timeoutHandler.removeCallbacksAndMessages(null);
                setupRemoteVideo(uid);
                break;
            case 1:
                setConnected(false);
                break;
            case 2:
                setConnected(true);
                break;
            default:
                break;
        }
    }

    /**
     * Sends a report with code 16 whose label and JSON description carry the channel id, then
     * hangs up through the controller. JSONObject.put declares a checked JSONException, so the
     * report is still sent, without a description, if building it fails.
     */
    public void hangUp() {
        PageItem item = new PageItem();
        item.setCode(16);
        item.setImagePath("离开房间-主动挂断");
        item.setLabel(param.getChannelId());
        JSONObject object = new JSONObject();
        try {
            object.put("channelId", param.getChannelId());
            item.setDescription(object.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        ReportSender.dispatchReport(item);
        chatController.hangUpByCaller();
    }

    public boolean isCaller() {
        return chatController.isCaller();
    }

    /**
     * The pending timeout is removed last, so the quality toast cannot appear after the controller
     * is destroyed.
     */
    public void finishChat() {
        SoundEffects.playDelayedTurnOff(param.getCallUserType(), activity);
        EventDispatcher.getInstance().sendEvent(64);
        chatController.destroy();
        timeoutHandler.removeCallbacksAndMessages(null);
    }

    public void pause() {
        chatController.pause();
    }

    public void resume() {
        chatController.resume();
    }

    public void onShow() {

    }

    public void onHide() {

    }

    /**
     * Registers the engine listener, binds the local texture, attaches and starts the timer, in
     * that order. Since && binds tighter than ||, startCheck runs for a non-caller on a random
     * chat or on a receiver-pays call. A caller whose param needs closed video starts with the
     * camera off, because one toggle from false gives true.
     */
    public void initChat() {
        chatController.addEngineListener();
        chatController.setRemoteTexture(activity, localVideoView);
        chatController.attach();
        chatController.startTimer();
        if (chatController.isRandomChat() && !isCaller() ||
                param.isPayByReceiver() && !isCaller()) {
            chatController.startCheck();
        }
        if (isCaller() && param.isNeedCloseVideo()) {
            toggleCamera();
        }
    }

    @Override
    public void onClick(View v) {
        // The tracking hook sees every tap, including those the throttle then drops.
        TrackMethodHook.onClick(v);
        if (!ClickThrottle.canClickPrimary()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_hang_up:
                hangUp();
                break;
            case R.id.iv_video_answer:
                chatController.startCheck();
                break;
            // Only after connect, and only when both frames hold a child: flips swapped, repaints
            // placeholders, then moves each frame's first child into the other frame. If either
            // child is missing, the tap does nothing.
            case R.id.local_container_video_small:
                if (param.isConnect()) {
                    View listOne = remoteVideoFrame.getChildAt(0);
                    View listTwo = localFrame.getChildAt(0);
                    if (listOne == null || listTwo == null) {
                        break;
                    }
                    swapped = !swapped;
                    refreshVideos();
                    remoteVideoFrame.removeAllViews();
                    localFrame.removeAllViews();
                    remoteVideoFrame.addView(listTwo);
                    localFrame.addView(listOne);
                }
                break;
            case R.id.ll_video_chat_beauty:
                chatController.setLocalView(rootLayout);
                break;
            case R.id.ll_video_chat_gift:
                chatController.onGiftTick();
                break;
            case R.id.local_video_close:
                toggleCamera();
                break;
            case R.id.ll_switch_camera:
                chatController.stopEngine();
                break;
            case R.id.remote_video_view:
                // Tapping the remote video only shows the cancel controls; nothing here hides them
                // again.
                cancelLayout.setVisibility(VISIBLE);
                break;
            default:
                break;
        }
    }
}
