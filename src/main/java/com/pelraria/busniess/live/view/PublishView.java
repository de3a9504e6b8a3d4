/*
 * Anchor-side live view that takes a room from camera preview through publishing, PK battles and
 * teardown. startLive stores the start bean, publishes the live info to the shared ChatRoomState
 * and calls startPublishing, which asks LivePushController to start and sets liveState to 1.
 * onLiveStart then builds the room UI through setupLiveRoom. onRoomEnter moves the view to the
 * ended state. Event codes arriving in onEventMessage drive the PkManager singleton's state and
 * the chat notices. liveState gates every report and chat message, so it must hold 1 while the
 * room is on air.
 */
package com.pelraria.busniess.live.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.pelraria.app.AppGlobals;
import com.pelraria.account.im.AccountManager;
import com.pelraria.util.holder.TaggedValue;
import com.pelraria.report.sender.ViewReporter;
import com.pelraria.dialog.DialogFactory;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.chatroom.audio.view.AudioRoomSvgaBgView;
import com.pelraria.busniess.chatroom.bean.Seat;
import com.pelraria.busniess.chatroom.video.view.BaseVideoLiveView;
import com.pelraria.busniess.chatroom.video.view.VideoAnchorLiveBroadcastView;
import com.pelraria.busniess.im.face.SeriesFace;
import com.pelraria.busniess.im.face.SeriesFaceManager;
import com.pelraria.busniess.im.modules.message.LiveMessageParams;
import com.pelraria.busniess.im.modules.message.MessageConverter;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.busniess.live.bean.LiveStartBean;
import com.pelraria.busniess.live.bean.LiveStopBean;
import com.pelraria.busniess.live.bean.RadioLiveBgBean;
import com.pelraria.busniess.live.dialog.LiveShareDialog;
import com.pelraria.busniess.live.dialog.RadioLiveBgDialog;
import com.pelraria.busniess.live.dialog.StickersSettingDialog;
import com.pelraria.busniess.live.pk.view.AnchorLivePkView;
import com.pelraria.busniess.push.PushNotificationManager;
import com.pelraria.common.drawable.ScreenUtils;
import com.pelraria.live.type.LiveTypeUtils;
import com.pelraria.chat.message.ChatMessageSender;
import com.pelraria.core.live.callback.CoinCountCallback;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.b.m.callbacks.LivePushController;
import com.pelraria.b.m.callbacks.LiveRoomApi;
import com.pelraria.b.m.callbacks.PkManager;
import com.pelraria.b.m.callbacks.RoomShareApi;
import com.pelraria.im.group.LiveMessageHelper;
import com.pelraria.live.pk.dialog.PkMatchDialog;
import com.pelraria.live.pk.dialog.PkInvitingDialog;
import com.pelraria.live.pk.dialog.PkSettingDialog;
import com.pelraria.b.m.parsers.LiveStatsReporter;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 主播开播view
 */
public class PublishView extends BaseVideoLiveView implements CoinCountCallback {
    //初始化开播包
    LiveStartBean startBean;
    //结束包
    LiveStopBean stopBean;
    //管理
    LivePushController presenter;
    //提示框
    private PkSettingDialog pkRuleDialog;
    /**
     * Built lazily in onPkClick for states 2 and 3 and reused, so the match and invite views share
     * one dialog instance.
     */
    PkMatchDialog pkDialog;
    PkInvitingDialog pkResultDialog;
    /**
     * Created only for the isTypeOne branch of createLiveViews; for other types it stays null, and
     * showStickerSettings and addPaster return early.
     */
    LiveStickerView stickerView;
    private LiveNoSlideLayout noSlideLayout;
    /**
     * Built once by createLiveEndLayout during setupLiveRoom but only attached later by
     * addLiveEndLayout when restoreLiveViews runs.
     */
    LiveEndLayout endLayout;
    private FrameLayout rootVideoLayout;
    //直播view
    LiveClearScreenLayout clearScreenLayout;
    /**
     * Shown code never reads or writes this field.
     */
    int retryCount;
    //直播状态 1-直播中 2-已结束
    private int liveState = 0;
    AnchorLivePkView pkView;
    /**
     * Single camera surface: preview target, beauty view and publish view, re-parented into the PK
     * layout and moved back to rootVideoLayout by endPk.
     */
    TextureView cloudViewMain;
    private VideoAnchorLiveBroadcastView anchorBroadcastView;
    /**
     * Set to true by setPaused; resumePreview does not clear it.
     */
    boolean isStopped;
    /**
     * True only between onShow and onHide while liveState is 1.
     */
    boolean inBackground;
    boolean isPkMode;
    //是否前置
    private boolean frontCamera = true;

