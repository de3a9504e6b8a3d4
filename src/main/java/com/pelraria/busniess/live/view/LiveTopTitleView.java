/*
 * Builds and drives the top strip of a live room screen: anchor avatar and name, a room number or
 * hot value, invite code, ranking entries, week-star badge, follow button, and several embedded
 * child views such as the banner, packet, monster, treasure bowl, hourly rank and viewer rank.
 * setLiveInfo is the main entry point: it stores the room data, asks the child views to load
 * through refreshLiveInfo, then shows or hides views per live type string and fills in text and
 * the avatar. Every registered click goes through onClick, which opens dialogs, follows the anchor
 * or family, or calls back into the host through the RoomBridgeListener given to
 * setILiveBaseAction. Most branching reads the ChatRoomState singleton rather than the stored
 * LiveInfo, so both must describe the same room. The host forwards pause, resume and destroy so
 * the child views can stop and restart their own timers and observers.
 */
package com.pelraria.busniess.live.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.app.UrlConfig;
import com.pelraria.channel.XMParams;
import com.pelraria.domain.ActivityStack;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.report.sender.ViewReporter;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.common.util.ResourceUtils2;
import com.pelraria.family.api.FamilyApi;
import com.pelraria.chatroom.callback.RoomBridgeListener;
import com.pelraria.live.type.LiveTypeUtils;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.b.m.callbacks.LiveRoomApi;
import com.pelraria.util.share.AppNavigator;
import com.pelraria.busniess.banner.BannerHeightDialog;
import com.pelraria.busniess.chatroom.dialog.ContributionWebDialog;
import com.pelraria.busniess.chatroom.dialog.RoomInfoDialog;
import com.pelraria.busniess.chatroom.dialog.RoomNoticeDialog;
import com.pelraria.busniess.family.activity.FamilyHomePageActivity;
import com.pelraria.busniess.friends.base.FriendsApi;
import com.pelraria.busniess.friends.base.bean.ReqParamsFollowBean;
import com.pelraria.busniess.friends.base.constants.FriendsCodes;
import com.pelraria.busniess.im.modules.message.LiveMessageParams;
import com.pelraria.busniess.im.modules.message.MessageConverter;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.busniess.live.bean.LiveHoursRankBean;
import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.busniess.live.bean.LiveUserInfoBean;
import com.pelraria.busniess.live.dialog.LiveOnlineUserDialog;
import com.pelraria.busniess.live.monster.view.MonsterFloatView;
import com.pelraria.busniess.live.treasurebowl.view.TeasureBowlView;
import com.pelraria.busniess.live.utils.CustomChronometer;
import com.pelraria.busniess.live.widget.MarqueeTextView;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.common.view.widget.MediumBoldTextView;
import com.pelraria.common.drawable.ActivityNavigator;
import com.pelraria.common.drawable.ClickThrottle;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.launcher.ChatLauncher;
import com.xyz.qingtian.R;

import java.util.List;

/**
 * Serves as the single click listener for the children wired in initView, and as a RelativeLayout
 * that watches touches to collapse the hourly rank panel.
 */
public class LiveTopTitleView extends RelativeLayout implements View.OnClickListener {

    /**
     * Set only by setLiveInfo; sendFocusMessage and updateFocusVisibility dereference it without a
     * null check, so setLiveInfo must run before them.
     */
    private LiveInfo liveInfo;
    public View rootLayout;
    private ImageView avatarImage;
    private ImageView avatarWavesImage;
    private MarqueeTextView nicknameView;
    public TextView roomIdView;
    private TextView noticeView;
    public TextView explainView;
    private boolean paused;
    public CustomChronometer durationChronometer;
    protected LiveOnlineUserDialog onlineDialog;
    private RoomInfoDialog chatDialog;
    public RelativeLayout userInfoLayout;
    public TextView rankNumView;
    public ImageView focusView;
    /**
     * Written by updateFocusIcon; onClick reads the value 2 to send a focus click down the family
     * join path. It stays 0 until updateFocusIcon runs.
     */
    private int focusMode;//1:关注 2:家族
    /**
     * liveId and anchorAccId start empty rather than null, so rank loads or role checks made
     * before setLiveInfo pass an empty string.
     */
    private String liveId = "";
    private String anchorAccId = "";
    private LivePlayBannerView bannerView;
    private CommonPacketFloatView packetFloatView;
    private MonsterFloatView monsterFloatView;
    private TeasureBowlView treasureBowlView;
    private ImageView closeView;
    private LinearLayout weekStarLayout;
    private ImageView weekStarIcon;
    /**
     * Taken from the constructor context by a cast, so the view must be inflated with an Activity
     * context or initView throws ClassCastException.
     */
    Activity activity;
    /**
     * May be null until setILiveBaseAction is called; each use in onClick and onFollowResult
     * checks for null first.
     */
    RoomBridgeListener liveBaseAction;

