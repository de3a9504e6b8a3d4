/*
 * Builds and drives the "mine" tab page, a view that inflates its own layout, binds its widgets
 * and sends every tap through one click handler. The constructor creates the invite tip list and
 * the shared top gradient before initLayout runs, because findViews, initListeners and
 * updateTopBackground all use them. The page observes the global EventDispatcher from construction
 * until clearLoaded, and update() applies the coded events it receives. The host calls
 * setLoadedTrue to refresh user data and resume the marquees, banner and rewards views, and
 * setLoadedFalse to pause them. Data comes back through callback objects that receive this pager.
 */
package com.pelraria.busniess.main.view.pager;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.app.AppGlobals;
import com.pelraria.app.UrlConfig;
import com.pelraria.account.im.AccountManager;
import com.pelraria.util.holder.TaggedValue;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.channel.XMParams;
import com.pelraria.callback.RequestCallback;
import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.report.sender.ViewReporter;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.common.util.ResourceUtils2;
import com.pelraria.business.app.account.bean.AccountInfo;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.banner.BannerView;
import com.pelraria.busniess.banner.BannerRequest;
import com.pelraria.busniess.chatroom.manager.AuctionApi;
import com.pelraria.busniess.danmaku.FloatMsgManager;
import com.pelraria.busniess.family.activity.FamilyPageActivity;
import com.pelraria.busniess.maindialog.view.NoviceRewardsContainer;
import com.pelraria.busniess.maintab.view.VerticalMarqueeView;
import com.pelraria.busniess.mine.bean.MyHousekeeperBean;
import com.pelraria.busniess.mine.order.activity.OrderManagerActivity;
import com.pelraria.busniess.mine.superr.SuperRDialogManager;
import com.pelraria.busniess.mine.view.activity.SettingActivity;
import com.pelraria.busniess.mine.view.activity.UserDetailActivity;
import com.pelraria.busniess.mine.view.widget.HeadFrameView;
import com.pelraria.busniess.noble.activity.NobleVisitorRecordActivity;
import com.pelraria.busniess.noble.bean.NobleOpenInfoBean;
import com.pelraria.busniess.realnameauth.activity.AppFaceVerifyIncomeActivity;
import com.pelraria.launcher.ChatLauncher;
import com.pelraria.skin.FontManager;
import com.pelraria.skin.SkinManager;
import com.pelraria.friends.stats.FriendStatsManager;
import com.pelraria.b.r.adapter.StringMarqueeAdapter;
import com.pelraria.noble.api.NobleApi;
import com.pelraria.noble.resource.NobleResourceMapper;
import com.pelraria.b.q.recommend.NoviceRewardsManager;
import com.pelraria.feature.polling.config.PollingConfig;
import com.pelraria.busniess.social.api.GoddessApi;
import com.pelraria.busniess.social.api.RelationApi;
import com.pelraria.headframe.api.HeadFrameApi;
import com.pelraria.mine.service.impl.LivedStatusManager;
import com.pelraria.mine.service.impl.PerfectDataManager;
import com.pelraria.mine.service.impl.UserProfileHelper;
import com.pelraria.util.share.AppNavigator;
import com.pelraria.common.drawable.ActivityNavigator;
import com.pelraria.common.drawable.DateUtils;
import com.pelraria.common.drawable.DeviceUtils;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.ScreenUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class MainMinePager extends BasePager implements Observer, View.OnClickListener {
    private ImageView copyIdImage;
    private RelativeLayout profileLayout;
    private RelativeLayout authenLayout;
    private RelativeLayout helpLayout;
    private RelativeLayout settingLayout;
    private TextView headFrameText;
    private LinearLayout headFrameLayout;
    private LinearLayout incomeLayout;
    private FrameLayout activityCenterLayout;
    ImageView newActivityImage;
    private LinearLayout payLayout;
    private LinearLayout familyLayout;
    private TextView authenStateText;
    private TextView nickNameText;
    private TextView idDesText;
    private TextView idText;
    TextView friendsTipText;
    TextView followTipText;
    TextView fansTipText;
    TextView visitorTipText;
    private LinearLayout friendsTipLayout;
    private LinearLayout followTipLayout;
    private LinearLayout fansTipLayout;
    private LinearLayout visitorTipLayout;
    private RelativeLayout godnessLayout;
    VerticalMarqueeView godnessMarquee;
    private RelativeLayout inviteLayout;
    private RelativeLayout taskLayout;
    private RelativeLayout pupilTaskLayout;
    private VerticalMarqueeView pupilMarquee;
    private View pupilTaskTips;
    RelativeLayout liveLayout;
    private ImageView rightTaskImage;
    BannerView bannerView;
    HeadFrameView headFrameView;
    ImageView nobleMedalImage;
    private ImageView topBgImage;
    private VerticalMarqueeView verticalMarqueeView;
    TextView nobleDescText;
    TextView openNobleText;
    private LinearLayout nobleTipsLayout;
    /**
     * Two-colour, left-to-right gradient with no corner radius. updateTopBackground uses it as the
     * top background when no skin is ready, and as the fallback image when a skin is ready.
     */
    private GradientDrawable gradientBackground;
    /**
     * Strings for the invite marquee. initListeners fills it before the adapter is built.
     */
    private List<String> tipList;
    private TextView mineArrowText;
    private StringMarqueeAdapter marqueeAdapter;
    Activity activity;
    /**
     * elapsedRealtime value, in milliseconds, of the last banner and housekeeper load. It starts
     * at 0 and is read only by refreshDataIfStale.
     */
    private long lastRefreshTime;
    TextView visitorNewNumText;
    private View topView;
    private NoviceRewardsContainer noviceRewardsContainer;
    private RelativeLayout myOrderLayout;
    private RelativeLayout housekeeperLayout;
    private TextView nameReviewTagText;
    /**
     * Last bean passed to updateHousekeeper, which may be null. The housekeeper click does nothing
     * while it is null.
     */
    private MyHousekeeperBean housekeeperBean;
    private RelativeLayout mallLayout;
    /**
     * Starts false in the constructor. While true, a tap on the activity centre hides the badge
     * and stores activityKey under a per-account preference key.
     */
    boolean hasNewActivity;
    String activityKey;
    private ImageView freshGuideImage;

    public MainMinePager(FragmentActivity activity) {
        super(activity);
        this.tipList = new ArrayList();
        this.lastRefreshTime = 0L;
        this.hasNewActivity = false;
        this.gradientBackground = DrawableUtils.createGradient(0, new int[]{Color.parseColor("#3D88FA"), Color.parseColor("#AF13F0")}, GradientDrawable.Orientation.LEFT_RIGHT);
        // Must run last, since the fields assigned above are read during layout setup.
        this.initLayout(activity);
    }

    private void initLayout(FragmentActivity fragmentActivity) {
        this.activity = fragmentActivity;
        View.inflate(fragmentActivity, R.layout.main_mine_pager, this);
        this.findViews();
        this.initListeners();
        // The observer stays registered until clearLoaded removes it. Until then, update()
        // receives every dispatched event, even while the page is not loaded.
        EventDispatcher.getInstance().addObserver(this);
        this.updateTopBackground();
    }

    /**
     * Hides the housekeeper row (visibility 8, GONE) when the bean is null or has an empty invite
     * code, and otherwise shows it (visibility 0). The bean is stored either way. For example, a
     * bean whose invite code is "" hides the row, but it still becomes housekeeperBean, so the
     * click handler's null check passes.
     */
    void updateHousekeeper(MyHousekeeperBean abc) {
        int n = 0;
        boolean bl = abc == null || TextUtils.isEmpty(abc.getHouseInvitecode());
        RelativeLayout relativeLayout2 = this.housekeeperLayout;
        if (bl) {
            n = 8;
        }
        relativeLayout2.setVisibility(n);
        this.housekeeperBean = abc;
    }

    /**
     * Called only from refreshDataIfStale, so this relation request shares the five-minute
     * throttle with the banner load.
     */
    private void loadHousekeeper() {
        RelationApi.fetchRelationTypes(new ActivityIdCallback(this));
    }

    /**
     * The skin branch loads the skin's top image and passes the gradient as the fallback. It also
     * fits the top view under the status bar and swaps the copy icon and arrow colour. Without a
     * skin, the gradient is set directly as the background and the status-bar fit is skipped.
     */
    private void updateTopBackground() {
        if (SkinManager.getInstance().isSkinReady()) {
            this.topBgImage.setVisibility(View.VISIBLE);
            ScreenUtils.fitStatusBar(this.activity, this.topView);
            ImageLoader.loadLocalOrFallback(this.activity, this.topBgImage, SkinManager.getInstance().getSkinPath() + "skin_mine_top_bg.png", true, 0, this.gradientBackground, false);
            this.copyIdImage.setImageResource(R.drawable.valentine_mine_copy);
            this.mineArrowText.setTextColor(ResourceUtils.getColor(R.color.white));
            // updateRedPacketEntry later replaces these compound drawables on every load, so this
            // arrow lasts only until the page first loads.
            this.mineArrowText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.valentine_mine_arrow, 0);
        } else {
            this.topBgImage.setBackground(this.gradientBackground);
            this.topBgImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs the bonus request only when the account's sex value is "0". That is the same value
     * initListeners checks before it shows the goddess row.
     */
    private void getGodnessRewardStatus() {
        if (!TextUtils.equals("0", AccountManager.getInstance(this.activity).getSex())) {
            return;
        }
        GoddessApi.fetchBonus(new RewardMarqueeCallback(this));
    }

    private void findViews() {
        this.topBgImage = (ImageView)this.findViewById(R.id.iv_top_bg);
        this.topView = this.findViewById(R.id.view_top);
        this.headFrameView = (HeadFrameView)this.findViewById(R.id.iv_mine_photo_id);
        this.nickNameText = (TextView)this.findViewById(R.id.tv_mine_nick_id);
        this.idDesText = (TextView)this.findViewById(R.id.tv_mine_id_des);
        this.idText = (TextView)this.findViewById(R.id.tv_mine_id_id);
        this.friendsTipText = (TextView)this.findViewById(R.id.tv_friends_tip);
        this.followTipText = (TextView)this.findViewById(R.id.tv_follow_tip);
        this.fansTipText = (TextView)this.findViewById(R.id.tv_fans_tip);
        this.visitorTipText = (TextView)this.findViewById(R.id.tv_visitor_tip);
        this.friendsTipLayout = (LinearLayout)this.findViewById(R.id.ll_friends_tip);
        this.followTipLayout = (LinearLayout)this.findViewById(R.id.ll_follow_tip);
        this.fansTipLayout = (LinearLayout)this.findViewById(R.id.ll_fans_tip);
        this.visitorTipLayout = (LinearLayout)this.findViewById(R.id.ll_visitor_tip);
        this.copyIdImage = (ImageView)this.findViewById(R.id.iv_mine_copy_id);
        this.profileLayout = (RelativeLayout)this.findViewById(R.id.rl_mine_profile_id);
        this.authenLayout = (RelativeLayout)this.findViewById(R.id.rl_authen_id);
        this.helpLayout = (RelativeLayout)this.findViewById(R.id.rl_help_id);
        this.settingLayout = (RelativeLayout)this.findViewById(R.id.rl_setting_id);
        this.headFrameLayout = (LinearLayout)this.findViewById(R.id.ll_head_frame);
        this.headFrameText = (TextView)this.findViewById(R.id.tv_head_frame);
        this.incomeLayout = (LinearLayout)this.findViewById(R.id.ll_income);
        this.activityCenterLayout = (FrameLayout)this.findViewById(R.id.fl_activity_center);
        this.payLayout = (LinearLayout)this.findViewById(R.id.ll_pay);
        this.familyLayout = (LinearLayout)this.findViewById(R.id.ll_family);
        this.authenStateText = (TextView)this.findViewById(R.id.tv_authen_state);
        this.godnessLayout = (RelativeLayout)this.findViewById(R.id.rl_godness);
        this.godnessMarquee = (VerticalMarqueeView)this.findViewById(R.id.godness_marquee);
        this.inviteLayout = (RelativeLayout)this.findViewById(R.id.rl_invate);
        this.taskLayout = (RelativeLayout)this.findViewById(R.id.rl_task);
        this.pupilTaskLayout = (RelativeLayout)this.findViewById(R.id.rl_pupil_task);
        this.pupilMarquee = (VerticalMarqueeView)this.findViewById(R.id.pupil_marquee_view);
        this.pupilTaskTips = this.findViewById(R.id.pupil_task_tips);
        this.liveLayout = (RelativeLayout)this.findViewById(R.id.rl_live);
        this.rightTaskImage = (ImageView)this.findViewById(R.id.sdv_right_task);
        this.bannerView = (BannerView)this.findViewById(R.id.banner_view);
        this.nobleMedalImage = (ImageView)this.findViewById(R.id.iv_noble_medal);
        this.verticalMarqueeView = (VerticalMarqueeView)this.findViewById(R.id.vertical_view);
        this.nobleDescText = (TextView)this.findViewById(R.id.tv_nobel_desc);
        this.openNobleText = (TextView)this.findViewById(R.id.tv_open_nobel);
        this.nobleTipsLayout = (LinearLayout)this.findViewById(R.id.ll_nobel_tips);
        this.visitorNewNumText = (TextView)this.findViewById(R.id.tv_visitor_new_num);
        this.mineArrowText = (TextView)this.findViewById(R.id.tv_mine_arrow);
        this.noviceRewardsContainer = (NoviceRewardsContainer)this.findViewById(R.id.nrc_container);
        this.myOrderLayout = (RelativeLayout)this.findViewById(R.id.rl_my_order);
        this.housekeeperLayout = (RelativeLayout)this.findViewById(R.id.rl_my_housekeeper);
        this.nameReviewTagText = (TextView)this.findViewById(R.id.tv_name_review_tag);
        this.mallLayout = (RelativeLayout)this.findViewById(R.id.rl_mall);
        this.newActivityImage = (ImageView)this.findViewById(R.id.iv_activity_new);
        this.freshGuideImage = (ImageView)this.findViewById(R.id.fresh_guide_view);
        // Runs before initListeners attaches the invite marquee adapter. setLoadedTrue calls it
        // again on each load.
        this.updateInviteVisibility();
        // Rounded pill backgrounds. The open-noble button uses a 14 dp radius and the noble tips
        // strip 12 dp. The visitor count and name-review tag are solid 7 dp badges.
        GradientDrawable gradientDrawable = DrawableUtils.createGradient(DensityUtils.dpIntToPx(14), new int[]{Color.parseColor("#FFE7A5"), Color.parseColor("#FFBD49")}, GradientDrawable.Orientation.LEFT_RIGHT);
        this.openNobleText.setBackground(gradientDrawable);
        gradientDrawable = DrawableUtils.createGradient(DensityUtils.dpIntToPx(12), new int[]{Color.parseColor("#5F528A"), Color.parseColor("#423471")}, GradientDrawable.Orientation.LEFT_RIGHT);
        this.nobleTipsLayout.setBackground(gradientDrawable);
        gradientDrawable = DrawableUtils.createRounded(Color.parseColor("#f44b50"), DensityUtils.dpIntToPx(7));
        this.visitorNewNumText.setBackground(gradientDrawable);
        gradientDrawable = DrawableUtils.createRounded(Color.parseColor("#33ffffff"), DensityUtils.dpIntToPx(7));
        this.nameReviewTagText.setBackground(gradientDrawable);
        this.applyTypeface();
    }

    /**
     * All listed views share this pager as their click listener, so each one needs a matching case
     * in onClick to do anything.
     */
    private void initListeners() {
        this.mineArrowText.setOnClickListener(this);
        this.authenLayout.setOnClickListener(this);
        this.helpLayout.setOnClickListener(this);
        this.settingLayout.setOnClickListener(this);
        this.copyIdImage.setOnClickListener(this);
        this.incomeLayout.setOnClickListener(this);
        this.activityCenterLayout.setOnClickListener(this);
        this.payLayout.setOnClickListener(this);
        this.familyLayout.setOnClickListener(this);
        this.friendsTipLayout.setOnClickListener(this);
        this.followTipLayout.setOnClickListener(this);
        this.fansTipLayout.setOnClickListener(this);
        this.visitorTipLayout.setOnClickListener(this);
        this.taskLayout.setOnClickListener(this);
        this.pupilTaskLayout.setOnClickListener(this);
        this.godnessLayout.setOnClickListener(this);
        this.inviteLayout.setOnClickListener(this);
        this.liveLayout.setOnClickListener(this);
        this.headFrameLayout.setOnClickListener(this);
        this.openNobleText.setOnClickListener(this);
        this.nickNameText.setOnClickListener(this);
        this.headFrameView.setOnClickListener(this);
        this.myOrderLayout.setOnClickListener(this);
        this.housekeeperLayout.setOnClickListener(this);
        this.mallLayout.setOnClickListener(this);
        this.freshGuideImage.setOnClickListener(this);
        this.tipList.add("\u9080\u8bf71\u4eba\u7acb\u8d5a20\u5143\uff01");
        this.tipList.add("\u9080\u8bf7\u597d\u53cb\u4e00\u8d77\u8131\u5355");
        this.marqueeAdapter = new StringMarqueeAdapter(this.tipList, this.activity);
        this.verticalMarqueeView.setAdapter(this.marqueeAdapter);
        // Marquee items rotate every 5000 ms. The pupil marquee below uses 6000 ms.
        this.verticalMarqueeView.setInterval(5000);
        this.verticalMarqueeView.startIfMultiple();
        // The pupil task row appears only when the stored switch string contains "3". For example,
        // "1,3" shows the row, while "" or "1,2" hides it. The tip dot inside the row stays
        // visible until the pupil click stores key_showed_pupil_task_tips as true.
        String object = SharedPrefsHelper.getString3("polling_pupil_task_switch", "");
        if (!TextUtils.isEmpty(object) && object.contains("3")) {
            boolean bl = SharedPrefsHelper.getBoolean2("key_showed_pupil_task_tips", Boolean.valueOf(false));
            if (bl) {
                this.pupilTaskTips.setVisibility(View.GONE);
            } else {
                this.pupilTaskTips.setVisibility(View.VISIBLE);
            }
            List<String> pupilTips = new ArrayList<>();
            pupilTips.add("\u6536\u5f92\u8d5a\u94b1");
            pupilTips.add("\u5e08\u5f92\u73a9\u5bb6\u65cf\u9886\u91d1\u5e01");
            StringMarqueeAdapter pupilAdapter = new StringMarqueeAdapter(pupilTips, this.activity);
            this.pupilMarquee.setAdapter(pupilAdapter);
            this.pupilMarquee.setInterval(6000);
            this.pupilMarquee.startIfMultiple();
            this.pupilTaskLayout.setVisibility(View.VISIBLE);
            // The exposure report is sent once per construction, and only when the row is shown.
            ViewReporter.reportDetailed("116", 3, "", "", null);
        } else {
            this.pupilTaskLayout.setVisibility(View.GONE);
        }
        // Visible only when both the woman switch is on and the sex value is "0". This visibility
        // is set once, so later account changes do not update it.
        if (PollingConfig.isWomanSwitchOn() && TextUtils.equals("0", AccountManager.getInstance(this.activity).getSex())) {
            this.godnessLayout.setVisibility(View.VISIBLE);
        } else {
            this.godnessLayout.setVisibility(View.GONE);
        }
        // Despite its name, this sends a housekeeper info request, once per construction, handled
        // by MinePagerHousekeeperCallback.
        this.loadTaskData();
    }

    /**
     * Gives the four relation count texts one shared typeface from FontManager.
     */
    private void applyTypeface() {
        Typeface typeface = FontManager.getInstance().getMontserratFont();
        this.friendsTipText.setTypeface(typeface);
        this.followTipText.setTypeface(typeface);
        this.fansTipText.setTypeface(typeface);
        this.visitorTipText.setTypeface(typeface);
    }

    // Reloads at most once every five minutes
    private void refreshDataIfStale() {
        // The stamp is updated before the requests start, so a failed load also waits out the full
        // window. For example, with the last refresh at 1,000,000 ms, a call at 1,200,000 is
        // skipped (a gap of 200,000) and a call at 1,300,000 loads.
        long l = SystemClock.elapsedRealtime();
        if (l - this.lastRefreshTime >= 300000L) {
            this.lastRefreshTime = SystemClock.elapsedRealtime();
            this.loadBannerData();
            this.loadHousekeeper();
        }
    }

    /**
     * Reports exposure under id "182" with action 3 on every load. The activity-centre tap reports
     * the same id with action 1.
     */
    private void trackMineExposure() {
        ViewReporter.reportSimple("182", 3);
    }

    /**
     * The result goes to MinePagerHousekeeperCallback.
     */
    private void loadTaskData() {
        RelationApi.fetchHousekeeperInfo(new MinePagerHousekeeperCallback(this));
    }

    private void loadBannerData() {
        BannerRequest.loadBottomBanners(new BannerCallback(this));
    }

    /**
     * When the switch is on, the marquee is reset and restarted only if the row was not already
     * visible, so repeated loads do not restart a running marquee. When the switch is off, the row
     * is hidden and the marquee paused.
     */
    private void updateInviteVisibility() {
        if (PollingConfig.isInviteFriendOn()) {
            if (this.inviteLayout.getVisibility() != View.VISIBLE) {
                this.verticalMarqueeView.reset();
                this.verticalMarqueeView.startIfMultiple();
                this.inviteLayout.setVisibility(View.VISIBLE);
            }
        } else {
            this.inviteLayout.setVisibility(View.GONE);
            this.verticalMarqueeView.pause();
        }
    }

    /**
     * A status of "0" shows the pending review avatar and nickname, plus the name-review tag. Any
     * other value shows the current values. A null AccountInfo leaves every view unchanged. Runs
     * from refreshUserInfo and on event code 197.
     */
    private void updateAccountInfo() {
        AccountInfo accountInfo = AccountManager.getInstance(this.activity).getAccountInfo();
        if (accountInfo != null) {
            if ("0".equals(accountInfo.getAvatarStatus())) {
                this.headFrameView.setReviewTag(true, accountInfo.getAvatarReview());
            } else {
                this.headFrameView.setReviewTag(false, AccountManager.getInstance(this.activity).getHeadImg());
            }
            if ("0".equals(accountInfo.getNicknameStatus())) {
                this.nameReviewTagText.setVisibility(View.VISIBLE);
                this.nickNameText.setText(accountInfo.getNicknameReview());
            } else {
                this.nameReviewTagText.setVisibility(View.GONE);
                this.nickNameText.setText(accountInfo.getNickName());
            }
        }
    }

    /**
     * Does nothing when not logged in, so a logged-out page keeps whatever it last showed.
     */
    private void refreshUserInfo() {
        if (XMParams.isLoggedIn()) {
            AccountManager accountManager = AccountManager.getInstance(this.activity);
            this.headFrameView.setFrameSize(76, 76);
            this.headFrameView.setIvHeadImg(accountManager.getHeadImg());
            this.nickNameText.setText(accountManager.getNickName());
            String beautNum = accountManager.getBeautNum();
            // A non-blank beautNum is shown with its icon and 1 dp padding. Otherwise the invite
            // code is shown and both are cleared, so switching back from a beautNum removes the
            // icon.
            if (!StringUtils2.isBlank(beautNum)) {
                this.idText.setText(beautNum);
                this.idText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_lianghao, 0, 0, 0);
                this.idText.setCompoundDrawablePadding(DensityUtils.dpIntToPx(1));
            } else {
                this.idText.setText(accountManager.getInviteCode());
                this.idText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                this.idText.setCompoundDrawablePadding(0);
            }
            // These four requests are asynchronous, and their callbacks update the views later.
            FriendStatsManager.getInstance().fetchStats(new MinePagerStatsCallback(this));
            LivedStatusManager.getInstance().refreshLived(new MinePagerVipCallback(this));
            ImageLoader.loadImageWithPlaceholder(this.rightTaskImage, ResourceUtils2.getResourceUri(R.drawable.icon_task_anim), -1);
            HeadFrameApi.fetchAimHeadFrame("0", XMParams.getAccountId(), new MinePagerHeadFrameCallback(this));
            int medalIcon = NobleResourceMapper.getMedalIcon(accountManager.getPeerLevel());
            // -1 means the level has no medal, so the previous image stays.
            if (medalIcon != -1) {
                this.nobleMedalImage.setImageResource(medalIcon);
            }
            // Runs last so that review values, when pending, overwrite the nickname and avatar set
            // above.
            this.updateAccountInfo();
        }
    }

    /**
     * Shown only when the fresh value is "1" and the sex value is "1". In that case it also sends
     * loadAuctionSigned with no callback and reports id "184" with action 3, and a tap on the
     * guide reports action 1.
     */
    private void updateFreshGuide() {
        if (TextUtils.equals(AccountManager.getInstance(this.activity).getFresh(), "1") && TextUtils.equals(AccountManager.getInstance(this.activity).getSex(), "1")) {
            UserProfileHelper.loadAuctionSigned("1", (RequestCallback)null);
            this.freshGuideImage.setVisibility(View.VISIBLE);
            ViewReporter.reportSimple("184", 3);
        } else {
            this.freshGuideImage.setVisibility(View.GONE);
        }
    }

    /**
     * Requests the three noble fields by key. MinePagerNobleCallback handles the reply.
     */
    private void loadPeerLevel() {
        List<String> arrayList = new ArrayList<>();
        arrayList.add("peerlevel");
        arrayList.add("peerlevel_expiretime");
        arrayList.add("peer_expire");
        NobleApi.queryNoble(arrayList, new MinePagerNobleCallback(this));
    }

    /**
     * While the profile is incomplete, the arrow text gets a left icon, its own label and a "176"
     * exposure report. Once complete, only the right arrow stays. Both branches replace all
     * compound drawables.
     */
    private void updateRedPacketEntry() {
        if (!PerfectDataManager.getInstance().isFullProgress(this.activity)) {
            this.mineArrowText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_user_info_edit_red_package_small, 0, R.drawable.icon_mine_arrow, 0);
            this.mineArrowText.setText("\u9886\u7ea2\u5305");
            ViewReporter.reportSimple("176", 3);
        } else {
            this.mineArrowText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_mine_arrow, 0);
            this.mineArrowText.setText("\u4e2a\u4eba\u4e3b\u9875");
        }
    }

    /**
     * Undoes the animations that setLoadedTrue resumes and releases the float message manager for
     * this activity. The observer stays registered.
     */
    @Override
    public void setLoadedFalse(boolean bl) {
        super.setLoadedFalse(bl);
        this.verticalMarqueeView.pause();
        this.godnessMarquee.pause();
        this.pupilMarquee.pause();
        this.bannerView.stop();
        this.noviceRewardsContainer.pause();
        FloatMsgManager.getInstance().release(this.activity);
    }

    /**
     * After this call the dispatcher no longer calls update(). Nothing in this class registers the
     * observer again.
     */
    @Override
    public void clearLoaded() {
        super.clearLoaded();
        EventDispatcher.getInstance().deleteObserver(this);
    }

    /**
     * Runs on every load. Every step except refreshDataIfStale sends its requests or dialogs again
     * each time, and only the banner and housekeeper loads are throttled.
     */
    @Override
    public void setLoadedTrue(boolean bl) {
        super.setLoadedTrue(bl);
        this.refreshUserInfo();
        this.refreshDataIfStale();
        this.loadPeerLevel();
        this.updateInviteVisibility();
        this.getGodnessRewardStatus();
        this.godnessMarquee.resume();
        this.verticalMarqueeView.resume();
        this.pupilMarquee.resume();
        this.bannerView.start();
        this.noviceRewardsContainer.resume();
        NoviceRewardsManager.getInstance().trackViewExposure(false, "61");
        SuperRDialogManager.getInstance().show(this.activity);
        PerfectDataManager.getInstance().showPerfectDataDialog(this.activity);
        this.updateRedPacketEntry();
        this.trackMineExposure();
        this.updateFreshGuide();
    }

    @Override
    public void onClick(View view) {
        // Reports each click to the tracker before it is dispatched by view id.
        TrackMethodHook.onClick(view);
        switch (view.getId()) {
            case R.id.rl_authen_id: {
                ActivityNavigator.start(this.activity, AppFaceVerifyIncomeActivity.class);
                break;
            }
            case R.id.rl_help_id: {
                AppNavigator.openH5Url(this.activity, UrlConfig.quizUrl);
                break;
            }
            case R.id.tv_mine_arrow: {
                // Reports "176" with action 1 only while the profile is incomplete, matching the
                // exposure sent by updateRedPacketEntry.
                if (!PerfectDataManager.getInstance().isFullProgress(this.activity)) {
                    ViewReporter.reportSimple("176", 1);
                }
                // falls through to open the profile page
            }
            case R.id.iv_mine_photo_id: 
            case R.id.tv_mine_nick_id: {
                Bundle bundle = new Bundle();
                // Opens the user detail page for the current account, with an empty title and type
                // 1.
                bundle.putString(UserDetailActivity.tagTitleKey, "");
                bundle.putString(UserDetailActivity.tagAccidKey, AccountManager.getInstance(this.activity).getAccid());
                bundle.putInt(UserDetailActivity.tagTypeKey, 1);
                ActivityNavigator.startWithExtras(this.activity, UserDetailActivity.class, bundle);
                break;
            }
            case R.id.rl_setting_id: {
                ActivityNavigator.start(this.activity, SettingActivity.class);
                break;
            }
            case R.id.iv_mine_copy_id: {
                String beautNum = AccountManager.getInstance(this.activity).getBeautNum();
                // A blank beautNum falls back to the invite code. The toast appears only if the
                // clipboard write reports success.
                String copyText = StringUtils2.isBlank(beautNum) ? AccountManager.getInstance(this.activity).getInviteCode() : beautNum;
                if (DeviceUtils.copyToClipboard(AppGlobals.getContext(), copyText)) {
                    UserErrorToaster.showErrorToast(R.string.person_id_copied);
                }
                break;
            }
            case R.id.ll_income: {
                AppNavigator.openH5Url(this.activity, UrlConfig.cloudGameUrl);
                break;
            }
            case R.id.fl_activity_center: {
                // The new-activity badge is cleared only when set. The key stored is suffixed with
                // the account id, so each account id keeps its own seen state.
                if (this.hasNewActivity) {
                    this.hasNewActivity = false;
                    this.newActivityImage.setVisibility(View.GONE);
                    SharedPrefsHelper.putString3("key_activity_id" + XMParams.getAccountId(), this.activityKey);
                }
                AppNavigator.openH5Url(this.activity, UrlConfig.shareUrl);
                ViewReporter.reportSimple("182", 1);
                break;
            }
            case R.id.ll_pay: {
                // The payFrom parameter is appended with "&", so the result depends on callUrl
                // already carrying a query string.
                AppNavigator.openH5Url(this.activity, UrlConfig.callUrl + "&payFrom=10000");
                break;
            }
            case R.id.ll_family: {
                ActivityNavigator.start(this.activity, FamilyPageActivity.class);
                break;
            }
            case R.id.ll_friends_tip: {
                ChatLauncher.openFriendsPage(this.activity, "_Friends");
                break;
            }
            case R.id.ll_follow_tip: {
                ChatLauncher.openFriendsPage(this.activity, "_Follow");
                break;
            }
            case R.id.ll_fans_tip: {
                ChatLauncher.openFriendsPage(this.activity, "_Fans");
                break;
            }
            case R.id.ll_visitor_tip: {
                ActivityNavigator.start(this.activity, NobleVisitorRecordActivity.class);
                break;
            }
            case R.id.rl_task: {
                AppNavigator.openH5Url(this.activity, UrlConfig.sceneUrl);
                break;
            }
            case R.id.rl_godness: {
                AppNavigator.openH5Url(this.activity, UrlConfig.rankListUrl);
                break;
            }
            case R.id.rl_invate: {
                AppNavigator.openH5Url(this.activity, UrlConfig.shareInstallUrl);
                // After opening the page, reports the first marquee child's Integer tag plus one.
                // For example, tag 0 reports "1". Nothing is reported when the marquee has no
                // children or the tag is null.
                if (this.verticalMarqueeView.getChildCount() <= 0) break;
                View childView = this.verticalMarqueeView.getChildAt(0);
                if (childView.getTag() == null) break;
                ViewReporter.reportDetailed("28", 1, "" + (((Integer)childView.getTag()).intValue() + 1), "", this.inviteLayout);
                break;
            }
            case R.id.rl_live: {
                AppNavigator.openH5Url(this.activity, UrlConfig.commonUrl);
                break;
            }
            case R.id.rl_pupil_task: {
                AppNavigator.openH5Url(this.activity, UrlConfig.wellnessUrl);
                // Storing the flag keeps the tip dot hidden the next time initListeners runs.
                this.pupilTaskTips.setVisibility(View.GONE);
                SharedPrefsHelper.putBoolean2("key_showed_pupil_task_tips", Boolean.valueOf(true));
                ViewReporter.reportDetailed("116", 1, "", "", null);
                break;
            }
            case R.id.ll_head_frame: {
                AppNavigator.openH5Url(this.activity, UrlConfig.centerUrl);
                break;
            }
            case R.id.tv_open_nobel: {
                AppNavigator.openH5Url(this.activity, UrlConfig.walletPayUrl);
                break;
            }
            case R.id.rl_my_order: {
                ActivityNavigator.start(this.activity, OrderManagerActivity.class);
                break;
            }
            case R.id.rl_my_housekeeper: {
                // With no bean, the tap does nothing. Otherwise it opens a single chat with the
                // housekeeper and sends an invite using the same invite code.
                if (this.housekeeperBean == null) break;
                ChatLauncher.openSingleChat(this.activity, this.housekeeperBean.getHouseInvitecode(), this.housekeeperBean.getHouseAccid(), this.housekeeperBean.getHouseNickName());
                RelationApi.inviteHousekeeper(this.housekeeperBean.getHouseInvitecode());
                break;
            }
            case R.id.rl_mall: {
                AppNavigator.openH5Url(this.activity, UrlConfig.guildUrl);
                break;
            }
            case R.id.fresh_guide_view: {
                // Last case in the switch, so no break is needed.
                AuctionApi.fetchAuctionStatus(new LiveRoomCallback(this));
                ViewReporter.reportSimple("184", 1);
            }
        }
    }

    @Override
    public void update(Observable observable, Object tag) {
        // Events whose argument is not a TaggedValue, and codes not listed below, are ignored.
        if (tag instanceof TaggedValue) {
            TaggedValue value = (TaggedValue)tag;
            switch (value.getCode()) {
                case 197: {
                    this.updateAccountInfo();
                    break;
                }
                case 174: {
                    SuperRDialogManager.getInstance().show(this.activity);
                    break;
                }
                case 176: {
                    // The event is applied only when its tag is a MyHousekeeperBean. A null tag
                    // fails this check, so it never clears the row.
                    if (!(value.getTag() instanceof MyHousekeeperBean)) break;
                    this.updateHousekeeper((MyHousekeeperBean)value.getTag());
                    break;
                }
                case 152: {
                    FriendStatsManager.getInstance().invalidate();
                    break;
                }
                case 140: {
                    UserProfileHelper.loadRelationType(XMParams.getAccountId(), "4");
                    break;
                }
                case 111: {
                    // An empty level stops processing. A medal of -1 keeps the old image. A badge
                    // of -1 stops before the button text and description change. For example, a
                    // level with a medal but no badge updates only the medal image. Otherwise the
                    // description is filled with the noble title and the expiry time, parsed as a
                    // long and formatted as a slash date.
                    if (!(value.getTag() instanceof NobleOpenInfoBean)) break;
                    NobleOpenInfoBean bean = (NobleOpenInfoBean)value.getTag();
                    String level = bean.getLevel();
                    if (TextUtils.isEmpty(level)) break;
                    int n = NobleResourceMapper.getMedalIcon(level);
                    if (n != -1) {
                        this.nobleMedalImage.setImageResource(n);
                    }
                    n = NobleResourceMapper.getBadgeIcon(level);
                    if (n == -1) break;
                    this.openNobleText.setText(ResourceUtils.getResourceString(R.string.mine_pager_continue_nobel));
                    String title = NobleResourceMapper.getNobleTitle(level);
                    String desc = String.format(ResourceUtils.getResourceString(R.string.mine_pager_nobel_expire_time), title, DateUtils.formatSlashDate(StringUtils2.toLong2(bean.getExpireTime())));
                    this.nobleDescText.setText(desc);
                    break;
                }
            }
        }
    }
}