    //电台弹窗 修改背景
    private RadioLiveBgBean radioBgBean;
    private StickersSettingDialog stickersDialog;

    private ImageView backgroundImage;
    private AudioRoomSvgaBgView svgaBgView;
    private OnStartPublishStateListener startStateListener;
    /**
     * Once true, event codes 143 and 147 return before posting anything, so the end-of-PK notice
     * and endPk run only for the first of them.
     */
    boolean pkEndNotified;
    Handler mainHandler = new PkTimeoutHandler(this, Looper.getMainLooper());

    /**
     * Called with true from setupLiveRoom before any live view is created.
     */
    public interface OnStartPublishStateListener {
        void onPublishStart(boolean isLive);
    }

    /**
     * Each constructor calls init, which casts the context to Activity and then FragmentActivity,
     * so inflating with any other context throws ClassCastException.
     */
    public PublishView(Context context) {
        super(context);
        init(context);
    }

    public PublishView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PublishView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    /**
     * Requires noSlideLayout to exist, which is why addNoSlideLayout calls it only after creating
     * and adding the layout.
     */
    private void bindNoSlideListener() {
        noSlideLayout.setLiveEndOnClickListener(new PublishLayoutListener(this));
    }

    /**
     * reportLiveState sends the "2" status only while liveState is 1; the error toast is shown in
     * every case.
     */
    final void onLiveOpenFailed() {
        reportLiveState("2");
        UserErrorToaster.showErrorToast(R.string.live_str_open_failure);
    }

    /**
     * The UI is built before the "0" status report, and the report is skipped unless
     * startPublishing has already set liveState to 1.
     */
    public final void onLiveStart() {
        setupLiveRoom();
        reportLiveState("0");
    }

    /**
     * The broadcast and PK views are created detached and GONE; createLiveViews later inserts one
     * of them into the clear-screen layout depending on the live type.
     */
    private void initViews() {
        RelativeLayout.inflate(activity, R.layout.live_anchor_publish_view, this);
        cloudViewMain = findViewById(R.id.live_cloud_view_main);
        //视频父控件
        rootVideoLayout = findViewById(R.id.fr_root_video);

        //视频直播View
        anchorBroadcastView = new VideoAnchorLiveBroadcastView(activity);
        anchorBroadcastView.setVisibility(GONE);

        //PK View
        pkView = new AnchorLivePkView(activity);
        pkView.setVisibility(GONE);

        View topView = findViewById(R.id.view_top);
        ScreenUtils.fitStatusBar(activity, topView);

        backgroundImage = findViewById(R.id.ivBackground);
        svgaBgView = findViewById(R.id.siv_bg);
        // The svga background is told not to clear after stop or detach.
        svgaBgView.setClearsAfterStop(false);
        svgaBgView.setClearsAfterDetached(false);
    }

    private void init(Context context) {
        // activity must be assigned before initViews, because inflation and every view constructor
        // there use it.
        activity = (Activity) context;
        presenter = new LivePushController((FragmentActivity) activity);
        initViews();
        setBackgroundResource(R.color.black);
    }

    /**
     * Tear-down order: the end layout goes on top, the no-slide and clear-screen overlays are
     * removed, publishing stops, and state becomes 2; the state change makes onRoomEnter skip any
     * later call.
     */
    private void restoreLiveViews() {
        //结束view
        addLiveEndLayout();
        detachView(noSlideLayout);
        //重置
        removeChildView(clearScreenLayout);
        //重置推流
        resetPresenter();
        setLiveState(2);
        dismissDialogs();
    }

    final void checkLiveRoom(String notice, String custom) {
        // getCurrentLiveInfo must be non-null here, since its accId is read before the request;
        // custom is handed to the callback rather than the request.
        RoomShareApi.requestInviteHosts(notice, getCurrentLiveInfo().getAccId(), new ShareResultCallback(this, custom));
    }

