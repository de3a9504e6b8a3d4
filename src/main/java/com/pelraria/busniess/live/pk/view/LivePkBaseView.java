/*
 * Shared PK layout for both sides of a match. It inflates the split-screen layout, sizes the two
 * video frames, and draws scores, contributor seats, the opponent's avatar and name, and the
 * countdown and result animations from the PkRoomState held by ChatRoomState. Data arrives through
 * updatePkInfo and refreshFromLiveInfo, timing through startCountDown, and the end of a round
 * through showResult, which reports the outcome as event 149. Clicks on the opponent's avatar,
 * name or video frame dispatch code 45 with the opponent's accid. Subclasses may override onPkEnd,
 * whose default sends event 147 and clears pkActive.
 */
package com.pelraria.busniess.live.pk.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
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

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.app.AppGlobals;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.util.holder.TaggedValue;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.dialog.LoadingDialog;
import com.pelraria.dialog.ToastFactory;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.friends.base.FriendsApi;
import com.pelraria.busniess.friends.base.bean.ReqParamsFollowBean;
import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.busniess.live.bean.PkRoomState;
import com.pelraria.busniess.live.utils.CustomChronometer;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.ScreenUtils;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.b.m.callbacks.PkManager;
import com.xyz.qingtian.R;
import com.xyz.qingtian.svgaplayer.SVGALoader;
import com.xyz.qingtian.svgaplayer.SVGAImageView;

/**
 * pk布局基类    动画 相似部分
 */
public class LivePkBaseView extends RelativeLayout implements View.OnClickListener {

    protected TextureView videoTexture;
    private CustomChronometer countDownTimer;
    SVGAImageView selfImage;
    SVGAImageView otherImage;
    private SVGAImageView progressSvga;
    private TextView rightWinText;
    private TextView pkTypeText;
    /**
     * Asset name that playDefaultStartAnimation passes to playStartAnimation.
     */
    public final String startAnimFile = "live_pk_start.svga";
    protected FrameLayout anchorFrame;
    protected FrameLayout otherAnchorFrame;
    protected LinearLayout videoRoot;
    /**
     * Height of each video frame, 480/720 of the full screen width, computed once in initView.
     */
    protected int anchorScreenHeight;
    protected TextView timeDescText;
    protected ImageView audioControlIcon;
    protected LinearLayout focusLayout;
    protected ImageView userIcon;
    protected TextView nickNameText;
    protected ImageView focusIcon;
    protected ImageView pkBackground;
    /**
     * Half the screen width, the width of one video column.
     */
    protected int anchorScreenWith;
    PkCountDownAnim countDownAnim;
    SVGAImageView playSvga;
    /**
     * Cleared by stopPk and sendPkEndEvent.
     */
    boolean pkActive;
    private LivePkFansAllSeatsView allSeatsView;
    private RelativeLayout rlMyNumber;
    private RelativeLayout rlOppositeNumber;
    private TextView leftNumText;
    private TextView rightNumText;
    private TextView leftWinText;
    /**
     * Created on the first showLoading and reused; dismissLoading does nothing while it is null or
     * hidden.
     */
    private LoadingDialog loadingDialog;
    private Context context;
    /**
     * Extra weight added to both score bars so neither bar gets zero width; recomputed on every
     * updatePkInfo.
     */
    private int weightOffset = 20;
    /**
     * Translucent rounded background for the opponent info block; the next one is for the PK type
     * label.
     */
    private GradientDrawable backgroundDraw = DrawableUtils.createRoundRect(Color.parseColor("#66000000"), DensityUtils.dpIntToPx(20));
    private GradientDrawable pkTypeDraw = DrawableUtils.createRoundRect(Color.parseColor("#66000000"), DensityUtils.dpIntToPx(9));

    public LivePkBaseView(Context context) {
        super(context);
        initView(context);
    }