    /**
     * Lets startWavesAnim skip reloading the image while it is already playing and lets
     * stopWavesAnim load the end image only once.
     */
    private boolean wavesPlaying = false;
    private TextView rankingLeftView;
    private TextView familyNameLeftView;
    private MediumBoldTextView inviteCodeView;

    private TextView weekView;
    private LinearLayout liveTimeLayout;

    private HoursDayRankView hoursRankView;

    private LiveRankView liveRankView;
    private TextView goldView;

    /**
     * All three constructors finish in initView, so the child views exist as soon as construction
     * returns.
     */
    public LiveTopTitleView(Context context) {
        super(context);
        initView(context);
    }

    public LiveTopTitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LiveTopTitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        activity = (Activity) context;
        // Inflates the layout into this view; every findViewById below depends on this having run
        // first.
        inflate(activity, R.layout.live_title_top_layout, this);
        rootLayout = findViewById(R.id.rlView);
        userInfoLayout = findViewById(R.id.rlUserInfo);
        avatarImage = findViewById(R.id.ivAvatar);
        avatarWavesImage = findViewById(R.id.ivAvatarWaves);
        nicknameView = findViewById(R.id.tvNickName);
        roomIdView = findViewById(R.id.tvRoomId);
        noticeView = findViewById(R.id.tvNotice);
        explainView = findViewById(R.id.tvExplain);
        focusView = findViewById(R.id.ivFocus);
        rankNumView = findViewById(R.id.tvRankNum);
        bannerView = findViewById(R.id.banner_view);
        packetFloatView = findViewById(R.id.common_packet_float_view);
        monsterFloatView = findViewById(R.id.monster_float);
        treasureBowlView = findViewById(R.id.teasure_bowl_view);
        durationChronometer = findViewById(R.id.ch_duration);
        closeView = findViewById(R.id.view_close);
        weekStarLayout = findViewById(R.id.ll_week_star);
        weekStarIcon = findViewById(R.id.im_week_star);
        rankingLeftView = findViewById(R.id.tvRankingLeft);
        familyNameLeftView = findViewById(R.id.tvFamilyNameLeft);
        inviteCodeView = findViewById(R.id.tvAnchorInviteCode);
        weekView = findViewById(R.id.tvWeek);
        liveTimeLayout = findViewById(R.id.ll_live_time);
        hoursRankView = findViewById(R.id.rl_hours_rank);
        liveRankView = findViewById(R.id.lrv_rank_view);
        goldView = findViewById(R.id.tv_gold);
        // Clicks on these children all arrive in onClick, which branches on the view id.
        focusView.setOnClickListener(this);
        avatarImage.setOnClickListener(this);
        rankNumView.setOnClickListener(this);
        rankingLeftView.setOnClickListener(this);
        familyNameLeftView.setOnClickListener(this);
        closeView.setOnClickListener(this);
        noticeView.setOnClickListener(this);
        weekStarLayout.setOnClickListener(this);
        explainView.setOnClickListener(this);
        // Gives the root strip a rounded background with a 20dp corner radius in black whose alpha
        // byte is 0x4d, about 30 percent opacity.
        GradientDrawable gradientDrawable = DrawableUtils.createRoundRect(Color.parseColor("#4d000000"), DensityUtils.dpToPx(20));
        rootLayout.setBackground(gradientDrawable);
    }

    /**
     * Reads the liveId field for the rank loads, so setLiveInfo assigns liveId before calling
     * this.
     */
    private void refreshLiveInfo(LiveInfo liveInfo) {
        liveRankView.loadRank(liveId);
        bannerView.loadLiveInfo(liveInfo);
        packetFloatView.bindRedPacketInfo(liveInfo.getGroupId());
        updatePacketFloat(liveInfo);
        updateMonsterFloat(liveInfo);
        // The hourly rank panel is loaded only for video or type-four rooms; onInterceptTouchEvent
        // checks the same condition before touching that panel.
        if (ChatRoomState.getInstance().isVideoLive() || ChatRoomState.getInstance().isTypeFourLive()) {
            hoursRankView.loadRank(liveId);
        }
        // Live type "3" loads the treasure bowl in mode "1" and type "7" in mode "2"; any other
        // type hides it.
        if ("3".equals(liveInfo.getLiveType())) {
            treasureBowlView.load(liveInfo.getFamilyGroupId(), "1");
        } else if ("7".equals(liveInfo.getLiveType())) {
            treasureBowlView.load(liveInfo.getFamilyGroupId(), "2");
        } else {
            treasureBowlView.setVisibility(GONE);
        }
    }

    final void submitFamilyRequest(String value) {
        // 请求来源：按当前直播类型取 "12" 或 "14"
        String source = LiveTypeUtils.isSource12Type(ChatRoomState.getInstance().getLiveType2()) ? "12"
                : LiveTypeUtils.isSource14Type(ChatRoomState.getInstance().getLiveType2()) ? "14" : "";
        // The group id comes from ChatRoomState, not from the stored LiveInfo, and the result is
        // handled by FamilyJoinResultListener, which holds this view.
        FamilyApi.joinGroup(ChatRoomState.getInstance().getGroupId2(), value, source, new FamilyJoinResultListener(this));
    }

    /**
     * The follow button shows only when the signed-in account is not the anchor and the followed
     * flag is not "1". Hiding it also sets a 15dp right margin on the user info block; the visible
     * branch leaves that margin unchanged.
     */
    private void updateFocusVisibility() {
        if (!TextUtils.equals(XMParams.getAccountId(), liveInfo.getAccId()) && !TextUtils.equals("1", liveInfo.getFollowed())) {
            focusView.setVisibility(VISIBLE);
        } else {
            focusView.setVisibility(GONE);
            ((RelativeLayout.LayoutParams) userInfoLayout.getLayoutParams()).rightMargin = DensityUtils.dpToPx(15);
        }
    }

    /**
     * Closes only the two dialogs this view keeps references to, and only if they are showing.
     */
    public void dismissDialogs() {
        if (onlineDialog != null && onlineDialog.isShowing()) {
            onlineDialog.dismiss();
        }
        if (chatDialog != null && chatDialog.isShowing()) {
            chatDialog.dismiss();
        }
    }

    public void setHoursRank(LiveHoursRankBean liveHoursRankBean) {
        hoursRankView.showRank(liveHoursRankBean);
    }

    /**
     * Stores the room data, then refreshes the child views, then lays out per type. nickName,
     * roomId and avatar start from the plain fields and each branch may replace them; extResId,
     * downLoad and isNumberPosition carry choices out of the branch to the shared code after it.
     * An unknown live type matches no branch and keeps those defaults.
     */
    public void setLiveInfo(LiveInfo liveInfo, boolean isShowDuration) {
        // These fields must be set before refreshLiveInfo, which loads ranks by liveId.
        this.liveInfo = liveInfo;
        anchorAccId = liveInfo.getAccId();
        liveId = liveInfo.getId();
        String liveType = liveInfo.getLiveType();
        refreshLiveInfo(liveInfo);
        String nickName = liveInfo.getNickName();
        String roomId = liveInfo.getRoomId();
        String avatar = liveInfo.getHeadImg();
        int extResId = 0;
        boolean downLoad = false;
        boolean isNumberPosition = false;
        // Each branch edits leftMargin on this same params object of the viewer rank view.
        RelativeLayout.LayoutParams layParams = (RelativeLayout.LayoutParams) liveRankView.getLayoutParams();
        // Type "1" shows the hot value with a red icon in place of the room id and sets
        // isNumberPosition, the only branch that does.
        if (TextUtils.equals(liveType, "1")) {
            extResId = R.drawable.icon_live_title_hot_value_red;
            isNumberPosition = true;
            roomIdView.setCompoundDrawablesWithIntrinsicBounds(extResId, 0, 0, 0);
            inviteCodeView.setVisibility(VISIBLE);
            rankingLeftView.setVisibility(VISIBLE);
            rankingLeftView.setText("房间排行榜");
            noticeView.setVisibility(GONE);
            rankNumView.setVisibility(GONE);
            roomId = liveInfo.getHotValue();
            avatar = liveInfo.getHeadImg();
            roomIdView.setVisibility(VISIBLE);
            updateWeekStar(liveInfo);
            // The week-star block is shown only when this stored switch is true; otherwise its
            // visibility is left as it was.
            if (SharedPrefsHelper.getBoolean2("polling_week_rank_switch", false)) {
                weekStarLayout.setVisibility(VISIBLE);
            }

            updateFocusVisibility();
            layParams.leftMargin = DensityUtils.dpToPx(4);

        } else if (TextUtils.equals(liveType, "2")) {
            // For type "2" the whole root strip is visible only for the guest sub type and stays
            // INVISIBLE, still taking space, for the others.
            if (LiveTypeUtils.isGuestSubType(liveInfo.getSubLiveType())) {
                rootLayout.setVisibility(VISIBLE);
            } else {
                rootLayout.setVisibility(INVISIBLE);
            }
            // Hidden here, but a true isShowDuration at the end of setLiveInfo makes the timer
            // visible again.
            durationChronometer.setVisibility(INVISIBLE);
            rankingLeftView.setVisibility(GONE);
            rankNumView.setVisibility(VISIBLE);
            rankNumView.setText("房间排行榜");
            nicknameView.setText("正在直播中...");
            noticeView.setVisibility(GONE);
            roomIdView.setVisibility(GONE);
            roomIdView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            focusView.setVisibility(GONE);
            closeView.setVisibility(INVISIBLE);
            inviteCodeView.setVisibility(VISIBLE);
            weekStarLayout.setVisibility(GONE);
            roomId = liveInfo.getHotValue();
            avatar = liveInfo.getHeadImg();
            inviteCodeView.setVisibility(VISIBLE);
            extResId = R.drawable.icon_live_title_hot_value_red;
            roomIdView.setCompoundDrawablesWithIntrinsicBounds(extResId, 0, 0, 0);
            roomIdView.setVisibility(VISIBLE);
            noticeView.setVisibility(GONE);
            updateWeekStar(liveInfo);
            updateFocusVisibility();
            layParams.leftMargin = DensityUtils.dpToPx(12);


        } else if (TextUtils.equals(liveType, "3") || TextUtils.equals(liveType, "4") || TextUtils.equals(liveType, "5")) {
            durationChronometer.setVisibility(GONE);
            rankingLeftView.setText("房间排行榜");
            rankingLeftView.setVisibility(VISIBLE);
            rootLayout.setVisibility(VISIBLE);
            rankNumView.setVisibility(GONE);
            noticeView.setVisibility(VISIBLE);
            closeView.setVisibility(VISIBLE);
            closeView.setImageResource(R.drawable.ic_chat_room_audio_close);
            focusView.setVisibility(GONE);
            inviteCodeView.setVisibility(GONE);
            weekStarLayout.setVisibility(GONE);
            nickName = liveInfo.getTitle();
            roomId = ResourceUtils.getFormattedString(R.string.chat_room_id, liveInfo.getLiveIdentity());
            avatar = liveInfo.getCover();
            // In a type-four room the family name entry is hidden and the focus icon is not
            // updated here.
            if (ChatRoomState.getInstance().isTypeFourLive()) {
                familyNameLeftView.setVisibility(GONE);
            } else {
                familyNameLeftView.setVisibility(VISIBLE);
                familyNameLeftView.setText(liveInfo.getTitle());
                updateFocusIcon();
            }
            layParams.leftMargin = DensityUtils.dpToPx(4);
        } else if (TextUtils.equals(liveType, "6")) {
            roomIdView.setVisibility(VISIBLE);
            extResId = R.drawable.icon_live_title_hot_value_red;
            roomIdView.setCompoundDrawablesWithIntrinsicBounds(extResId, 0, 0, 0);
            inviteCodeView.setVisibility(GONE);
            noticeView.setVisibility(VISIBLE);
            closeView.setVisibility(VISIBLE);
            inviteCodeView.setVisibility(VISIBLE);
            closeView.setImageResource(R.drawable.ic_chat_room_audio_close);
            updateRankNumEntry();
            ViewReporter.reportDetailed("100", 3, null, null, null);
            weekStarLayout.setVisibility(GONE);
            goldView.setVisibility(VISIBLE);
            roomId = liveInfo.getHotValue();
            avatar = liveInfo.getHeadImg();
            inviteCodeView.setVisibility(VISIBLE);
            avatar = liveInfo.getHeadImg();
            updateWeekStar(liveInfo);
            updateFocusVisibility();
            layParams.leftMargin = DensityUtils.dpToPx(4);
            downLoad = true;
        } else if (TextUtils.equals(liveType, "7")||TextUtils.equals(liveType, "8")) {
            extResId = 0;
            roomIdView.setCompoundDrawablesWithIntrinsicBounds(extResId, 0, 0, 0);
            inviteCodeView.setVisibility(GONE);
            noticeView.setVisibility(VISIBLE);
            rankNumView.setVisibility(GONE);
            rankingLeftView.setText("房间排行榜");
            rankingLeftView.setVisibility(VISIBLE);
            weekStarLayout.setVisibility(GONE);
            nickName = liveInfo.getTitle();
            roomId = ResourceUtils.getFormattedString(R.string.chat_room_id, liveInfo.getLiveIdentity());
            avatar = liveInfo.getCover();
            familyNameLeftView.setVisibility(GONE);
            updateFocusIcon();
            layParams.leftMargin = DensityUtils.dpToPx(4);
            avatar = liveInfo.getCover();

        }
        // Type "1" places the invite code by a fixed 38dp top margin with no icon and 0x80 alpha
        // white, about 50 percent; every other type puts it 8dp below the live-time row with a tag
        // icon above it and 0x45 alpha white, about 27 percent.
        RelativeLayout.LayoutParams inviteCodeLayoutParams = (RelativeLayout.LayoutParams) inviteCodeView.getLayoutParams();
        if (isNumberPosition) {
            inviteCodeLayoutParams.topMargin = DensityUtils.dpToPx(38);
            inviteCodeLayoutParams.addRule(RelativeLayout.BELOW, -1);
            inviteCodeView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            inviteCodeView.setTextColor(0x80FFFFFF);
        } else {
            inviteCodeLayoutParams.addRule(RelativeLayout.BELOW, R.id.ll_live_time);
            inviteCodeLayoutParams.topMargin = DensityUtils.dpToPx(8);
            inviteCodeView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_chatroom_live_tag, 0, 0);
            inviteCodeView.setTextColor(0x45FFFFFF);
        }
        // For types "3", "5", "7" and "8" (not "4") a non-blank pretty number replaces the room id
        // and its icon; for example a type "5" room with a pretty number shows that number with
        // the pretty_number icon instead of the formatted room id.
        if (("3".equals(liveType) || "5".equals(liveType) || "7".equals(liveType) || "8".equals(liveType)) && !StringUtils2.isBlank(liveInfo.getPrettyAcount())) {
            roomId = liveInfo.getPrettyAcount();
            extResId = R.drawable.pretty_number;
        }
        String finalRoomId = roomId;
        nicknameView.setText(nickName);
        roomIdView.setText(finalRoomId);
        // Runs after the branches, so this icon is the one finally shown, whatever a branch set
        // earlier.
        roomIdView.setCompoundDrawablesWithIntrinsicBounds(extResId, 0, 0, 0);
        inviteCodeView.setText(liveInfo.getInviteCode());
        // Only type "6" sets downLoad; every other type gets a circular avatar with a 1dp white
        // border.
        if (downLoad) {
            ImageLoader.loadImageNoTransform(getContext(), avatarImage, avatar);
        } else {
            ImageLoader.loadCircleWithBorder(getContext(), avatarImage, avatar, DensityUtils.dpToPx(1), Color.parseColor("#FFFFFF"));
        }
        setViewerNum(liveInfo.getViewerNum());

        // The base is set to the current time, so the timer counts from zero at this call rather
        // than from the start of the stream.
        if (isShowDuration) {
            durationChronometer.setBase(SystemClock.elapsedRealtime());
            durationChronometer.startCount();
            durationChronometer.setVisibility(VISIBLE);
        } else {
            durationChronometer.setVisibility(GONE);
        }
    }

    public void updateRankUser(LiveUserInfoBean liveUserInfoBean) {
        liveRankView.loadNobleAvatar(liveUserInfoBean);
    }

    public void setRankUsers(List<LiveUserInfoBean> list) {
        liveRankView.setRankList(list);
    }

    /**
     * A viewer left: the viewer rank is read again.
     */
    public void removeUser(String accid) {
        liveRankView.loadRank(liveId);
    }

    /**
     * Type-three and family chat rooms open a room info dialog kept in chatDialog so
     * dismissDialogs can close it; other rooms dispatch event 45 with the anchor account id for
     * another part of the app to handle.
     */
    private void showAnchorDialog() {
        if (ChatRoomState.getInstance().isTypeThreeLive() || ChatRoomState.getInstance().isFamilyChatRoom()) {
            chatDialog = new RoomInfoDialog(activity);
            chatDialog.setRoomInfoListener(new TopTitleDialogListener(this));
            chatDialog.loadRoomInfo(liveId);
            chatDialog.show();
        } else {
            EventDispatcher.getInstance().sendEventWithData(45, anchorAccId);
        }
    }

    /**
     * First requests the family group's ban list; FamilyJoinListener receives the reply together
     * with this view.
     */
    private void focusFamily() {
        FamilyApi.requestGroupBanList(ChatRoomState.getInstance().getGroupId2(), new FamilyJoinListener(this));
    }

    /**
     * Builds a new dialog on each call and replaces the stored reference, which
     * isOnlineDialogShowing and dismissDialogs then use.
     */
    private void showOnlineDialog() {
        onlineDialog = new LiveOnlineUserDialog(activity);
        onlineDialog.loadPagers(liveId);
        onlineDialog.show();
    }

    /**
     * On ACTION_DOWN outside an expanded hourly rank panel, collapses it. It always returns the
     * superclass result, so the touch still reaches the child that was hit.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (ChatRoomState.getInstance().isVideoLive() || ChatRoomState.getInstance().isTypeFourLive()) {
                if (hoursRankView.isExpanded()) {//如果点击的位置不在展开的对话框范围
                    if (!hoursRankView.isTouchInside(ev.getX(), ev.getY())) {
                        hoursRankView.collapse();
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * The tracking hook runs before the throttle check, so a click dropped by the throttle is
     * still tracked.
     */
    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        if (!ClickThrottle.canClickPrimary()) {
            return;
        }
        int id = v.getId();
        // The host is notified through onKicked before any follow request. Anchor-follow mode
        // follows the anchor; family rooms whose focusMode is 2 go through focusFamily; everything
        // else calls switchFamilyLive with the room's group id.
        if (id == R.id.ivFocus) {
            if (liveBaseAction != null) {
                liveBaseAction.onKicked();
            }
            if (ChatRoomState.getInstance().isAnchorFollowMode()) {
                followAnchor();
            } else {
                if ((ChatRoomState.getInstance().isFamilyVoiceRoom() || ChatRoomState.getInstance().isFamilyHallRoom() || ChatRoomState.getInstance().isFamilyChatRoom()) && focusMode == 2) {
                    focusFamily();
                } else {
                    LiveRoomApi.switchFamilyLive(true, ChatRoomState.getInstance().getGroupId2(), new FocusResultCallback(this));
                }
            }
        } else if (id == R.id.tvOnlineNum) {
            showOnlineDialog();
        } else if (id == R.id.ivAvatar) {
            showAnchorDialog();
        } else if (id == R.id.tvNotice) {
            // The dialog's y offset is the live-time row's y, plus the clicked view's height, plus
            // 6dp; for example with the row at 40px, a 60px view and a density of 3 it is 40 + 60
            // + 18 = 118px.
            RoomNoticeDialog dialog = new RoomNoticeDialog(getContext());
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.y = (int) liveTimeLayout.getY() + v.getHeight() + DensityUtils.dpToPx(6);
                window.setAttributes(layoutParams);
            }
            dialog.setBackgroundRes(R.drawable.icon_room_notice_audio_bg);
            dialog.setLiveId(liveId);
            dialog.show();
        } else if (id == R.id.tvRankNum || id == R.id.tvRankingLeft) {
            new ContributionWebDialog(getContext()).showWebPage(liveId, ChatRoomState.getInstance().getLiveType2());
            if (ChatRoomState.getInstance().isTypeSixLive()) {
                ViewReporter.reportDetailed("100", 1, null, null, null);
            }
        } else if (id == R.id.view_close) {
            if (liveBaseAction != null) {
                liveBaseAction.onLeaveRoom();
            }
        } else if (id == R.id.tvFamilyNameLeft) {
            if (ChatRoomState.getInstance().isInFamily2()) {
                if (liveBaseAction != null) {
                    liveBaseAction.onLeaveRoom();
                }
                ChatLauncher.openFamilyGroupChat(getContext(), ChatRoomState.getInstance().getGroupId2(), ChatRoomState.getInstance().getLiveInfo().getTitle());
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("key_group_id", ChatRoomState.getInstance().getGroupId2());
                ActivityNavigator.startActivity(getContext(), FamilyHomePageActivity.class, bundle);
                ViewReporter.reportDetailed("53", 1, "", "", null);
            }
        } else if (id == R.id.ll_week_star) {
            // The query parameters are joined with "&", so fansUrl must already carry a query
            // string for the result to be a valid URL.
            if (liveInfo != null) {
                new BannerHeightDialog(ActivityStack.top(), 70, 2).showUrl(UrlConfig.fansUrl + "&liveid=" + liveInfo.getId() + "&accid=" + liveInfo.getAccId() + "&id=" + liveInfo.getWeekGiftIconId());
            }
        } else if (id == R.id.tvExplain) {
            // 按直播子类型打开对应的说明页
            String liveSubType = ChatRoomState.getInstance().getSubLiveType2();
            // Sub types "5" to "8" each open their own explain page; any other value, including
            // null, opens the default page.
            if (TextUtils.equals("5", liveSubType)) {
                AppNavigator.openH5Url(getContext(), UrlConfig.EXPLAIN_URL_SUB_TYPE_5);
            } else if (TextUtils.equals("6", liveSubType)) {
                AppNavigator.openH5Url(getContext(), UrlConfig.EXPLAIN_URL_SUB_TYPE_6);
            } else if (TextUtils.equals("7", liveSubType)) {
                AppNavigator.openH5Url(getContext(), UrlConfig.EXPLAIN_URL_SUB_TYPE_7);
            } else if (TextUtils.equals("8", liveSubType)) {
                AppNavigator.openH5Url(getContext(), UrlConfig.EXPLAIN_URL_SUB_TYPE_8);
            } else {
                AppNavigator.openH5Url(getContext(), UrlConfig.EXPLAIN_URL_DEFAULT);
            }

        }
    }

    /**
     * Reads LiveInfo from ChatRoomState rather than the field and returns without a request when
     * it is null. The source code is chosen type-six first, then video, then the default, so a
     * room that is both gets the type-six code. The reply goes to FollowResultCallback, which
     * holds this view.
     */
    public void followAnchor() {
        LiveInfo liveInfo = ChatRoomState.getInstance().getLiveInfo();
        if (liveInfo == null) {
            return;
        }
        ReqParamsFollowBean reqParamsFollowBean = new ReqParamsFollowBean();
        reqParamsFollowBean.setAnchorAccid(liveInfo.getAccId());
        reqParamsFollowBean.setRoomBatch(liveInfo.getId());
        reqParamsFollowBean.setRoomId(liveInfo.getRoomId());
        String source;
        if (ChatRoomState.getInstance().isTypeSixLive()) {
            source = FriendsCodes.codeTwo;
        } else if (ChatRoomState.getInstance().isVideoLive()) {
            source = FriendsCodes.altDefaultCode;
        } else {
            source = FriendsCodes.codeZero;
        }
        reqParamsFollowBean.setSource(source);
        reqParamsFollowBean.setUserId(liveInfo.getAccId());
        FriendsApi.follow(reqParamsFollowBean, new FollowResultCallback(this));
    }

    /**
     * Passes null instead of the room data when ChatRoomState says packets are hidden.
     */
    public void updatePacketFloat(LiveInfo liveInfo) {
        packetFloatView.bindTaskInfo(ChatRoomState.getInstance().isPacketHidden() ? null : liveInfo);
    }

    /**
     * In anchor-follow mode a successful follow hides the button and sets a 15dp right margin, and
     * an unfollow shows it with no margin; other modes recompute the family icon. In both cases
     * the host is then told the new state.
     */
    public void onFollowResult(boolean isFocused) {
        if (ChatRoomState.getInstance().isAnchorFollowMode()) {
            focusView.setVisibility(isFocused ? GONE : VISIBLE);
            ((LayoutParams) userInfoLayout.getLayoutParams()).rightMargin = isFocused ? DensityUtils.dpToPx(15) : 0;
        } else {
            updateFocusIcon();
        }
        if (liveBaseAction != null) {
            liveBaseAction.onConnectionChanged(isFocused);
        }
    }

    public void setViewerNum(String viewerNum) {
        liveRankView.setOnlineNum(viewerNum);
    }


    /**
     * 生成关注主播的房间消息，60秒内最多生成一次，否则返回null
     */
    final MessageInfo sendFocusMessage() {
        long currentClick = SystemClock.elapsedRealtime();
        if ((currentClick - ChatRoomState.lastFocusMessageTime) > 60000) {
            ChatRoomState.lastFocusMessageTime = SystemClock.elapsedRealtime();
            LiveMessageParams msgParams = new LiveMessageParams();
            msgParams.setLiveMsgType(5);
            msgParams.setData(ResourceUtils.getString(R.string.live_str_chat_focus_anchor));
            msgParams.setToNickName(liveInfo.getNickName());
            msgParams.setToAccId(liveInfo.getAccId());
            msgParams.setCustomInt(0);
            msgParams.setLiveId(liveInfo.getId());
            msgParams.setRoomId(liveInfo.getRoomId());
            msgParams.setAnchorAccId(liveInfo.getAccId());
            MessageInfo messageInfo = MessageConverter.buildLiveMessage(msgParams);
            messageInfo.setUnreadNum(5);
            return messageInfo;
        }
        return null;
    }

    /**
     * A true argument hides the follow button and false shows it; unlike onFollowResult it leaves
     * the user info margin unchanged.
     */
    public void setFocusState(boolean show) {
        focusView.setVisibility(show ? GONE : VISIBLE);
    }

    /**
     * Stops the hourly rank countdown and releases the packet and monster floats; the host should
     * call this once the view is no longer used.
     */
    public void destroy() {
        hoursRankView.stopCountdown();
        packetFloatView.resetFloats();
        monsterFloatView.release();
    }

    /**
     * Stops timers and observers in the child views and closes the noble dialog; resume restarts
     * the same pieces.
     */
    public void pause() {
        paused = true;
        hoursRankView.onPause();
        bannerView.pause();
        packetFloatView.stopTaskFloat();
        monsterFloatView.unregisterObserver();
        liveRankView.dismissNobleDialog();
    }

    /**
     * Also reloads the viewer rank for the current liveId, since it may have changed while paused.
     */
    public void resume() {
        paused = false;
        bannerView.resume();
        packetFloatView.startTaskFloat();
        monsterFloatView.registerObserver();
        hoursRankView.onResume();
        liveRankView.loadRank(liveId);
    }

    /**
     * A family member sees no button and focusMode keeps its old value; otherwise family rooms get
     * the family icon with mode 2 and all others the follow icon with mode 1.
     */
    public void updateFocusIcon() {
        if (ChatRoomState.getInstance().isInFamily2()) {
            focusView.setVisibility(GONE);
        } else {
            focusView.setVisibility(VISIBLE);
            if (ChatRoomState.getInstance().isFamilyRoom() || ChatRoomState.getInstance().isFamilyChatRoom()) {
                focusMode = 2;
                focusView.setImageResource(R.drawable.ic_room_family);
            } else {
                focusMode = 1;
                focusView.setImageResource(R.drawable.ic_room_focus);
            }
        }
    }

    /**
     * 按用户角色显示房间排行榜入口
     */
    public void updateRankNumEntry() {
        // The ranking entry shows for role "2", role "5", or when the signed-in account is this
        // room's anchor; everyone else has it hidden.
        String role = ChatRoomState.getInstance().getRole2();
        if (TextUtils.equals("2", role) || TextUtils.equals(XMParams.getAccountId(), anchorAccId) || TextUtils.equals(role, "5")) {
            rankNumView.setVisibility(VISIBLE);
            rankNumView.setText("房间排行榜");
        } else {
            rankNumView.setVisibility(GONE);
        }
    }

    /**
     * 显示头像声波动画
     */
    public void startWavesAnim() {
        // Only type-six rooms load the animated image; in other rooms the flag stays false, so
        // stopWavesAnim does nothing there.
        if (wavesPlaying) {
            return;
        }
        if (ChatRoomState.getInstance().isTypeSixLive()) {
            ImageLoader.loadImageDefault(avatarWavesImage, ResourceUtils2.getResourceUrl(R.drawable.ic_chatroom_radio_waves_ing));
            wavesPlaying = true;
        }
    }

    /**
     * 停止头像声波动画
     */
    public void stopWavesAnim() {
        if (ChatRoomState.getInstance().isTypeSixLive() && wavesPlaying) {
            ImageLoader.loadImageWithPlaceholder(avatarWavesImage, ResourceUtils2.getResourceUrl(R.drawable.ic_chatroom_radio_waves_end), 1);
            wavesPlaying = false;
        }
    }

    public void setILiveBaseAction(RoomBridgeListener liveBaseAction) {
        this.liveBaseAction = liveBaseAction;
    }

    /**
     * A rank of 0 or above 99 shows the generic label and icon; any other value, including
     * negatives, shows a "第N名" label, for example rank 7 gives "第7名", and loads the week gift icon
     * with the default icon as placeholder.
     */
    public void updateWeekStar(LiveInfo liveInfo) {
        if (liveInfo.getRankNum() > 99 || liveInfo.getRankNum() == 0) {
            weekView.setText("周星榜");
            weekStarIcon.setImageResource(R.drawable.week_star_icon);
        } else {
            weekView.setText("第" + liveInfo.getRankNum() + "名");
            ImageLoader.loadWithPlaceholder(activity, weekStarIcon, liveInfo.getWeekGiftIcon(), R.drawable.week_star_icon);
        }
    }

    /**
     * A blank value is ignored and the old text stays; otherwise the label is made visible and
     * filled with the prefix and number.
     */
    public void setRadioGold(String goldNum) {
        if (!StringUtils2.isBlank(goldNum)) {
            if (goldView.getVisibility() == GONE) {
                goldView.setVisibility(VISIBLE);
            }
            goldView.setText("本场金币 " + goldNum);
        }

    }


    public boolean isOnlineDialogShowing() {
        return onlineDialog != null && onlineDialog.isShowing();
    }


    /**
     * A custom title is used only in type "4" rooms whose LiveInfo marks public audio live with
     * "1"; every other case resets the default label.
     */
    public void setRankingTitle(String title) {
        if (TextUtils.equals("4", ChatRoomState.getInstance().getLiveType2())) {
            LiveInfo liveInfo = ChatRoomState.getInstance().getLiveInfo();
            if (liveInfo != null && TextUtils.equals(String.valueOf(1), liveInfo.getIsPublicAudioLive())) {
                rankingLeftView.setText(title);
                return;
            }
        }
        rankingLeftView.setText("房间排行榜");

    }

    /**
     * 按房间状态显示或隐藏打怪浮窗
     */
    public void updateMonsterFloat(LiveInfo liveInfo) {
        // Only voice, video and multi-voice rooms show the monster float: a family group id loads
        // it in mode "1", otherwise the room id loads it in mode "2".
        boolean isMonsterVisible = ChatRoomState.getInstance().isVoiceLive() || ChatRoomState.getInstance().isVideoLive() || ChatRoomState.getInstance().isMultiVoiceRoom();
        if (isMonsterVisible) {
            if (!TextUtils.isEmpty(liveInfo.getFamilyGroupId())) {
                monsterFloatView.load(liveInfo.getFamilyGroupId(), "1");
            } else {
                monsterFloatView.load(liveInfo.getRoomId(), "2");
            }
        } else {
            monsterFloatView.setVisibility(GONE);
        }
    }

    /**
     * Only video and type-six rooms update the text, because in those rooms roomIdView shows the
     * hot value rather than the room id.
     */
    public void setHotValue(String hotValue) {
        if (ChatRoomState.getInstance().isVideoLive() || ChatRoomState.getInstance().isTypeSixLive()) {
            roomIdView.setText(hotValue);
        }
    }
}