    private void startPublishing() {
        // liveState is set to 1 only after startLive returns, so any check of liveState made
        // during that call still sees the previous value.
        presenter.startLive(startBean, new PublishCallback(this));
        setLiveState(1);
        if (isTypeTwo()) {
            anchorBroadcastView.setLiveInfo(startBean.getLiveInfo());
        } else if (isTypeOne()) {
            // For isTypeOne the PK type is reset to "0" and this view becomes the PkManager
            // listener; onStop clears the listeners again.
            PkManager.getInstance().setPkType("0");
            PkManager.getInstance().setListener(new PkEventListener(this));
        } else if (isTypeSix()) {
            cloudViewMain.setVisibility(GONE);
        }
    }

    private void queryLiveStatus() {
        // Reached only from the isTypeSix branch of createLiveViews, and reads startBean, so
        // startLive must already have run.
        LiveRoomApi.fetchLiveJson(startBean.getLiveInfo().getId(), new CoinInfoCallback(this));
    }

    private void reportLiveAction(String action) {
        // Only a live room reports; onShow passes "leave" and onHide passes "reset".
        if (getLiveState() == 1) {
            LiveRoomApi.fetchLiveTypeData(getCurrentLiveInfo().getId(), action, new PkEmptyCallback(this));
        }
    }

    /**
     * Unlike reportLiveState it has no liveState guard and always sends status "2" with second
     * flag "0", passing vertical as the third flag.
     */
    final void reportLiveEnd(String vertical) {
        LiveInfo liveInfo = getCurrentLiveInfo();
        LiveStatsReporter.reportLiveStatus(liveInfo.getRoomId(), liveInfo.getId(), liveInfo.getTitle(), "2", "0", vertical, liveInfo.getAnchorLevel() + "", liveInfo.getLiveType());
    }

    /**
     * 上报直播状态
     *
     * @param vertical 0-直播中 2-直播失败
     */
    private void reportLiveState(String vertical) {
        if (getLiveState() == 1) {
            LiveInfo liveInfo = getCurrentLiveInfo();
            // The anchor level is turned into a string by concatenation, so level 5 becomes "5".
            LiveStatsReporter.reportLiveStatus(liveInfo.getRoomId(), liveInfo.getId(), liveInfo.getTitle(), "1", vertical, "", liveInfo.getAnchorLevel() + "", liveInfo.getLiveType());
        }
    }

    private void setLiveState(int state) {
        this.liveState = state;
    }

    @Override
    public void attachBeautyView() {
        // The same TextureView used for preview and publishing is handed to the controller as the
        // beauty target.
        View beautyView = cloudViewMain;
        presenter.setBeautyView(beautyView);
    }

    @Override
    public void showRadioBgDialog() {
        // A fresh dialog is built on each call, preselected with the last chosen background; a
        // null radioBgBean means nothing is preselected.
        RadioLiveBgDialog bgDialog = new RadioLiveBgDialog(getContext(), radioBgBean, new RadioBgSelectListener(this));
        bgDialog.setBgList(null);
        bgDialog.show();
        // The view report is sent only when ChatRoomState says the live is the isTypeSixLive kind.
        if (ChatRoomState.getInstance().isTypeSixLive()) {
            ViewReporter.reportDetailed("103", 1, "", "", this);
        }
    }

    @Override
    public void showStickerSettings() {
        // A second tap while the dialog is showing does nothing; without a sticker view there is
        // no current text background to preselect.
        if (stickersDialog != null && stickersDialog.isShowing()) {
            return;
        }
        if (stickerView == null)
            return;
        if (stickersDialog == null) {
            stickersDialog = new StickersSettingDialog(getContext());
        }
        stickersDialog.showWithSelected(stickerView.getTxtBg());
        // The listener is re-attached after every show, so the reused dialog always reports to
        // this view.
        stickersDialog.setListener(new StickerSettingListener(this));
    }


    @Override
    public void switchCamera() {
        presenter.toggleCamera();
        // frontCamera flips with each toggle; starting from true, two calls bring it back to true.
        this.frontCamera = !frontCamera;
    }

    public void addLiveEndLayout() {
        // Does nothing until createLiveEndLayout has built the layout.
        if (endLayout != null) {
            addView(endLayout);
        }
    }

    public void resetBackground() {
        radioBgBean = null;
        backgroundImage.setVisibility(GONE);
        backgroundImage.setBackground(null);
        // Both background layers are cleared: the image is hidden and the svga playback is reset.
        svgaBgView.resetSvga(svgaBgView);
    }