    public LivePkBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    private void initView(Context context) {
        this.context = context;
        inflate(context, R.layout.live_publish_pk_item, this);
        ScreenUtils.fitStatusBarHeight(context, findViewById(R.id.view_top));
        pkBackground = findViewById(R.id.im_pk_bg);
        anchorFrame = findViewById(R.id.fr_anchor);
        otherAnchorFrame = findViewById(R.id.fr_other_anchor);
        videoRoot = findViewById(R.id.ll_video_root);
        countDownTimer = findViewById(R.id.count_down);
        playSvga = findViewById(R.id.svg_play);
        progressSvga = findViewById(R.id.svg_play_progress);

        audioControlIcon = findViewById(R.id.im_control_audio);
        focusLayout = findViewById(R.id.ll_focus);
        userIcon = findViewById(R.id.im_user_icon);
        nickNameText = findViewById(R.id.tv_nick_name);
        focusIcon = findViewById(R.id.im_focus_icon);
        countDownAnim = findViewById(R.id.pk_countdown);
        allSeatsView = findViewById(R.id.all_seats);
        selfImage = findViewById(R.id.self_img);
        otherImage = findViewById(R.id.other_img);
        timeDescText = findViewById(R.id.tv_time_dsc);
        rlMyNumber = findViewById(R.id.rl_left_progress);
        leftNumText = findViewById(R.id.tv_left_num);
        rlOppositeNumber = findViewById(R.id.rl_right_progress);
        rightNumText = findViewById(R.id.tv_right_num);
        pkTypeText = findViewById(R.id.tv_pk_type);
        leftWinText = findViewById(R.id.tv_pk_left_win);
        rightWinText = findViewById(R.id.tv_pk_right_win);

        // Worked example: on a 1080 px wide screen each column is 540 px and the height is
        // 480*1080/720 = 720 px, so each frame is 3:4.
        anchorScreenWith = ScreenUtils.getScreenWidth(context) / 2;
        anchorScreenHeight = (int) (480 * 1.0f * ScreenUtils.getScreenWidth(context) / 720);
        anchorFrame.getLayoutParams().height = anchorScreenHeight;
        // Both frames and the row holding them share one height so the two streams line up.
        otherAnchorFrame.getLayoutParams().height = anchorFrame.getLayoutParams().height;
        videoRoot.getLayoutParams().height = anchorFrame.getLayoutParams().height;
        focusLayout.setBackground(backgroundDraw);
        pkTypeText.setBackground(pkTypeDraw);
        // Lets children draw beyond their own bounds, so animations are not cut off at their view
        // edges.
        setClipChildren(false);
        initFocusClick();
        nickNameText.setOnClickListener(this);
        userIcon.setOnClickListener(this);
        otherAnchorFrame.setOnClickListener(this);
    }


    void showResult() {
        selfImage.setVisibility(VISIBLE);
        otherImage.setVisibility(VISIBLE);
        // round holds our side's score and guestCount the opponent's, matching the labels set in
        // updatePkInfo.
        PkRoomState pkInfo = ChatRoomState.getInstance().getOrCreatePkInfo();
        int round = pkInfo.getRound();
        int guestCount = pkInfo.getGuestCount();
        // Result code sent with event 149: 1 our win, 2 opponent win, 3 draw. For example, round 5
        // and guestCount 3 give 1.
        int restul = 0;
        if (round > guestCount) { // 我方胜
            restul = 1;
            SVGALoader.loadIntoView(selfImage, "live_pk_win.svga");

            otherImage.stopAnimation();
            otherImage.setImageResource(R.drawable.live_pk_fail);
        } else if (round < guestCount) { // 对方胜
            restul = 2;
            SVGALoader.loadIntoView(otherImage, "live_pk_win.svga");
            selfImage.stopAnimation();
            selfImage.setImageResource(R.drawable.live_pk_fail);
        } else { //平局
            restul = 3;
            selfImage.stopAnimation();
            selfImage.setImageResource(R.drawable.live_pk_draw);
            otherImage.stopAnimation();
            otherImage.setImageResource(R.drawable.live_pk_draw);
        }
        timeDescText.setText("惩罚中");
        // Posted on selfImage, so HideViewsRunnable runs on the UI thread about three seconds
        // after the result appears.
        selfImage.postDelayed(new HideViewsRunnable(LivePkBaseView.this), 3000);
        EventDispatcher.getInstance().sendEventWithData(149, restul);
    }

