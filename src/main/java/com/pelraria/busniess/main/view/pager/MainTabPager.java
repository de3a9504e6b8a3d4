/*
 * Builds the home tab: a collapsing header with a skinned background, random-chat entrance and TV
 * wall, above a ViewPager of one or two feed pagers. Tab titles, and whether the second tab
 * exists, come from preferences and the account's sex at construction. Show, hide and clear calls
 * are forwarded to the current feed child and also start, pause or release the header widgets.
 * Juvenile mode swaps the drag message view for the blind-date view in each call. Showing may also
 * load a floating banner, which is rate-limited and suppressed after a same-day close.
 */
package com.pelraria.busniess.main.view.pager;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.pelraria.cloud.setup.JuvenileModeHelper;
import com.pelraria.skin.SkinManager;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.banner.BannerRequest;
import com.pelraria.busniess.banner.BannerView;
import com.pelraria.busniess.main.view.widget.DragBlindDateView;
import com.pelraria.busniess.main.view.widget.TvWallView;
import com.pelraria.busniess.maintab.hot.page.MainTabHotPager;
import com.pelraria.busniess.maintab.recommoned.MainTabRecommendPager;
import com.pelraria.busniess.maintab.view.DragMsgView;
import com.pelraria.busniess.randommach.view.RandomChatEntranceView;
import com.pelraria.common.adapter.HomePagerAdapter;
import com.pelraria.common.view.magicindicator.MagicIndicator;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.pelraria.channel.XMParams;
import com.pelraria.account.im.AccountManager;
import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.anim.DateUtil;
import com.pelraria.blinddate.callback.LoadStateListener;
import com.pelraria.blinddate.callback.RefreshListener;
import com.pelraria.b.q.recommend.NoviceRewardsManager;
import com.pelraria.common.drawable.ScreenUtils;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainTabPager extends BasePager {

    FragmentActivity activity;

    FrameLayout topLayout;
    private AppBarLayout appBarLayout;
    private ImageView topBgImage;
    ViewPager viewPager;
    private ArrayList<BasePager> pagers;
    private HashMap<String, BasePager> pagerMap;
    List<String> titles;

    private HomePagerAdapter pagerAdapter;
    private CommonNavigatorAdapter navigatorAdapter;

    /**
     * Static, so it is shared by every MainTabPager. It is set to "_Nearby" in initPagers and
     * moves when a tab is selected.
     */
    private static String currentTagKey;

    private MainTabRecommendPager recommendPager;
    private MainTabHotPager hotPager;

    RandomChatEntranceView chatEntrance;
    private MagicIndicator magicIndicator;
    private CommonNavigator navigator;
    private DragMsgView dragMsgView;
    private DragBlindDateView blindDateView;

    RelativeLayout suspendedBallLayout;
    BannerView suspendedBanner;
    private ImageView suspendedBallClose;
    /**
     * Time in ms of the last floating-banner request, used to throttle showSuspendedBall.
     */
    private long lastShowTime = 0;

    /**
     * One listener shared by both feed pagers.
     */
    private RefreshListener refreshCallback = new MainTabRefreshListener(this);

    TvWallView tvWallView;
    private View topView;

    public MainTabPager(@NonNull FragmentActivity activity) {
        super(activity);
        initView(activity);
    }

    private void initView(FragmentActivity mActivity) {
        activity = mActivity;
        FrameLayout.inflate(mActivity, R.layout.main_tab_pager, this);

        bindViews();
        initPagers();
        updateTopBg();
    }

    /**
     * With a skin active, the header takes the colour saved in preferences, or no background if
     * none is saved, plus a skin image sized to the entrance. Without a skin the image is hidden
     * and its bitmap is dropped.
     */
    private void updateTopBg() {
        if (SkinManager.getInstance().isSkinReady()) {
            String color = SharedPrefsHelper.getString3("polling_app_skin_top_color", "");
            if (!TextUtils.isEmpty(color)) {
                try {
                    topLayout.setBackgroundColor(Color.parseColor(color));
                } catch (Exception e) {
                    // A stored value that Color.parseColor cannot read is only logged, and the
                    // current background stays.
                    e.printStackTrace();
                }
            } else  {
                topLayout.setBackground(null);
            }

            // Two or fewer entrance items fit a short header: the entrance and image are both set
            // to 87 dp, with the half-height image. More items leave the entrance height alone and
            // use a 150 dp image with the full version.
            if (chatEntrance.getItemList().size() <= 2) {
                chatEntrance.getLayoutParams().height = DensityUtils.dpIntToPx(87);
                topBgImage.getLayoutParams().height = DensityUtils.dpIntToPx(87);

                if (SkinManager.getInstance().isSkinReady()) {
                    ImageLoader.loadLocalOrFallback(activity, topBgImage, SkinManager.getInstance().getSkinPath() + "skin_main_top_bg_half.png", true, 0, null, false);
                }
            } else {
                topBgImage.getLayoutParams().height = DensityUtils.dpIntToPx(150);
                if (SkinManager.getInstance().isSkinReady()) {
                    ImageLoader.loadLocalOrFallback(activity, topBgImage, SkinManager.getInstance().getSkinPath() + "skin_main_top_bg.png", true, 0, null, false);
                }
            }
            topBgImage.setVisibility(VISIBLE);
        } else {
            topBgImage.setVisibility(GONE);
            topBgImage.setImageBitmap(null);
        }
    }


    /**
     * On a tab change, the old child is hidden with setLoadedFalse(false). The child found by
     * identity in pagerMap then becomes current and is shown at once, even if this container
     * itself is not loaded.
     */
    final void onPageSelected(int position) {
        BasePager basePager = pagers.get(position);
        if (pagerMap.containsKey(currentTagKey)) {
            pagerMap.get(currentTagKey).setLoadedFalse(false);
        }
        for (Map.Entry<String, BasePager> entry : pagerMap.entrySet()) {
            String key = entry.getKey();
            BasePager value = entry.getValue();
            if (basePager == value) {
                currentTagKey = key;
                value.setLoadedTrue(true);
                break;
            }
        }
    }

    private void bindViews() {
        appBarLayout = findViewById(R.id.appbar_layout);
        topLayout = findViewById(R.id.ff_top);
        topBgImage = findViewById(R.id.iv_top_bg);
        viewPager = findViewById(R.id.viewpage);
        magicIndicator = findViewById(R.id.magic_indicator);
        ImageView searchView = findViewById(R.id.im_search);
        chatEntrance = findViewById(R.id.chat_entrance);
        dragMsgView = findViewById(R.id.drag_view);
        suspendedBallLayout = findViewById(R.id.rl_suspended_ball);
        suspendedBanner = findViewById(R.id.banner_suspended_ball);
        suspendedBallClose = findViewById(R.id.iv_ball_close);
        tvWallView = findViewById(R.id.tv_wall_view);
        topView = findViewById(R.id.view_top);
        blindDateView = findViewById(R.id.dbdv_style_one);
        ScreenUtils.setStatusBarPadding(activity, topView);

        searchView.setOnClickListener(new SearchClickListener(this));
        suspendedBallClose.setOnClickListener(new SuspendBallCloseListener(this));

        NoviceRewardsManager.getInstance().init(activity);

        appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this));
    }

    private void initPagers() {
        titles = new ArrayList<>();
        pagerMap = new HashMap<>();
        pagers = new ArrayList<>();
        // Sex "1" selects the man preference keys and always adds the second tab. Any other value
        // uses the woman keys and adds the second tab only when the woman tab switch is on.
        boolean maleEnabled = TextUtils.equals("1", AccountManager.getInstance(activity).getSex());
        boolean womanTabEnabled = SharedPrefsHelper.getBoolean2("polling_main_woman_tab2_onOff", false);
        String name1 = SharedPrefsHelper.getString3(maleEnabled ? "polling_main_tab1_man_name" : "polling_main_tab1_woman_name", "");
        String title1 = name1;
        // An empty or missing preference falls back to the bundled string resource.
        if (TextUtils.isEmpty(title1)) {
            title1 = ResourceUtils.getResourceString(R.string.main_str_recommoned);
        }

        recommendPager = new MainTabRecommendPager(activity);
        recommendPager.setRefreshCallback(refreshCallback);
        pagers.add(recommendPager);
        // Keys in pagerMap are the values currentTagKey can hold. The first tab is always
        // "_Nearby" and the optional second one is "_Hot".
        pagerMap.put("_Nearby", recommendPager);
        titles.add(title1);

        if (maleEnabled || womanTabEnabled) {
            String name2 = SharedPrefsHelper.getString3(maleEnabled ? "polling_main_tab2_man_name" : "polling_main_tab2_woman_name", "");
            String title2 = name2;
            if (TextUtils.isEmpty(title2)) {
                title2 = ResourceUtils.getResourceString(R.string.main_str_hot);
            }

            hotPager = new MainTabHotPager(activity);
            hotPager.setRefreshCallback(refreshCallback);
            pagers.add(hotPager);
            pagerMap.put("_Hot", hotPager);
            titles.add(title2);
        }

        pagerAdapter = new HomePagerAdapter(pagers, titles);
        // With at most two tabs, a limit of 2 keeps every feed page alive.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);

        // Matches the first tab, so forwarded lifecycle calls reach the recommend pager before any
        // selection event happens.
        currentTagKey = "_Nearby";
        initNavigator();
        // Juvenile mode picks the blind-date view; otherwise the drag message view starts. The
        // same check later decides which of the two is paused, released or resumed, so the mode
        // must not change in between.
        if (JuvenileModeHelper.isJuvenileMode()) {
            blindDateView.setStyle("blind_data_style_one");
        } else {
            dragMsgView.start();
        }
    }

    private void initNavigator() {
        navigator = new CommonNavigator(activity);
        navigator.setScrollPivotX(0.65F);
        navigator.setAdjustMode(false);
        navigator.setmAdjustWap(false);
        navigator.setItemRightInterval(0);
        navigator.setmAdjustWapHeight(DensityUtils.dpIntToPx(27));
        navigatorAdapter = new MainTabNavigatorAdapter(this);
        navigator.setAdapter(navigatorAdapter);

        magicIndicator.setNavigator(navigator);
        com.pelraria.common.view.magicindicator.MagicIndicatorHelper.bind(magicIndicator, viewPager, new MainTabPageChangeListener(this));
    }

    /**
     * Requests floating-ball banners at most once every five minutes, and not on a day the user
     * closed the ball.
     */
    private void showSuspendedBall() {
        // The close date is stored per invite code and read with the yyyy-MM-dd format.
        String date = SharedPrefsHelper.getString3("key_home_page_suspended_ball_close_time" + XMParams.getInviteCode(), "");
        // Skips when the number of days from the stored close date to today is zero or less, as
        // for a close made today. A close made yesterday gives 1 and lets the request through.
        if (!TextUtils.isEmpty(date) && DateUtil.daysBetween(date, DateUtil.dateAfterDays("yyyy-MM-dd", 0), "yyyy-MM-dd") <= 0) {
            return;
        }
        long now = System.currentTimeMillis();
        // 300000 ms is five minutes. A show at t followed by another at t+120000 is skipped,
        // because lastShowTime changes only when a request actually goes out.
        if (now - lastShowTime < 300000) {
            return;
        }
        lastShowTime = now;
        // SuspendedBallBannerCallback handles the result of the banner request.
        BannerRequest.loadBanners("9", new SuspendedBallBannerCallback(this));
    }

    @Override
    public void setLoadedFalse(boolean refresh) {
        super.setLoadedFalse(refresh);
        if (pagerMap.containsKey(currentTagKey)) {
            pagerMap.get(currentTagKey).setLoadedFalse(refresh);
        }
        // Stops only the widget that matches the current mode, mirroring the choice in initPagers.
        if (JuvenileModeHelper.isJuvenileMode()) {
            blindDateView.stopAll();
        } else {
            dragMsgView.pause();
        }
        // Header widgets and the floating banner are paused every time the tab is hidden and
        // restarted in setLoadedTrue.
        chatEntrance.pause();
        tvWallView.onPause();
        suspendedBanner.stop();
    }


    @Override
    public void clearLoaded() {
        super.clearLoaded();
        for (BasePager pager : pagers) {
            pager.clearLoaded();
        }
        // Clearing goes further than hiding: all feed children are cleared and the TV wall drops
        // its observer. In juvenile mode the blind-date view is only paused; otherwise the drag
        // view is released.
        tvWallView.unregisterObserver();
        if (JuvenileModeHelper.isJuvenileMode()) {
            blindDateView.pauseAll();
        } else {
            dragMsgView.release();
        }
    }

    @Override
    public void setLoadedTrue(boolean refresh) {
        super.setLoadedTrue(refresh);
        if (pagerMap.containsKey(currentTagKey)) {
            pagerMap.get(currentTagKey).setLoadedTrue(refresh);
        }
        chatEntrance.resume();
        if (JuvenileModeHelper.isJuvenileMode()) {
            blindDateView.startAll();
        } else {
            dragMsgView.resume();
        }
        // May send a banner request on each show, subject to the close-date and five-minute
        // checks.
        showSuspendedBall();
        tvWallView.onResume();
        suspendedBanner.start();
    }


    @Override
    public void onPageHide() {
        super.onPageHide();
        if (pagerMap.containsKey(currentTagKey)) {
            pagerMap.get(currentTagKey).onPageHide();
        }
    }

    /**
     * Re-reads the tab titles from preferences and the current sex, updates them in place and
     * refreshes the tab strip. It never adds or removes the second tab, so a sex change after
     * construction only renames existing tabs. Does nothing before the navigator adapter exists.
     */
    public void initPageId() {
        if (navigatorAdapter != null) {
            boolean maleEnabled = TextUtils.equals("1", AccountManager.getInstance(activity).getSex());
            String name1 = SharedPrefsHelper.getString3(maleEnabled ? "polling_main_tab1_man_name" : "polling_main_tab1_woman_name", "");
            String title1 = name1;
            if (TextUtils.isEmpty(title1)) {
                title1 = ResourceUtils.getResourceString(R.string.main_str_recommoned);
            }
            titles.set(0, title1);
            // The second title is updated only when the second tab was created.
            if (titles.size() > 1) {
                String name2 = SharedPrefsHelper.getString3(maleEnabled ? "polling_main_tab2_man_name" : "polling_main_tab2_woman_name", "");
                String title2 = name2;
                if (TextUtils.isEmpty(title2)) {
                    title2 = ResourceUtils.getResourceString(R.string.main_str_hot);
                }
                titles.set(1, title2);
            }

            navigatorAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Passes the listener to whichever feed pagers were created. hotPager is null when the second
     * tab is off.
     */
    public void setChangeCallback(LoadStateListener changeCallback) {
        if (recommendPager != null) {
            recommendPager.setChangeCallback(changeCallback);
        }
        if (hotPager != null) {
            hotPager.setChangeCallback(changeCallback);
        }
    }
}