    /**
     * 点击关闭按钮
     */
    public void showCloseDialog() {
        // Here the first button text is cancel and the second confirm; onPkClick passes them in
        // the opposite order.
        DialogFactory.showThreeButtonDialog(activity,
                ResourceUtils.getResourceString(R.string.live_str_live_close_sure), "取消", "确定", new PkInviteCancelListener(this)).show();
    }

    public void createLiveEndLayout() {
        // Built at most once; the preview uses the live info current at creation, so later changes
        // to it do not reach the end screen.
        if (endLayout == null) {
            endLayout = new LiveEndLayout(activity);
            endLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            endLayout.setPreview(getCurrentLiveInfo());
            endLayout.showEndedState();
        }
    }

    public void endPk() {
        // liveInputLayout exists only after bindViews in createLiveViews, so calls before the room
        // is built skip the PK reset.
        if (liveInputLayout != null) {
            // 视频控件移回主布局
            if (rootVideoLayout.getChildCount() == 0 && cloudViewMain.getParent() instanceof FrameLayout) {
                ((FrameLayout) cloudViewMain.getParent()).removeView(cloudViewMain);
                // Moves the camera surface back only when the main container is empty and the
                // surface still sits in a FrameLayout, sized to the anchor dimensions pkView
                // reports.
                rootVideoLayout.addView(cloudViewMain, new FrameLayout.LayoutParams(pkView.getAnchorScreenWith(), pkView.getAnchorScreenHeight()));
                // The layout adjuster runs once the moved surface has been laid out and its size
                // is known.
                cloudViewMain.getViewTreeObserver().addOnGlobalLayoutListener(new PublishLayoutAdjuster(this));
            }
            if (getCurrentLiveInfo() != null) {
                getCurrentLiveInfo().setLivePkInfo(null);
            }
            pkView.stopPk();
            pkView.resetPk();
            liveInputLayout.resetPkState();
            // PkManager is first set idle, then the inherited cleanup runs, then its remaining
            // state is reset; the listener set in startPublishing is left in place.
            PkManager.getInstance().setStateIdle();
            onLiveCleanup();
            PkManager.getInstance().resetState();
        }
        if (stickerView != null) {
            stickerView.setPKing(false);
        }
    }

    /**
     * 重置推流
     */
    public void resetPresenter() {
        // stopPublish(true) runs before resetViews, so the stream stops before the views it
        // renders into are cleared.
        presenter.stopPublish(true);
        resetViews();
    }

    public void addBeautyLayout() {
        LiveBeautyLayout beautyLayout = new LiveBeautyLayout(activity);
        beautyLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // This is the same params object just set, so changing the height to 200dp and adding the
        // bottom rule takes effect when the layout is added.
        LayoutParams params = (LayoutParams) beautyLayout.getLayoutParams();
        params.height = DensityUtils.dpIntToPx(200);
        params.addRule(ALIGN_PARENT_BOTTOM);
        addView(beautyLayout);
    }