    /**
     * getInviteTime is treated as an elapsedRealtime deadline: a deadline of 100000 at now 40000
     * starts a 60000 ms countdown.
     */
    public void startPkCountDown() {
        startCountDown(PkManager.getInstance().getInviteTime() - SystemClock.elapsedRealtime());
    }

    public void startCountDown(long timeLimit) {
        // Nothing starts once the time has passed, or while the digit countdown animation is still
        // running.
        if (timeLimit <= 0) return;
        if (countDownAnim.isRunning()) return;
        // The chronometer base is an absolute elapsedRealtime target: timeLimit 60000 at now 40000
        // gives base 100000.
        countDownTimer.setBase(timeLimit + SystemClock.elapsedRealtime());
        countDownTimer.setCountDown(true);
        countDownTimer.setDouble(true);
        countDownTimer.setTimerListener(new ChronometerTickListener(this));
        countDownTimer.startTiming();
    }

    protected void followUser(String userId) {
        ReqParamsFollowBean params = new ReqParamsFollowBean();
        params.setUserId(userId);
        FriendsApi.follow(params, new PkStateCallback(LivePkBaseView.this));
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The decoded file is delivered to SvgaLoadCallback. The view is set for one loop that keeps
     * its last frame, and SvgaAnimCallback receives playback events.
     */
    public void playStartAnimation(String url) {
        SvgaLoadCallback parseCompletion = new SvgaLoadCallback(LivePkBaseView.this);
        com.xyz.qingtian.svgaplayer.SVGAParser.SvgaCacheManager.getInstance().decodeFromUrl(url, parseCompletion);
        playSvga.setLoops(1);
        playSvga.setClearsAfterStop(false);
        playSvga.setCallback(new SvgaAnimCallback(LivePkBaseView.this));
        playSvga.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the whole view and stops the chronometer, animations and open contribution dialogs;
     * unlike stopPk it leaves pkActive unchanged.
     */
    public void resetPk() {
        setVisibility(GONE);
        countDownTimer.stopTiming();
        countDownAnim.stop();
        allSeatsView.dismissDialogs();
        selfImage.stopAnimation();
        otherImage.stopAnimation();
        progressSvga.stopAnimation();
    }

    /**
     * The current live id is read now and passed to PkStatusCallback together with the relation
     * check for userId.
     */
    protected void checkFollowState(String userId) {
        String chatId = ChatRoomState.getInstance().getLiveId();
        FriendsApi.checkRelation(userId, new PkStatusCallback(LivePkBaseView.this, chatId));
    }


    protected void initFocusClick() {
        focusIcon.setOnClickListener(new PkInfoClickListener(this));
    }

    public void sendPkEndEvent() {
        EventDispatcher.getInstance().sendEvent(147);
        pkActive = false;
    }

    /**
     * Stops the animations and the digit countdown, but keeps the view visible and the chronometer
     * running.
     */
    public void stopPk() {
        pkActive = false;
        countDownAnim.stop();
        selfImage.stopAnimation();
        otherImage.stopAnimation();
        progressSvga.stopAnimation();
    }

    public void playDefaultStartAnimation() {
        playStartAnimation(startAnimFile);
    }

    public int getAnchorScreenHeight() {
        return anchorScreenHeight;
    }

    public int getAnchorScreenWith() {
        return anchorScreenWith;
    }

    protected void onPkEnd() {
        sendPkEndEvent();
    }


    /**
     * The dialog is built on first use and reused afterwards.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = ToastFactory.createSharpToast(context);
            loadingDialog.show();
        }
        loadingDialog.show();
    }

    /**
     * Also makes the whole PK view visible again after resetPk set it to GONE.
     */
    public void showProgress() {
        progressSvga.setVisibility(VISIBLE);
        SVGALoader.loadIntoView(progressSvga, "live_pk_progress.svga");
        setVisibility(VISIBLE);
    }


    public void updatePkInfo() {
        PkRoomState pkInfo = ChatRoomState.getInstance().getOrCreatePkInfo();
        if (pkInfo == null) {
            return;
        }
        allSeatsView.updateSeats(pkInfo);
        leftNumText.setText("我方 " + pkInfo.getRound());
        rightNumText.setText(pkInfo.getGuestCount() + " 对方");
        // 设置比例
        weightOffset = (int) ((pkInfo.getRound() * 10 + pkInfo.getGuestCount() * 10) * 0.2f);
        weightOffset = weightOffset == 0 ? 1 : weightOffset;
        LinearLayout.LayoutParams leftPr = (LinearLayout.LayoutParams) rlMyNumber.getLayoutParams();
        leftPr.weight = pkInfo.getRound() * 10 + weightOffset;
        LinearLayout.LayoutParams rightPr = (LinearLayout.LayoutParams) rlOppositeNumber.getLayoutParams();
        rightPr.weight = pkInfo.getGuestCount() * 10 + weightOffset;
        // Only outside the user's own room: the mute icon shows for opponent muteStatus "1". The
        // follow icon hides for followStatus "1", shows for "0" and keeps its state for any other
        // value.
        if (!ChatRoomState.getInstance().isOwnRoom()) {
            if (TextUtils.equals(pkInfo.getOpponent().getMuteStatus(), "1")) {
                audioControlIcon.setVisibility(VISIBLE);
                audioControlIcon.setImageResource(R.drawable.live_pk_remote_audio_mute);
            } else {
                audioControlIcon.setVisibility(GONE);
            }
            if (TextUtils.equals(pkInfo.getOpponent().getFollowStatus(), "1")) {
                focusIcon.setVisibility(View.GONE);
            } else if (TextUtils.equals(pkInfo.getOpponent().getFollowStatus(), "0")) {
                focusIcon.setVisibility(View.VISIBLE);
            }
        }
        ImageLoader.loadCircle(AppGlobals.getContext(), userIcon, pkInfo.getOpponent().getAvatarUrl());
        nickNameText.setText(pkInfo.getOpponent().getNickName() + "");
    }

    /**
     * pkMode 1 shows the countdown label; any other mode shows the penalty label.
     */
    public void updateTimeText() {
        if (PkManager.getInstance().getPkMode() == 1) {
            timeDescText.setText("倒计时");
        } else {
            timeDescText.setText("惩罚中");
        }
    }

    public void refreshFromLiveInfo() {
        // The audio icon is hidden first; updatePkInfo may show it again for a muted opponent
        // outside the own room. Avatar, name and follow check come from LiveInfo, while
        // updatePkInfo reads PkRoomState and runs only when LiveInfo carries PK info.
        audioControlIcon.setVisibility(View.GONE);
        LiveInfo liveInfo = ChatRoomState.getInstance().getLiveInfo();
        if (liveInfo != null && liveInfo.getLivePkInfo() != null && liveInfo.getLivePkInfo().getOpponent() != null) {
            ImageLoader.loadCircle(AppGlobals.getContext(), userIcon, liveInfo.getLivePkInfo().getOpponent().getAvatarUrl());
            nickNameText.setText(liveInfo.getLivePkInfo().getOpponent().getNickName() + "");
            checkFollowState(liveInfo.getLivePkInfo().getOpponent().getAccid());
        }
        if (liveInfo != null && liveInfo.getLivePkInfo() != null) {
            updatePkInfo();
        }
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        // All three views open the opponent by dispatching code 45 tagged with the accid; an empty
        // accid shows a network error toast instead.
        switch (view.getId()) {
            case R.id.im_user_icon:
            case R.id.tv_nick_name:
            case R.id.fr_other_anchor:
                PkRoomState pkInfo = ChatRoomState.getInstance().getOrCreatePkInfo();
                if (TextUtils.isEmpty(pkInfo.getOpponent().getAccid())) {
                    UserErrorToaster.showErrorMessage("网络异常");
                    return;
                }
                TaggedValue value = new TaggedValue();
                value.setCode(45);
                value.setTag(pkInfo.getOpponent().getAccid());
                EventDispatcher.getInstance().dispatchEvent(value);
                break;
        }
    }
}