    public void createLiveViews() {
        // Inflated without a parent so it can be added as a full child; the type-specific view is
        // then inserted at index 1 of it.
        clearScreenLayout = (LiveClearScreenLayout) RelativeLayout.inflate(activity, R.layout.live_clear_screen_layout, null);
        addView(clearScreenLayout);
        if (isTypeTwo()) {
            clearScreenLayout.addView(anchorBroadcastView, 1, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else if (isTypeOne()) {
            stickerView = new LiveStickerView(activity);
            clearScreenLayout.addView(pkView, 1, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            clearScreenLayout.addView(stickerView, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else if (isTypeSix()) {
        }
        // bindViews must run before the following lines, which use the title, input and chat views
        // it provides.
        bindViews();
        // 可见
        topTitleView.setVisibility(VISIBLE);
        liveInputLayout.setVisibility(VISIBLE);
        liveInputLayout.getGiftView().setVisibility(VISIBLE);
        joinChatGroup();
        ScreenUtils.fitStatusBar(activity, topTitleView);
        if (isTypeTwo()) {
            anchorBroadcastView.setLiveInfo(startBean.getLiveInfo());
            anchorBroadcastView.setVisibility(View.VISIBLE);
            // For isTypeTwo the local camera is started through the broadcast view and the
            // controller's onStart, and the input layout uses style 2.
            anchorBroadcastView.startLocalVideo(cloudViewMain, presenter);
            presenter.onStart();
            liveInputLayout.refreshSeatState();
            liveInputLayout.setLiveInputLayoutStyle(2);
        } else if (isTypeOne()) {
            // isTypeOne registers the title, input, chat and sticker views with the clear-screen
            // layout, resets PK to idle, and hands the camera surface to the PK view.
            clearScreenLayout.addSwipeViews(topTitleView, liveInputLayout, chatView, stickerView);
            liveInputLayout.updatePrePk();
            liveInputLayout.resetPkState();
            PkManager.getInstance().setStateIdle();
            pkView.bindPlayer(cloudViewMain, presenter);
            liveInputLayout.setLiveInputLayoutStyle(0);
            stickerView.setListener(new StickerSendCallback(this));
            // The saved sticker text is applied through addPaster, after stickerView has been
            // created above.
            addPaster(getCurrentLiveInfo().getLivePaster());
        } else if (isTypeSix()) {
            liveInputLayout.setLiveInputLayoutStyle(3);
            queryLiveStatus();
        }
        topTitleView.setLiveInfo(getCurrentLiveInfo(), true);
        topTitleView.updateRankNumEntry();
        // 设置聊天view
        getChatViewTopMargin();
        // Reads startBean, so startLive must have run before the room UI is built.
        liveInputLayout.getLiveMoreLotteryGame().setLiveType(startBean.getLiveInfo().getLiveType());
    }

    public void addCountDownLayout() {
        LiveCountDownLayout countDownLayout = new LiveCountDownLayout(activity);
        countDownLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(countDownLayout);
        // The callback receives the count-down layout itself, so it can act on that exact overlay
        // when the count-down ends.
        countDownLayout.setLiveEndOnClickListener(new CountDownEndCallback(this, countDownLayout));
    }

    public void addNoSlideLayout() {
        noSlideLayout = new LiveNoSlideLayout(activity);
        noSlideLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(noSlideLayout);
        bindNoSlideListener();
    }

    public void attachPreviewAndBeauty() {
        // Starts the camera preview on the main surface before going live, then adds the 200dp
        // beauty panel at the bottom.
        presenter.startPreview(cloudViewMain);
        addBeautyLayout();
    }

    public void setPaused() {
        isStopped = true;
        presenter.pause();
    }

    public void resumePreview() {
        presenter.resume();
    }

    public void setupLiveRoom() {
        // Each add below appends a child, so the count-down overlay is drawn over the no-slide
        // layer, which is drawn over the live views.
        getCurrentLiveInfo().setRoomType(LiveInfo.ROOM_TYPE_ANCHOR);
        if (startStateListener != null) {
            startStateListener.onPublishStart(true);
        }
        createLiveViews();
        addNoSlideLayout();
        addCountDownLayout();
        createLiveEndLayout();
        // This must follow createLiveViews, because the overridden hook hides the follow button of
        // the title bar that createLiveViews binds.
        onInitLayout();
        // The gift panel is created before its listeners are attached.
        initGiftPanel();
        setupGiftListeners();
    }

    /**
     * 发送分享消息
     */
    public void sendShareMessage() {
        // Share messages are sent only while on air; any other state produces nothing.
        if (getLiveState() == 1) {
            LiveMessageParams messageParams = new LiveMessageParams();
            messageParams.setLiveMsgType(19);
            messageParams.setData(ResourceUtils.getResourceString(R.string.live_str_chat_share_msg));
            messageParams.setToNickName(getCurrentLiveInfo().getNickName());
            messageParams.setToAccId(getCurrentLiveInfo().getAccId());
            messageParams.setCustomInt(0);
            messageParams.setLiveId(getCurrentLiveInfo().getId());
            messageParams.setRoomId(getCurrentLiveInfo().getRoomId());
            messageParams.setAnchorAccId(getCurrentLiveInfo().getAccId());
            MessageInfo messageInfo = MessageConverter.buildLiveMessage(messageParams);
            // The unread count carries the same 19 as the message type set on the params.
            messageInfo.setUnreadNum(19);
            List<MessageInfo> messageInfos = new ArrayList<>();
            messageInfos.add(messageInfo);
            // Sent to the room's group with a null callback, then appended locally so the anchor
            // sees it without waiting for an echo.
            ChatMessageSender.sendGroupMessage(messageInfo, getCurrentLiveInfo().getGroupId(), null);
            addMessages(messageInfos);
        }
    }

    public void removeChildView(View childView) {
        removeView(childView);
    }

    /**
     * 开始直播
     *
     * @param startBean 直播bean
     */
    public void startLive(LiveStartBean startBean) {
        this.startBean = startBean;
        setCurrentLiveInfo(this.startBean.getLiveInfo());
        ChatRoomState.getInstance().setLiveInfo(this.startBean.getLiveInfo());
        startPublishing();
    }

    @Override
    public void onEventMessage(Object o) {
        // The base class handles the event first; only TaggedValue events, dispatched on their
        // code with the tag as payload, are handled here.
        super.onEventMessage(o);
        if (o instanceof TaggedValue) {
            int ec = ((TaggedValue) o).getCode();
            Object value = ((TaggedValue) o).getTag();
            if (ec == 52) {
                sendShareMessage();
            } else if (ec == 4) {
                // Code 4 posts a notification only when the tag is Boolean false and the room is
                // on air; a true tag or a non-Boolean tag is ignored.
                if (value instanceof Boolean && !(boolean) value && getLiveState() == 1) {
                    PushNotificationManager.getInstance().notifyChatSimple(activity, true, true, ResourceUtils.getResourceString(R.string.live_str_live_background_ing), "8", "");
                }
            } else if (ec == 120) {
                if (presenter != null) {
                    // Toggles the camera directly, without flipping frontCamera as switchCamera
                    // does.
                    presenter.toggleCamera();
                }
            } else if (ec == 121) {
                showCloseDialog();
            } else if (ec == 122) {
                refreshManageDialog();
            } else if (ec == 144) {
                if (liveInputLayout != null) {
                    PkManager.getInstance().setStateEnded();
                    liveInputLayout.updatePkView();
                }
                if (stickerView != null) {
                    stickerView.setPKing(true);
                }
            } else if (ec == 145) {
                if (liveInputLayout != null) {
                    liveInputLayout.showPkMatching();
                    PkManager.getInstance().setStateInviting();
                }
            } else if (ec == 148) {
                if (liveInputLayout != null) {
                    liveInputLayout.showWaitingPk();
                    PkManager.getInstance().setStateAccepted();
                }
            } else if (ec == 146) {
                // The PK count-down starts only if the PK view reports it is already playing.
                if (pkView.isPlaying()) {
                    pkView.startPkCountDown();
                }
            } else if (ec == 143) {
                MessageInfo liveMessage = null;
                if (!pkEndNotified) {
                    pkEndNotified = true;
                    // The tag must be a String here, the opponent's name; any other type throws
                    // ClassCastException.
                    liveMessage = LiveMessageHelper.buildLiveNoticeNoSelfData(ChatRoomState.getInstance().getLiveInfo(), "已结束与" + ((String) value) + "的PK");
                } else {
                    return;
                }
                addMessage(liveMessage);
                LiveMessageHelper.sendLiveNotice(ChatRoomState.getInstance().getLiveInfo(), "本次PK结束，敬请期待下一场");
                endPk();
            } else if (ec == 147) {
                MessageInfo liveMessage = null;
                if (!pkEndNotified) {
                    pkEndNotified = true;
                    // Same flow as code 143, but the opponent name is read from the shared PK info
                    // instead of the tag.
                    liveMessage = LiveMessageHelper.buildLiveNoticeNoSelfData(ChatRoomState.getInstance().getLiveInfo(), "已结束与" + ChatRoomState.getInstance().getOrCreatePkInfo().getOpponent().getName() + "的PK");
                } else {
                    return;
                }
                addMessage(liveMessage);
                LiveMessageHelper.sendLiveNotice(ChatRoomState.getInstance().getLiveInfo(), "本次PK结束，敬请期待下一场");
                endPk();
            } else if (ec == 149) {
                String tip = null;
                String content = null;
                // The tag is unboxed to int, so it must be an Integer; 1 selects the win texts, 2
                // the loss texts, and any other value the draw texts.
                int result = ((int) value);
                int value1 = ChatRoomState.getInstance().getOrCreatePkInfo().getCoinValue();
                if (result == 1) {
                    // The coin value is spliced into the text; a value of 300 puts "300" before
                    // the gift wording.
                    tip = "我方获胜啦，PK期间收获" + value1 + "金币价值的礼物，继续PK争取连胜吧";
                    content = "我方获胜啦，继续帮主播PK争取连胜吧";
                } else if (result == 2) {
                    tip = "本次PK失利，PK期间收获" + value1 + "金币价值的礼物，别气馁，继续加油哦";
                    content = "很遗憾，我们的主播" + AccountManager.getInstance(AppGlobals.getContext()).getNickName() + " PK失利~我们一起安慰下主播";

                } else {
                    tip = "你们都很棒哦，旗鼓相当平局，PK期间收获" + value1 + "金币价值的礼物";
                    content = "双方都很棒哦，本局PK平局";
                }
                // The result and conduct notices are added only to the local list; only the
                // content line is sent to the room.
                addMessage(LiveMessageHelper.buildLiveNoticeNoSelfData(ChatRoomState.getInstance().getLiveInfo(), tip));
                addMessage(LiveMessageHelper.buildLiveNoticeNoSelfData(ChatRoomState.getInstance().getLiveInfo(), "请大家文明PK，文明惩罚，期间会有官方审核巡逻，若发现低俗行为将会惩罚哦"));
                LiveMessageHelper.sendLiveNotice(ChatRoomState.getInstance().getLiveInfo(), content);
            } else if (ec == 213) {
                if (anchorBroadcastView != null) {
                    anchorBroadcastView.updateSeat(ChatRoomState.getInstance().findMicSeat());
                }
            } else if (ec == 214) {
                // The follow state changes only when the tag, as a string, equals the current
                // anchor accId; String.valueOf turns a null tag into "null", which does not match.
                if (topTitleView != null && TextUtils.equals(String.valueOf(value), getCurrentLiveInfo().getAccId())) {
                    getCurrentLiveInfo().setFollowed("1");
                    topTitleView.onFollowResult(true);
                }
            }
        }
    }


    @Override
    public void showFace(String accId, SeriesFace face, SeriesFaceManager.AnimationCallback callback) {
        anchorBroadcastView.showSeatFace(accId, face, callback);
    }

    public void onSeatChanged(String roomId, String msgType, String seatId) {
        // Events for other rooms are ignored; a seat that cannot be found is skipped, but the seat
        // state and gift list still refresh.
        if (TextUtils.equals(roomId, getCurrentLiveInfo().getRoomId())) {
            Seat seat;
            seat = ChatRoomState.getInstance().getSeatById(seatId);
            if (seat != null) {
                anchorBroadcastView.updateSeat(seat);
            }
            if (liveInputLayout != null) {
                liveInputLayout.refreshSeatState();
            }
            // The gift list is rebuilt only for message types "0" and "7".
            if (TextUtils.equals("0", msgType) || TextUtils.equals("7", msgType)) {
                giftPanel.refreshGiftList();
            }
        }
    }

    public void updateSeatState(boolean openSeat, Seat seat) {
        // The flag is inverted: a closed seat marks the user as having left.
        anchorBroadcastView.setUserLeave(!openSeat, seat);
    }

    public void detachView(View view) {
        removeView(view);
    }

    public void refreshSeat(Seat seat) {
        anchorBroadcastView.updateSeat(seat);
    }

    public void onRoomEnter(String roomId, String roomType) {
        // Once the state is 2 the call is ignored, so repeated events tear down and fetch only
        // once.
        if (getLiveState() != 2) {
            restoreLiveViews();
            LiveRoomApi.fetchLiveInfo(roomId, new AnchorStopCallback(this, roomType));
        }
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        // The anchor's title bar has no follow button.
        topTitleView.setFocusState(true);
    }

    @Override
    public void onSubLiveTypeChanged(String subLiveType) {
        // A guest subtype sets room style 4 and subtype "8"; otherwise style 3 for isTypeTwo and 2
        // for other types, with subtype "0".
        if (LiveTypeUtils.isGuestSubType(subLiveType)) {
            this.anchorBroadcastView.setRoomStyle(4);
            getCurrentLiveInfo().setSubLiveType("8");
        } else {
            this.anchorBroadcastView.setRoomStyle(isTypeTwo() ? 3 : 2);
            getCurrentLiveInfo().setSubLiveType("0");
        }
        updateTopTitleVisibility();
    }

    public void addPaster(String paster) {
        if (stickerView == null)
            return;
        // The paster is applied from a global layout callback, so the sticker view has been
        // measured when the text is placed.
        stickerView.getViewTreeObserver().addOnGlobalLayoutListener(new PublishTextConfigApplier(this, paster));
    }

    @Override
    public void getChatViewTopMargin() {
        // The margin is a fraction of screen height, truncated to int; at 2000px it is 360 for
        // isTypeSix and 1200 otherwise.
        chatTopMargin = isTypeSix() ? (int) (ScreenUtils.getScreenHeight(getContext()) * 0.18) : (int) (ScreenUtils.getScreenHeight(getContext()) * 0.6);
        RelativeLayout.LayoutParams chatLayoutParams = (RelativeLayout.LayoutParams) chatView.getLayoutParams();
        // The chat view's existing params object is changed in place; no new params are set.
        chatLayoutParams.topMargin = chatTopMargin;
    }

    public int getLiveState() {
        return liveState;
    }

    public void onStop() {
        // Releases the controller, broadcast view and PK view, then clears every PkManager
        // listener, including the one from startPublishing.
        presenter.release();
        anchorBroadcastView.release();
        pkView.finishPk();
        PkManager.getInstance().clearListeners();
    }

    public void setAudioStationBg(RadioLiveBgBean bean) {
        radioBgBean = bean;
        // A null bean leaves bg empty, which takes the image branch and loads the placeholder.
        String bg = "";
        if (bean != null) {
            bg = bean.getStyle();
        }
        backgroundImage.setVisibility(VISIBLE);
        // The svga branch needs a non-empty style, which only a non-null bean supplies, so
        // bean.getListstyle cannot be reached with a null bean.
        if (bg != null && bg.endsWith(".svga")) {
            svgaBgView.loadSvgaBackground(bg, svgaBgView, backgroundImage, bean.getListstyle());
        } else {
            ImageLoader.loadWithPlaceholder(getContext(), backgroundImage, bg, R.drawable.bg_chat_room_background_radio);
            svgaBgView.resetSvga(svgaBgView);
        }
    }

    public void setOnStartPublishStateListener(OnStartPublishStateListener listener) {
        this.startStateListener = listener;
    }

    @Override
    public void onShow() {
        super.onShow();
        // Publishing pauses whenever this is shown, but the background flag, the "leave" report
        // and custom message 257 happen only while on air.
        presenter.pause();
        //发送消息
        if (getLiveState() == 1) {
            inBackground = true;
            reportLiveAction("leave");
            LiveMessageHelper.sendCustomIntMessage(getCurrentLiveInfo().getGroupId(), -1,
                    257, getCurrentLiveInfo().getRoomId());
        }
    }

    @Override
    public void onHide() {
        super.onHide();
        // Mirrors onShow: publishing resumes and, while on air, custom message 258 and the "reset"
        // report are sent.
        presenter.resume();
        if (getLiveState() == 1) {
            inBackground = false;
            LiveMessageHelper.sendCustomIntMessage(getCurrentLiveInfo().getGroupId(), -1,
                    258, getCurrentLiveInfo().getRoomId());
            reportLiveAction("reset");
        }
    }

    /**
     * 点击pk按钮回调
     */
    @Override
    public void onPkClick() {
        // PK state drives the action: 1 opens settings, 2 shows matching, 3 shows the pending
        // invite, 4 or 5 shows a connecting toast, and any other value asks to end the PK.
        if (PkManager.getInstance().getState() == 1) {
            if (pkRuleDialog == null) {
                pkRuleDialog = new PkSettingDialog(activity);
            }
            pkRuleDialog.showPkSetting("0");
            ViewReporter.reportDetailed("46", 1, "", "", null);
        } else if (PkManager.getInstance().getState() == 3
                || PkManager.getInstance().getState() == 2) {
            if (pkDialog == null) {
                pkDialog = new PkMatchDialog(activity, "0");
            }
            PkRetryCallback callback = new PkRetryCallback(this);
            if (PkManager.getInstance().getState() == 2) {
                pkDialog.showMatching(callback);
            } else {
                pkDialog.showInviting(PkManager.getInstance().getInviteBean(), callback);
            }
        } else if (PkManager.getInstance().getState() == 5 || PkManager.getInstance().getState() == 4) {
            UserErrorToaster.showErrorMessage("连接中");
        } else {
            String msg = "是否结束pk";
            // In PK mode 1 the confirmation warns that ending the PK loses the match.
            if (PkManager.getInstance().getPkMode() == 1) {
                msg = "你将输掉本场比赛,是否主动结束PK？";
            }
            DialogFactory.showThreeButtonDialog(activity,
                    msg, "确定", "取消", new PublishCancelListener(this)).show();
        }
    }


    @Override
    public void showShareDialog() {
        LiveShareDialog shareDialog = new LiveShareDialog(activity);
        shareDialog.show();
        // The share listener is set after the dialog is already showing.
        shareDialog.setShareListener(new PkSendTextCallback(this));
    }
}
